package app.model;

import model.DocumentKey;

// Document key as the caches name it.
public class Key extends DocumentKey {
    public Key(Path path) {
        super(path);
    }
}

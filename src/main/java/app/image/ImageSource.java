package app.image;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UncheckedIOException;

// A picked image file; every openStream call opens it anew from the start.
public class ImageSource {
    public final String path;

    public ImageSource(String path) {
        this.path = path;
    }

    public InputStream openStream() {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package app.query;

import app.model.Path;

import java.io.Serializable;

// What a target listens to: the documents of the collection at path.
public final class TargetSpec implements Serializable {
    public final Path path;

    public TargetSpec(Path path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TargetSpec && path.equals(((TargetSpec) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

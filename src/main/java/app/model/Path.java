package app.model;

import java.util.List;

// The path type every path value is created as.
public final class Path extends PathSegments {
    public Path(List<String> segments) {
        super(segments);
    }
}

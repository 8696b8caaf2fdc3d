/*
 * Stores a path as a list of segments. popLast and append build new Path objects over copied lists
 * and leave the receiver unchanged. compareTo orders paths segment by segment with String
 * ordering, and equals and hashCode follow the segment list.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// A slash-separated resource path kept as its segments, ordered segment by segment.
public class PathSegments implements Comparable<PathSegments>, Serializable {
    public static final Path EMPTY = new Path(Collections.emptyList());

    public final List<String> segments;

    PathSegments(List<String> segments) {
        // The list is kept as given, not copied here, so the caller must not change it afterwards.
        this.segments = segments;
    }

    public String getSegment(int index) {
        return segments.get(index);
    }

    public String lastSegment() {
        // On the empty path this throws, since the index is -1.
        return segments.get(segments.size() - 1);
    }

    public Path popLast() {
        // On the empty path subList gets an end of -1 and throws.
        return new Path(new ArrayList<>(segments.subList(0, segments.size() - 1)));
    }

    public Path append(String segment) {
        ArrayList<String> longer = new ArrayList<>(segments);
        longer.add(segment);
        return new Path(longer);
    }

    // "rooms/a" gives [rooms, a]; the empty string gives the empty path.
    public static Path fromString(String path) {
        // split drops trailing empty strings, so "a/b/" gives [a, b], while "/a" gives an empty
        // first segment.
        return path.isEmpty() ? EMPTY : new Path(Arrays.asList(path.split("/")));
    }

    @Override
    public int compareTo(PathSegments other) {
        int size = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < size; i++) {
            int c = segments.get(i).compareTo(other.segments.get(i));
            if (c != 0) {
                return c;
            }
        }
        // When one path is a prefix of the other, the shorter sorts first: [rooms] against [rooms,
        // a] ties on "rooms", then 1 < 2.
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PathSegments && segments.equals(((PathSegments) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}

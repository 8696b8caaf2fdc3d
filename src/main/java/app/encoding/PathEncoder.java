package app.encoding;

import app.model.Path;
import app.model.PathSegments;

import java.util.ArrayList;

// Encodes paths as strings that sort like the paths: each segment ends with \u0001\u0001, and the
// characters \u0000 and \u0001 inside a segment become \u0001\u0010 and \u0001\u0011.
public class PathEncoder {
    public static String encode(PathSegments path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.segments) {
            for (int i = 0; i < segment.length(); i++) {
                char c = segment.charAt(i);
                if (c == '\u0000') {
                    out.append("\u0001\u0010");
                } else if (c == '\u0001') {
                    out.append("\u0001\u0011");
                } else {
                    out.append(c);
                }
            }
            out.append("\u0001\u0001");
        }
        return out.toString();
    }

    public static Path decode(String encoded) {
        ArrayList<String> segments = new ArrayList<>();
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c != '\u0001') {
                segment.append(c);
                continue;
            }
            char next = encoded.charAt(++i);
            if (next == '\u0001') {
                segments.add(segment.toString());
                segment.setLength(0);
            } else {
                segment.append(next == '\u0010' ? '\u0000' : '\u0001');
            }
        }
        return new Path(segments);
    }
}

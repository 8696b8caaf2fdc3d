package app.plugins.bridge;

import java.io.BufferedInputStream;
import java.io.InputStream;

// A cached input stream that can be marked and rewound to the mark.
public class Stream extends BufferedInputStream {
    public Stream(InputStream in) {
        super(in);
    }
}

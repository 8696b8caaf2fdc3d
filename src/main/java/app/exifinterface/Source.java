package app.exifinterface;

import android.media.ExifInterface;

import java.io.IOException;

// The EXIF block of one image file, read from and saved back to its path.
public class Source extends ExifInterface {
    public Source(String path) throws IOException {
        super(path);
    }
}

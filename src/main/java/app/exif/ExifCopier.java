/*
 * Copies a fixed list of EXIF tags from one image's metadata to another's, then saves the
 * destination.
 */
package app.exif;

import app.exifinterface.Source;

import java.io.IOException;

// Carries the EXIF tags of a picked image over to its resized copy.
public class ExifCopier {
    private static final String[] TAGS = {
            "FNumber", "ExposureTime", "ISOSpeedRatings", "GPSAltitude", "GPSAltitudeRef", "FocalLength",
            "GPSDateStamp", "WhiteBalance", "GPSProcessingMethod", "GPSTimeStamp", "DateTime", "Flash",
            "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "Make", "Model", "Orientation"};

    public static void copyExif(Source src, Source dest) throws IOException {
        for (String tag : TAGS) {
            // A tag absent from the source is skipped, so the destination keeps its own value for
            // it.
            String value = src.getAttribute(tag);
            if (value != null) {
                dest.setAttribute(tag, value);
            }
        }
        // Saved once, after every tag is set; a failed save throws IOException to the caller.
        dest.saveAttributes();
    }
}

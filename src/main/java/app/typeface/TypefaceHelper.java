package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import app.fonts.FontEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// Builds a Typeface from fonts a provider returned, through a temporary copy of the font file.
public class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    // Uses the first font; null when its file can't be read.
    public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
        File tmp = null;
        try {
            tmp = File.createTempFile("font", null, context.getCacheDir());
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r", null);
            // Closing the stream closes the descriptor it reads.
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return Typeface.createFromFile(tmp);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
    }
}

package app.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads image bytes: the JPEG signature check, the whole stream and unsigned integers in it.
public final class ImageUtils {
    public static final ImageUtils SINGLE = new ImageUtils();

    // True when the stream starts with the JPEG signature FF D8 FF; the stream is closed.
    public boolean isJpeg(InputStream in) {
        byte[] head = new byte[3];
        try (InputStream stream = in) {
            int n = 0;
            while (n < 3) {
                int read = stream.read(head, n, 3 - n);
                if (read < 0) {
                    return false;
                }
                n += read;
            }
        } catch (IOException e) {
            return false;
        }
        return (head[0] & 255) == 0xFF && (head[1] & 255) == 0xD8 && (head[2] & 255) == 0xFF;
    }

    // All bytes of the stream (the JPEG whose markers hold the EXIF segment), or null when it can't be read.
    public static byte[] readExif(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    // The unsigned value of length bytes at offset, in the given byte order.
    public static int readUnsigned(byte[] bytes, int offset, int length, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int b = bytes[littleEndian ? offset + length - 1 - i : offset + i] & 255;
            value = (value << 8) | b;
        }
        return value;
    }
}

/*
 * Serves three jobs, picked by the constructor and recorded in kind, and the shared fields mean
 * different things for each. For kind 0 it holds a bloom filter bitmap with its hash count, its
 * bit length and an MD5 digest. For kind 1 it is an image compression job. The constructor reads
 * only the image bounds, and compressImage later decodes with a sample size, rotates JPEGs by
 * their EXIF orientation, compresses and writes to the target file. For kind 2 it applies a
 * resolved typeface to a weakly held TextView when applyTypeface is called.
 */
package app.core;

import app.text.StringFormat;

import app.fonts.FontRequestHolder;
import app.image.ImageSource;
import app.image.ImageUtils;
import app.tasks.CallbackTask;
import app.ui.TypefaceApplier;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import n.V_2;

public final class BloomFilter {

    /**
     * Kind 0: number of hashes. Kind 1: image height. Kind 2: style flags, where bit 2 selects
     * italic.
     */
    public int hashCount;

    /**
     * Kind 0: bit length, which is bitmap bytes times 8 minus padding. Kind 1: image width. Kind
     * 2: font weight, where -1 means no weight is applied.
     */
    public int size;

    /**
     * Kind 0: the MD5 MessageDigest. Kind 1: the output File. Kind 2: the FontRequestHolder.
     */
    public final Object payload;

    /**
     * Kind 0: the bitmap ByteString. Kind 1: the ImageSource. Kind 2: a WeakReference to the
     * TextView.
     */
    public final Object source;

    // 0: bloom filter, 1: image compression, 2: typeface request.
    public final int kind;

    /**
     * Decodes only the bounds, because inJustDecodeBounds allocates no pixels. The width and
     * height are stored in size and hashCount for compressImage to use.
     */
    public BloomFilter(ImageSource imageSource, File file) {
        this.kind = 1;
        this.payload = file;
        this.source = imageSource;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeStream(imageSource.openStream(), null, options);
        this.size = options.outWidth;
        this.hashCount = options.outHeight;
    }

    /**
     * Runs the same checks as the kind 0 constructor but throws the checked BloomFilterException,
     * so the constructor's IllegalArgumentException is never reached on this path. For example, 2
     * bytes with padding 3 and hashCount 5 give a 13-bit filter, while an empty bitmap with
     * padding 3 is rejected.
     */
    public static BloomFilter create(ByteString bitmap, int padding, int hashCount) throws BloomFilterException {
        if (padding < 0 || padding >= 8) {
            throw new BloomFilterException(StringFormat.concat("Invalid padding: ", padding));
        }
        if (hashCount < 0) {
            throw new BloomFilterException(StringFormat.concat("Invalid hash count: ", hashCount));
        }
        if (bitmap.size() > 0 && hashCount == 0) {
            throw new BloomFilterException(StringFormat.concat("Invalid hash count: ", hashCount));
        }
        if (bitmap.size() == 0 && padding != 0) {
            throw new BloomFilterException(StringFormat.concat("Expected padding of 0 when bitmap length is 0, but got ", padding));
        }
        return new BloomFilter(bitmap, padding, hashCount);
    }

    /**
     * Assembles 8 bytes little-endian, so bytes[offset] is the lowest byte: {0,1,0,0,0,0,0,0}
     * gives 256. The & 255L stops negative bytes from sign-extending. It needs offset + 8 <=
     * bytes.length, otherwise indexing throws.
     */
    public static long readLongLe(int offset, byte[] bytes) {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (bytes[offset + i] & 255L) << (i * 8);
        }
        return result;
    }

    public final void postToMainThread() {
        new Handler(Looper.getMainLooper()).post(new CallbackTask(24, this));
    }

    /**
     * Odd dimensions are rounded up to even and written back to the fields, so a second call sees
     * the same values.
     */
    public final File compressImage() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int width = this.size;
        if (width % 2 == 1) {
            width++;
        }
        this.size = width;
        int height = this.hashCount;
        if (height % 2 == 1) {
            height++;
        }
        this.hashCount = height;
        int max = Math.max(width, height);
        // ratio is the short side over the long side, so it is at most 1.
        float ratio = (float) Math.min(this.size, this.hashCount) / max;
        // Pick the sample size from the aspect ratio and the longer side.
        int sampleSize;
        // Near-square images, with ratio above 0.5625, use stepped sample sizes. For example,
        // 4000x3000 gives ratio 0.75 and max 4000, so sampleSize is 2.
        if (ratio <= 1.0f && ratio > 0.5625f) {
            if (max < 1664) {
                sampleSize = 1;
            } else if (max < 4990) {
                sampleSize = 2;
            } else if (max > 4990 && max < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = max / 1280;
            }
        } else {
            double d = ratio;
            // A 1920x1080 image gives ratio exactly 0.5625 and lands here, so 1920/1280 gives
            // sampleSize 1. An image with max below 1280 would give 0, which the next check raises
            // to 1.
            if (d <= 0.5625d && d > 0.5d) {
                sampleSize = max / 1280;
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            } else {
                // max / (1280 / ratio) equals the short side over 1280. For example, 4000x1000
                // gives ceil(1000/1280), which is 1.
                sampleSize = (int) Math.ceil(max / (1280.0d / d));
            }
        }
        options.inSampleSize = sampleSize;
        ImageSource imageSource = (ImageSource) this.source;
        Bitmap bitmap = BitmapFactory.decodeStream(imageSource.openStream(), null, options);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Only JPEGs are checked for EXIF rotation; other formats go straight to compression.
        if (ImageUtils.SINGLE.isJpeg(imageSource.openStream())) {
            byte[] readExif = ImageUtils.readExif(imageSource.openStream());
            // Stays 0 when no usable orientation is found, so the matrix below then applies no
            // rotation.
            int orientation = 0;
            if (readExif != null) {
                int offset = 0;
                int length = 0;
                // Every break exif skips the "Orientation not found" log, so that log runs only
                // when the walk ends without reaching the orientation tag.
                exif:
                {
                    // Walk the JPEG markers up to the EXIF (APP1) segment.
                    while (offset + 3 < readExif.length) {
                        // A byte other than 0xFF where a marker should be ends the walk, and
                        // length stays 0.
                        if ((readExif[offset] & 255) != 255) {
                            offset++;
                            break;
                        }
                        int marker = readExif[offset + 1] & 255;
                        if (marker == 255) {
                            offset++;
                            continue;
                        }
                        int next = offset + 2;
                        // These markers carry no length field, so only their 2 marker bytes are
                        // skipped.
                        if (marker == 216 || marker == 1) {
                            offset = next;
                            continue;
                        }
                        if (marker == 217 || marker == 218) {
                            offset = next;
                            break;
                        }
                        // The big-endian segment length counts its own 2 bytes, so a value below 2
                        // is malformed.
                        int segmentLength = ImageUtils.readUnsigned(readExif, next, 2, false);
                        if (segmentLength < 2) {
                            Log.e("Luban", "Invalid length");
                            break exif;
                        }
                        int segmentEnd = next + segmentLength;
                        if (segmentEnd > readExif.length) {
                            Log.e("Luban", "Invalid length");
                            break exif;
                        }
                        // Matches an APP1 segment with a fixed 4-byte signature followed by two
                        // zero bytes. offset then skips marker (2), length (2), signature (4) and
                        // zeros (2), which is 10 bytes. length keeps the segment minus those 8
                        // non-marker bytes.
                        if (marker == 225 && segmentLength >= 8 && ImageUtils.readUnsigned(readExif, offset + 4, 4, false) == 1165519206 && ImageUtils.readUnsigned(readExif, offset + 8, 2, false) == 0) {
                            offset += 10;
                            length = segmentLength - 8;
                            break;
                        }
                        offset = segmentEnd;
                    }
                    if (length > 8) {
                        int byteOrder = ImageUtils.readUnsigned(readExif, offset, 4, false);
                        // Only two byte-order values are accepted, and the first selects
                        // little-endian reads for everything after it.
                        if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                            Log.e("Luban", "Invalid byte order");
                            break exif;
                        }
                        boolean littleEndian = byteOrder == 1229531648;
                        // The +2 moves past the 2-byte entry count, which is read back at offset -
                        // 2. The result must lie between 10 and length.
                        int tagOffset = ImageUtils.readUnsigned(readExif, offset + 4, 4, littleEndian) + 2;
                        if (tagOffset < 10 || tagOffset > length) {
                            Log.e("Luban", "Invalid offset");
                            break exif;
                        }
                        offset += tagOffset;
                        length -= tagOffset;
                        int tagCount = ImageUtils.readUnsigned(readExif, offset - 2, 2, littleEndian);
                        // Each directory entry is 12 bytes, so the loop stops when the count runs
                        // out or fewer than 12 bytes remain.
                        while (tagCount-- > 0 && length >= 12) {
                            // 274 is the orientation tag.
                            if (ImageUtils.readUnsigned(readExif, offset, 2, littleEndian) == 274) {
                                // Values 1, 3, 6 and 8 map to 0, 180, 90 and 270 degrees. Any
                                // other value is logged and leaves 0.
                                int value = ImageUtils.readUnsigned(readExif, offset + 8, 2, littleEndian);
                                if (value != 1) {
                                    if (value != 3) {
                                        if (value != 6) {
                                            if (value != 8) {
                                                Log.e("Luban", "Unsupported orientation");
                                            } else {
                                                orientation = 270;
                                            }
                                        } else {
                                            orientation = 90;
                                        }
                                    } else {
                                        orientation = 180;
                                    }
                                }
                                // Finding the tag ends the search even when its value is
                                // unsupported.
                                break exif;
                            }
                            offset += 12;
                            length -= 12;
                        }
                    }
                    Log.e("Luban", "Orientation not found");
                }
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Bitmaps with alpha are written as PNG, for which the quality of 60 has no effect. All
        // others are written as JPEG at quality 60.
        bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        // Recycling is done only after compression, because the encoded bytes are already held in
        // the buffer.
        bitmap.recycle();
        File file = (File) this.payload;
        // Overwrites the target file with the whole buffer.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
        }
        byteArrayOutputStream.close();
        return file;
    }

    /**
     * On API 28 and above, when a weight is set, the typeface, the weight and whether style bit 2
     * is set are passed to V_2.a, and its result replaces the typeface.
     */
    public final void applyTypeface(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int weight = this.size;
            if (weight != -1) {
                typeface = V_2.a(typeface, weight, (this.hashCount & 2) != 0);
            }
        }
        FontRequestHolder fontRequestHolder = (FontRequestHolder) this.payload;
        // Nothing happens unless the holder has applyRequested set. In that case the typeface is
        // recorded on the holder as well as applied.
        if (fontRequestHolder.applyRequested) {
            fontRequestHolder.typeface = typeface;
            // The view may already be collected, and then only the holder is updated.
            TextView textView = (TextView) ((WeakReference) this.source).get();
            if (textView != null) {
                // An attached view gets the change posted to its own queue; a detached view is set
                // directly. Either way, holder.weight is passed as the style argument.
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplier(textView, typeface, fontRequestHolder.weight));
                } else {
                    textView.setTypeface(typeface, fontRequestHolder.weight);
                }
            }
        }
    }

    /**
     * Only kind 0 has a custom form. Its bitmap is Base64-encoded with flag 2, NO_WRAP, so the
     * string contains no line breaks.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("BloomFilter{hashCount=");
                sb.append(this.hashCount);
                sb.append(", size=");
                sb.append(this.size);
                sb.append(", bitmap=\"");
                sb.append(Base64.encodeToString(((ByteString) this.source).toByteArray(), 2));
                sb.append("\"}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * size is the count of usable bits. For example, 3 bytes with padding 2 give 22.
     */
    public BloomFilter(ByteString bitmap, int padding, int hashCount) {
        this.kind = 0;
        if (padding < 0 || padding >= 8) {
            throw new IllegalArgumentException(StringFormat.concat("Invalid padding: ", padding));
        }
        if (hashCount < 0) {
            throw new IllegalArgumentException(StringFormat.concat("Invalid hash count: ", hashCount));
        }
        if (bitmap.size() > 0 && hashCount == 0) {
            throw new IllegalArgumentException(StringFormat.concat("Invalid hash count: ", hashCount));
        }
        if (bitmap.size() == 0 && padding != 0) {
            throw new IllegalArgumentException(StringFormat.concat("Expected padding of 0 when bitmap length is 0, but got ", padding));
        }
        this.source = bitmap;
        this.hashCount = hashCount;
        this.size = bitmap.size() * 8 - padding;
        MessageDigest instance;
        try {
            // The digest is obtained once and kept in payload. A missing provider becomes an
            // unchecked RuntimeException.
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Missing MD5 MessageDigest provider: ", e);
        }
        this.payload = instance;
    }

    /**
     * Stores weight in size and style in hashCount so that applyTypeface can read them.
     */
    public BloomFilter(FontRequestHolder fontRequestHolder, int weight, int style, WeakReference weakReference) {
        this.kind = 2;
        this.payload = fontRequestHolder;
        this.size = weight;
        this.hashCount = style;
        this.source = weakReference;
    }

}

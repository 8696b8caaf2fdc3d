package app.transcode;

import android.graphics.Bitmap;

import app.options.Transformation;
import app.resource.Loader;

import java.io.ByteArrayOutputStream;

// Encodes a bitmap resource into bytes in the given format and quality, then recycles it.
public class BitmapTranscoder implements Transcoder {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Loader transformDrawable(Loader resource, Transformation options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(format, quality, out);
        resource.recycle();
        return new Loader(out.toByteArray());
    }
}

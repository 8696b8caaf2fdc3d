package app.emojimeta;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

// The emoji font's typeface with the emoji metadata read from its file.
public class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

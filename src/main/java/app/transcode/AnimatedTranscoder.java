/*
 * Copies every byte of the drawable's buffer into a new array and wraps the array in a Loader.
 */
package app.transcode;

import app.drawable.Animated;
import app.options.Transformation;
import app.resource.Loader;

import java.nio.ByteBuffer;

// Gives the encoded bytes an animated drawable was decoded from.
public class AnimatedTranscoder implements Transcoder {
    @Override
    public Loader transformDrawable(Loader resource, Transformation options) {
        // duplicate and rewind read from the start without moving the drawable's own buffer
        // position.
        ByteBuffer buffer = ((Animated) resource.get()).getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new Loader(bytes);
    }
}

package app.drawable;

import java.nio.ByteBuffer;

// A drawable that plays an animation decoded from encoded data it keeps.
public interface Animated {
    ByteBuffer getBuffer();
}

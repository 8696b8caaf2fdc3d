// Small working replacement for the outside immutable byte string used as a stream token.
package com.google.protobuf;

import java.io.Serializable;
import java.util.Arrays;

public final class l_2 implements Serializable {
    // The empty byte string.
    public static final l_2 U = new l_2(new byte[0]);

    private final byte[] bytes;

    public l_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l_2 && Arrays.equals(bytes, ((l_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}

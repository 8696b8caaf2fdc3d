// Small working replacement for the outside parse failure of protocol messages; it is an
// InvalidProtocolBufferException, so either name catches it.
package com.google.protobuf;

public class W_2 extends InvalidProtocolBufferException {
    public W_2(String message) {
        super(message);
    }
}

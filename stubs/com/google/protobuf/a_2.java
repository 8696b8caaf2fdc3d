// Small working replacement for the outside protocol message base class, written from its callers:
// a message encodes to bytes and parses back with Java serialization.
package com.google.protobuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class a_2 implements Serializable {
    // The message as bytes.
    public byte[] d() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static a_2 parse(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            return (a_2) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new InvalidProtocolBufferException(e.toString());
        }
    }

    // Builds one message: U is the message being built, d() is called before each change and b()
    // ends the build. A change after b() goes to a copy, so a built message never changes.
    public static class Builder {
        public a_2 U;
        private boolean built;

        public Builder(a_2 message) {
            U = message;
        }

        public void d() {
            if (built) {
                try {
                    U = parse(U.d());
                } catch (InvalidProtocolBufferException e) {
                    throw new IllegalStateException(e);
                }
                built = false;
            }
        }

        public a_2 b() {
            built = true;
            return U;
        }
    }
}

package app.wire;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;

import java.util.HashMap;

// Stored form of a write: the document name and the fields it sets.
public final class WriteProto extends a_2 {
    public String name;
    public final HashMap<String, Object> fields = new HashMap<>();

    public static WriteProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (WriteProto) parse(bytes);
    }
}

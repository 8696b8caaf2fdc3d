package app.wire;

import com.google.protobuf.W_2;
import com.google.protobuf.a_2;

import java.util.HashMap;

// Stored form of a write: the document name and the fields it sets.
public final class WriteProto extends a_2 {
    public String name;
    public final HashMap<String, Object> fields = new HashMap<>();

    public static WriteProto parseFrom(byte[] bytes) throws W_2 {
        return (WriteProto) parse(bytes);
    }
}

package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

// Headers of a call: size name/value pairs, kept as bytes in the order they were put.
public class RpcMetadata {
    public static final AsciiMarshaller ASCII_MARSHALLER = new AsciiMarshaller();

    private final ArrayList<byte[]> namesAndValues = new ArrayList<>();

    public int size;

    public byte[] keyBytes(int index) {
        return namesAndValues.get(index * 2);
    }

    // The last value put under the key, or null.
    public Object get(AsciiKey key) {
        byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = size - 1; i >= 0; i--) {
            if (Arrays.equals(name, keyBytes(i))) {
                return key.marshaller.parse(namesAndValues.get(i * 2 + 1));
            }
        }
        return null;
    }

    public void put(AsciiKey key, Object value) {
        namesAndValues.add(key.name.getBytes(StandardCharsets.US_ASCII));
        namesAndValues.add(key.marshaller.toBytes(value));
        size++;
    }
}

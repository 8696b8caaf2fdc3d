package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Encodes a string list as Base64 of its serialized form, and decodes it back. */
public class Charset {
    // The role a caller builds it for (23: the event pipeline's codec); 0 by default.
    public final int kind;

    public Charset() {
        this(0);
    }

    public Charset(int kind) {
        this.kind = kind;
    }

    public String encode(List<String> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(list));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public List<?> decode(String string) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(string)))) {
            return (List<?>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}

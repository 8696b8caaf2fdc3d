package app.firestoreproto;

// One value of a reply, as sent.
public class ProtoValue {
    public final Object value;

    public ProtoValue(Object value) {
        this.value = value;
    }
}

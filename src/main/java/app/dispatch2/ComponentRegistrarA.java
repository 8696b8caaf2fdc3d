/*
 * Exposes one shared encoder instance. Its class initializer builds four descriptors, each
 * attaching a ProtoFieldValue with field number 1, 2, 3 or 4 and the default number encoding to
 * ProtoField. No value can be encoded through it.
 */
package app.dispatch2;

public final class ComponentRegistrarA implements app.encoding.ValueEncoder {
    public static final ComponentRegistrarA INSTANCE = new ComponentRegistrarA();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        NumberEncoding encoding1 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type1, new ProtoFieldValue(1, encoding1)));
        Class<ProtoField> type2 = ProtoField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type2, new ProtoFieldValue(2, encoding2)));
        Class<ProtoField> type3 = ProtoField.class;
        NumberEncoding encoding3 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type3, new ProtoFieldValue(3, encoding3)));
        Class<ProtoField> type4 = ProtoField.class;
        NumberEncoding encoding4 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type4, new ProtoFieldValue(4, encoding4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call ends by throwing the throwable that castError builds from the value, so
        // encode never completes normally.
        throw app.util.Util.castError(value);
    }
}

/*
 * Exposes one shared encoder instance. Its class initializer builds three descriptors, for
 * ProtoField field numbers 1, 2 and 3, each with the default number encoding.
 */
package app.dispatch2;

public final class ComponentRegistrarD implements app.encoding.ValueEncoder {
    public static final ComponentRegistrarD INSTANCE = new ComponentRegistrarD();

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
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call throws the throwable that castError builds from the value, so encode never
        // returns.
        throw app.util.Util.castError(value);
    }
}

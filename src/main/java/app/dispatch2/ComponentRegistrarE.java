/*
 * Exposes one shared encoder instance. Its class initializer builds descriptors for ProtoField
 * field numbers 1 and 2, both with the default number encoding.
 */
package app.dispatch2;

public final class ComponentRegistrarE implements app.encoding.ValueEncoder {
    public static final ComponentRegistrarE INSTANCE = new ComponentRegistrarE();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        NumberEncoding encoding1 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type1, new ProtoFieldValue(1, encoding1)));
        Class<ProtoField> type2 = ProtoField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        app.util.Util.buildDescriptor(app.util.Util.withProperty(type2, new ProtoFieldValue(2, encoding2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every call throws the result of castError, so encode never returns.
        throw app.util.Util.castError(value);
    }
}

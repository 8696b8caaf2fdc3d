package app.factory;

/** A component factory that hands out the value it was given. */
public final class ValueFactory implements app.components.ComponentFactory {
    public final int kind;
    public final Object value;

    public ValueFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object create(app.components.ComponentContainer container) {
        return value;
    }
}

package app.components;

/** A type a component needs from its container. */
public final class DependencySpec {
    public final Class type;
    public final boolean required;

    private DependencySpec(Class type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static DependencySpec required(Class type) {
        return new DependencySpec(type, true);
    }
}

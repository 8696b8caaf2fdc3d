package app.components;

/** Hands a component factory the instances of the types it depends on. */
public interface ComponentContainer {
    Object get(Class type);
}

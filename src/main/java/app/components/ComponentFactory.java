/*
 * Creates a component's instance from the container that supplies its dependencies.
 */
package app.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}

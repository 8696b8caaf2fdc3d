/*
 * A ComponentDef subclass that is made through a builder in another package; it adds no state of
 * its own.
 */
package app.components;

import java.util.List;

/** A component as its builder makes it. */
public final class ComponentSpec extends ComponentDef {
    public ComponentSpec(Class providedType, List<DependencySpec> dependencies, int type, ComponentFactory factory) {
        super(providedType, dependencies, type, factory);
    }

    /**
     * Returns a new builder for the provided type on each call.
     */
    public static app.sqlite.ComponentSpecBuilder builder(Class providedType) {
        return new app.sqlite.ComponentSpecBuilder(providedType);
    }
}

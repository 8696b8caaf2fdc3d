/*
 * Gathers a component's provided type, dependencies, type number and factory, then build packs
 * them into an app.components.ComponentSpec.
 */
package app.sqlite;

import app.components.ComponentFactory;
import app.components.ComponentSpec;
import app.components.DependencySpec;

import java.util.ArrayList;
import java.util.List;

/** Collects a component's dependencies, type and factory. */
public final class ComponentSpecBuilder {
    public final Class providedType;
    public final List<DependencySpec> dependencies = new ArrayList<>();
    /**
     * Callers set type and factory directly; build passes 0 or null if they were never set.
     */
    public int type;
    public ComponentFactory factory;

    public ComponentSpecBuilder(Class providedType) {
        this.providedType = providedType;
    }

    public void add(DependencySpec dependency) {
        dependencies.add(dependency);
    }

    public ComponentSpec build() {
        // Copies the dependency list, so a later add does not change a spec already built.
        return new ComponentSpec(providedType, new ArrayList<>(dependencies), type, factory);
    }
}

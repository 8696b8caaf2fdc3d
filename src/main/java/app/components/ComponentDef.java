package app.components;

import java.util.List;

/** A registered component: the type it provides, what it depends on and the factory that makes it. */
public class ComponentDef {
    public final Class providedType;
    public final List<DependencySpec> dependencies;
    public final int type;
    public final ComponentFactory factory;

    public ComponentDef(Class providedType, List<DependencySpec> dependencies, int type, ComponentFactory factory) {
        this.providedType = providedType;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }
}

/*
 * Builds two component specs for LibraryVersion, both with type 1: one whose ValueFactory holds a
 * LibraryVersion made from the given name and version, and one that declares a required Context
 * dependency and leaves value creation to a DispatchHandler built from the name and extractor.
 */
package app.dispatch2;

import android.content.Context;

public abstract class ComponentBuilders {

  public static app.components.ComponentSpec createPlainComponent(String name, String version) {
        app.version.LibraryVersion libraryVersion = new app.version.LibraryVersion(name, version);
        app.sqlite.ComponentSpecBuilder builder = app.components.ComponentSpec.builder(app.version.LibraryVersion.class);
        builder.type = 1;
        builder.factory = new app.factory.ValueFactory(5, libraryVersion);
        return builder.build();
  }

  public static app.components.ComponentSpec createContextComponent(String name, app.core.VersionExtractor extractor) {
        app.sqlite.ComponentSpecBuilder builder = app.components.ComponentSpec.builder(app.version.LibraryVersion.class);
        builder.type = 1;
        builder.add(app.components.DependencySpec.required(Context.class));
        builder.factory = new app.dispatch.DispatchHandler(name, 21, extractor);
        return builder.build();
  }
}

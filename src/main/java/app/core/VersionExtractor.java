package app.core;

/** Finds a library version in the context; ComponentLambda says which one. */
public interface VersionExtractor {
}

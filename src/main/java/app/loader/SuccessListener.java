package app.loader;

// Factory of a Loader; the LoaderFactory passed in builds the loaders it delegates to.
public interface SuccessListener {
    Loader createFetcher(LoaderFactory factory);
}

package app.futureadapter;

/** Takes a completer it will complete, and returns a label for it. */
public interface CompleterResolver {
    Object startInit(FutureCompleter completer);
}

package app.futureadapter;

/** The completer under the name resolvers take. */
public class FutureCompleter extends concurrent.FutureCompleter {
    // Hands a new completer to resolver and keeps the label it returns.
    public static FutureCompleter getFuture(CompleterResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            completer.tag = resolver.startInit(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer;
    }
}

package app.query;

// A listener registration, naming the registered listener.
public final class Registration {
    public final Object listener;

    public Registration(Object listener) {
        this.listener = listener;
    }
}

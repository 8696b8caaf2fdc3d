package app.consent1;

/** A caller bound to the scope its calls run in. */
public class ScopedTask {
    public final Object scope;

    public ScopedTask(Object scope) {
        this.scope = scope;
    }
}

package app.lang;

/** Base of function objects: keeps the number of parameters the function takes. */
public abstract class BaseLambda {
    public final int arity;

    public BaseLambda(int arity) {
        this.arity = arity;
    }
}

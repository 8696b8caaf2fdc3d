package app.functions;

/** A function without parameters. */
public interface Producer {
    Object invoke();
}

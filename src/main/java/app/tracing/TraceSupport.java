package app.tracing;

// Trace level the emoji loader reads around its trace sections.
public final class TraceSupport {
    public static int level;
}

package app.core;

/** Which version a context component reports: 14 target SDK, 15 minimum SDK, 16 form factor, other installer. */
public final class ComponentLambda implements VersionExtractor {
    public final int kind;

    public ComponentLambda(int kind) {
        this.kind = kind;
    }
}

// Small working replacement for the outside camera library's "surface closed" failure, written from its callers.
package androidx.camera.core.impl;

public class C_2 extends Exception {
    public final D_2 T;

    public C_2(String message, D_2 surface) {
        super(message);
        this.T = surface;
    }
}

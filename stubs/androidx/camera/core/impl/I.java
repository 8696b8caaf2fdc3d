// Small working replacement for the outside camera library's state observer, written from its callers.
package androidx.camera.core.impl;

public interface I {
    void e(J_2 state);
}

// Small working replacement for an outside camera library callback with one action, written from its callers.
package androidx.camera.core.impl;

public interface i_2 {
    void a();
}

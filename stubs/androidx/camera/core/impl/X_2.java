// Small working replacement for the outside camera library's session error listener, written from its callers.
package androidx.camera.core.impl;

public interface X_2 {
    void a();
}

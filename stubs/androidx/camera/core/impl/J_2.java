// Small working replacement for the outside camera library's state value that an observer (I) is handed.
package androidx.camera.core.impl;

public interface J_2 {
}

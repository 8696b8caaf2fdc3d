/*
 * Declares one call, release, for objects that free their resources.
 */
package camera;

public interface Releasable {
    void release();
}

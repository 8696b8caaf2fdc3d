/*
 * Closes a resource and rethrows any exception from close wrapped in a RuntimeException.
 */
package app.release;

/** Closes resources. */
public final class Releaser {
    public static void release(AutoCloseable resource) {
        try {
            resource.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

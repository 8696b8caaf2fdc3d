// Small working replacement for an outside string helper, written from its callers.
package z6;

public final class i_2 {
    private i_2() {
    }

    public static boolean g(String string, String prefix) {
        return string.startsWith(prefix);
    }
}

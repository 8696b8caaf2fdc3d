package app.prefs;

import app.codec.Charset;

import java.util.Set;

/** Reads back the marked strings the preferences bridge writes, and applies the allow list. */
public final class Codec {
    static final String LIST = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    static final String DOUBLE = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private Codec() {
    }

    // A null allow list lets every key through.
    public static boolean matches(String key, Object value, Set<String> allowList) {
        return allowList == null || allowList.contains(key);
    }

    // Platform-encoded lists and doubles lose their marker; a JSON-encoded list (marker and '!')
    // and every other value come back as stored.
    public static Object decode(Object value, Charset charset) {
        if (value instanceof String) {
            String string = (String) value;
            if (string.startsWith(LIST) && !string.startsWith(LIST + "!")) {
                return charset.decode(string.substring(LIST.length()));
            }
            if (string.startsWith(DOUBLE)) {
                return Double.valueOf(string.substring(DOUBLE.length()));
            }
        }
        return value;
    }
}

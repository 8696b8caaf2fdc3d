// Small working replacement for the outside maps plugin's channel error, written from its callers.
package io.flutter.plugins.googlemaps;

public class x_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public x_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

// Small working replacement for the outside maps plugin's result callback: keeps the value or the
// error it is given.
package io.flutter.plugins.googlemaps;

public class x0_2 {
    public t0_2 value;
    public Throwable error;

    public void a(t0_2 value) {
        this.value = value;
    }

    public void e(Throwable error) {
        this.error = error;
    }
}

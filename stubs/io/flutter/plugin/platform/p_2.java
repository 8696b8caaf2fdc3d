// Stand-in for an outside platform view host, written from its callers: keeps whether its views
// are shown and draws nothing.
package io.flutter.plugin.platform;

public class p_2 {
    public boolean shown = true;

    public void f(boolean shown) {
        this.shown = shown;
    }
}

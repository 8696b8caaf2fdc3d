// Small working replacement for the outside maps plugin's heatmap options sink, written from its callers.
package io.flutter.plugins.googlemaps;

import app.core.Gradient;

import java.util.ArrayList;

public interface s_2 {
    void C(ArrayList points);

    void c(int radius);

    void E(double maxIntensity);

    void G(double opacity);

    void h(Gradient gradient);
}

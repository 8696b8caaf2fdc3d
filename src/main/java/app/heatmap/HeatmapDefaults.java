package app.heatmap;

import android.graphics.Color;

import app.core.Gradient;

/** Default heatmap values. */
public final class HeatmapDefaults {
    // Green from intensity 0.2, red at 1.
    public static final Gradient GRADIENT =
            new Gradient(new int[] {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)}, new float[] {0.2f, 1f});

    private HeatmapDefaults() {
    }
}

package app.heatmap;

import app.core.Gradient;

import java.util.ArrayList;

/** The settings a heatmap is drawn with. */
public class HeatmapSettings {
    public ArrayList points;
    public int radius;
    public Gradient gradient;
    public double opacity;
    public double maxIntensity;
}

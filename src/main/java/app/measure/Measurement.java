package app.measure;

import app.widgets.Behaviour;

/** What a widget is measured with, and what the measure gives back. */
public final class Measurement {
    public Behaviour horizontal;
    public Behaviour vertical;
    public int width;
    public int height;
    public int strategy;
    public int measuredWidth;
    public int measuredHeight;
    public int baseline;
    public boolean hasBaseline;
    public boolean remeasure;
}

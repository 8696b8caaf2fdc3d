package app.widgets;

/** A widget of a constraint layout. A size set below its minimum is raised to the minimum. */
public class Widget {
    // Index 0 is horizontal, 1 vertical.
    public final Behaviour[] behaviours = {Behaviour.FIXED, Behaviour.FIXED};
    public final int[] matchModes = new int[2];
    public float ratio;
    public int minWidth;
    public int minHeight;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }
}

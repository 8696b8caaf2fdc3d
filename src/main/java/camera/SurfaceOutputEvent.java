package camera;

import processing.SurfaceOutput;

/** Asks the listener of a surface output to close it. */
public class SurfaceOutputEvent {
    public final SurfaceOutput output;

    public SurfaceOutputEvent(SurfaceOutput output) {
        this.output = output;
    }
}

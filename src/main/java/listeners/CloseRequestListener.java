package listeners;

import function.EventConsumer;

import processing.SurfaceOutput;
import processing.SurfaceProcessor;

/** Kind 1: on a close request, drops the output from the processor and its surface from the renderer. */
public class CloseRequestListener implements EventConsumer {
    public final SurfaceProcessor processor;
    public final int kind;
    public final SurfaceOutput output;

    public CloseRequestListener(SurfaceProcessor processor, int kind, SurfaceOutput output) {
        this.processor = processor;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        Object surface = processor.outputs.remove(output);
        if (surface != null) {
            processor.renderer.outputSurfaces.remove(surface);
        }
    }
}

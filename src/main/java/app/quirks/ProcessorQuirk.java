package app.quirks;

/** Marks a device whose frames need an extra processor, and carries it. */
public class ProcessorQuirk {
    public final Object processor;

    public ProcessorQuirk(Object processor) {
        this.processor = processor;
    }
}

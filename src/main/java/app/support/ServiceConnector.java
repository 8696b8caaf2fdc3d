package app.support;

// Connects to a service; its calls use these options.
public class ServiceConnector {
    public final Object options;

    public ServiceConnector(Object options) {
        this.options = options;
    }
}

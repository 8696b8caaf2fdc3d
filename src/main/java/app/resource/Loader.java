package app.resource;

// A loaded resource holding its value until recycled.
public class Loader {
    private final Object value;

    public Loader(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    // Gives back what the resource holds; a plain value needs nothing.
    public void recycle() {
    }
}

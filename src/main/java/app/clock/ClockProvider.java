package app.clock;

// Supplies the Clock on each get().
public interface ClockProvider {
    Object get();
}

package app.tasks;

// Outcome of a garbage collection request.
public final class GcResults {
}

package app.store;

// The event store a pipeline writes to.
public class Store {
}

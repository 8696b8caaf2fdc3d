package app.eventstore;

/** Work done on the event store's database. */
public interface StoreFunction {
    Object apply(Object database);
}

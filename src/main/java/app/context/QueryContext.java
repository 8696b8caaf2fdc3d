package app.context;

// Context a query runs in; a remote document read takes it and keeps nothing in it.
public final class QueryContext {
}

package app.di;

// Supplies an instance on each get().
public interface Provider {
    Object get();

    // The value that stands for none, or null where there is none.
    Object getEmptyValueOrNull();
}

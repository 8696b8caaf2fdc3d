package app.loader;

import java.util.ArrayList;

// Registry of loader factories by model and data class.
public class LoaderFactory {
    private final ArrayList<Object[]> entries = new ArrayList<>();

    public void append(Class modelClass, Class dataClass, SuccessListener factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
    }

    // The loader of the first factory registered for both classes.
    public Loader build(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            if (entry[0] == modelClass && entry[1] == dataClass) {
                return ((SuccessListener) entry[2]).createFetcher(this);
            }
        }
        throw new IllegalStateException("No loader for " + modelClass + " and " + dataClass);
    }
}

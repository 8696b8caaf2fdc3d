package app.location;

import java.util.HashSet;

/** The listeners registered for location updates. */
public class ListenerSet extends HashSet<Object> {
    public ListenerSet(int capacity) {
        super(capacity);
    }
}

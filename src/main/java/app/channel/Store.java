package app.channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** Keeps the keys put into it and the events logged to it. */
public final class Store {
    public final ArrayList<Serializable> keys = new ArrayList<>();
    public final ArrayList<String> events = new ArrayList<>();

    public void put(Serializable key) {
        keys.add(key);
    }

    public void log(String event, String sql, HashMap args) {
        events.add(event + ": " + sql + " " + args);
    }
}

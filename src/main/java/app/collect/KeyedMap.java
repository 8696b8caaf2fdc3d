package app.collect;

import java.util.HashMap;

// A map of values by key.
public class KeyedMap<K, V> extends HashMap<K, V> {
}

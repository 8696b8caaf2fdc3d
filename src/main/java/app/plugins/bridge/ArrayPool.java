package app.plugins.bridge;

import com.google.android.gms.internal.measurement.T1_2;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.TreeMap;

// Pool of arrays grouped by length and type, least recently used evicted first, bounded by
// maxSize bytes. sizesFor counts the pooled arrays of each length.
public final class ArrayPool {
    public final int maxSize = 4 * 1024 * 1024;
    public int currentSize;
    public final KeyPool keyPool = new KeyPool();
    public final Object groups = new T1_2();
    private final HashMap<Class, TreeMap<Integer, Integer>> sizes = new HashMap<>();

    public TreeMap<Integer, Integer> sizesFor(Class type) {
        return sizes.computeIfAbsent(type, t -> new TreeMap<>());
    }

    public Adapter adapterFor(Class type) {
        return new Adapter(type);
    }

    // A pooled array for the key, or a new one of key.size when none is pooled.
    public Object getForKey(PoolKey key) {
        Adapter adapter = adapterFor(key.type);
        Object array = ((T1_2) groups).E(key);
        if (array != null) {
            currentSize -= adapter.lengthOf(array) * adapter.elementSize();
            decrement(adapter.lengthOf(array), key.type);
        } else {
            array = Array.newInstance(key.type.getComponentType(), key.size);
        }
        keyPool.offer(key);
        return array;
    }

    // Drops least recently used arrays until at most size bytes are pooled.
    public void evictTo(int size) {
        while (currentSize > size) {
            Object evicted = ((T1_2) groups).F();
            Adapter adapter = adapterFor(evicted.getClass());
            currentSize -= adapter.lengthOf(evicted) * adapter.elementSize();
            decrement(adapter.lengthOf(evicted), evicted.getClass());
        }
    }

    private void decrement(int length, Class type) {
        TreeMap<Integer, Integer> counts = sizesFor(type);
        int count = counts.get(length);
        if (count == 1) {
            counts.remove(length);
        } else {
            counts.put(length, count - 1);
        }
    }

    // Length and element size in bytes of one array type (byte[] or int[]).
    public static final class Adapter {
        private final Class type;

        Adapter(Class type) {
            this.type = type;
        }

        public int lengthOf(Object array) {
            return Array.getLength(array);
        }

        public int elementSize() {
            return type == byte[].class ? 1 : 4;
        }
    }
}

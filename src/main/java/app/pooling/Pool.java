package app.pooling;

import java.util.ArrayDeque;

// Holds up to maxSize released instances for reuse.
public class Pool {
    private final int maxSize;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public Pool(int maxSize) {
        this.maxSize = maxSize;
    }

    // A released instance, or null when none is left.
    public synchronized Object acquire() {
        return free.poll();
    }

    // False when the pool is full or already holds the instance.
    public synchronized boolean release(Object instance) {
        if (free.size() >= maxSize || free.contains(instance)) {
            return false;
        }
        free.push(instance);
        return true;
    }
}

/*
 * get reuses a spare key or allocates one, then overwrites both fields. ArrayPool.getForKey hands
 * keys back through offer, which drops any key arriving while 20 are spare.
 */
package app.plugins.bridge;

import java.util.ArrayDeque;

// Reuses PoolKey objects for lookups, keeping at most 20 spare ones.
public final class KeyPool {
    private final ArrayDeque<PoolKey> spare = new ArrayDeque<>();

    public PoolKey get(int size, Class type) {
        PoolKey key = spare.poll();
        if (key == null) {
            key = new PoolKey();
        }
        key.size = size;
        key.type = type;
        return key;
    }

    public void offer(PoolKey key) {
        if (spare.size() < 20) {
            spare.offer(key);
        }
    }
}

package app.mutation;

import app.model.Key;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

// A batch of writes made together, under its batch id.
public final class WriteBatchRecord {
    public final int batchId;
    public final List<WriteOp> mutations;

    public WriteBatchRecord(int batchId, List<WriteOp> mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
    }

    // Keys the batch writes, in key order.
    public Set<Key> getKeys() {
        TreeSet<Key> keys = new TreeSet<>();
        for (WriteOp mutation : mutations) {
            keys.add(mutation.key);
        }
        return keys;
    }
}

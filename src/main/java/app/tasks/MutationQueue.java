package app.tasks;

import app.mutation.WriteBatchRecord;

import com.google.protobuf.ByteString;

import support.Assert;

import java.util.ArrayList;

// Write batches not yet acknowledged, oldest first, and the last stream token of the write stream.
public final class MutationQueue {
    public final ArrayList<WriteBatchRecord> batches = new ArrayList<>();
    public ByteString lastStreamToken = ByteString.EMPTY;

    public void setLastStreamToken(ByteString streamToken) {
        lastStreamToken = streamToken;
    }

    // Acknowledges the batch, which must be the first in the queue, and keeps the stream token.
    public void setLastStreamToken(WriteBatchRecord batch, ByteString streamToken) {
        Assert.hardAssert("Can only acknowledge the first batch in the mutation queue", !batches.isEmpty() && batches.get(0) == batch);
        lastStreamToken = streamToken;
    }

    public void removeMutationBatch(WriteBatchRecord batch) {
        Assert.hardAssert("Trying to remove a batch that is not in the queue: %d", batches.remove(batch), batch.batchId);
    }

    // Batches stay in increasing batch id order.
    public void performConsistencyCheck() {
        for (int i = 1; i < batches.size(); i++) {
            Assert.hardAssert("Mutation batches out of order at %d", batches.get(i - 1).batchId < batches.get(i).batchId, i);
        }
    }
}

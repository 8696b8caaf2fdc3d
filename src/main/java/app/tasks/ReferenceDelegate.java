package app.tasks;

import app.encoding.PathEncoder;

import model.DocumentKey;

// Records the sequence number at which documents and targets were last in use, for garbage
// collection: a released document gets a sentinel row (target id 0) in target_documents.
public final class ReferenceDelegate {
    public final Persistence persistence;
    public long currentSequenceNumber;

    public ReferenceDelegate(Persistence persistence) {
        this.persistence = persistence;
    }

    public void removeReference(DocumentKey key) {
        persistence.execute("INSERT OR REPLACE INTO target_documents (target_id, path, sequence_number) VALUES (0, ?, ?)",
                new Object[]{PathEncoder.encode(key.path), currentSequenceNumber});
    }

    public void removeTarget(TargetData targetData) {
        persistence.targetCache.updateTargetData(targetData.withSequenceNumber(currentSequenceNumber));
    }
}

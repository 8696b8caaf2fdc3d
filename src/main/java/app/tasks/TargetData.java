package app.tasks;

import app.query.TargetSpec;

import com.google.protobuf.ByteString;

import java.io.Serializable;

import model.SnapshotVersion;

// What the store keeps for a target: its id, the sequence number of its last use, the snapshot
// version it is current to and the resume token of that version.
public final class TargetData implements Serializable {
    public final TargetSpec target;
    public final int targetId;
    public final long sequenceNumber;
    public final SnapshotVersion snapshotVersion;
    public final ByteString resumeToken;

    public TargetData(TargetSpec target, int targetId, long sequenceNumber, SnapshotVersion snapshotVersion, ByteString resumeToken) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.snapshotVersion = snapshotVersion;
        this.resumeToken = resumeToken;
    }

    public TargetData withResumeToken(ByteString resumeToken, SnapshotVersion snapshotVersion) {
        return new TargetData(target, targetId, sequenceNumber, snapshotVersion, resumeToken);
    }

    public TargetData withSequenceNumber(long sequenceNumber) {
        return new TargetData(target, targetId, sequenceNumber, snapshotVersion, resumeToken);
    }
}

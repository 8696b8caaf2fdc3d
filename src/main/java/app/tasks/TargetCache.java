/*
 * Stores targets and their matching document keys through the shared Persistence. It keeps the
 * target count in memory, loaded once from target_globals when the cache is built. addTargetData
 * writes the target, then raises the count and saves it. removeTarget lowers the count without
 * saving it, so saveMetadata must follow for the change to persist.
 */
package app.tasks;

import android.database.Cursor;

import app.encoding.PathEncoder;

import collection.SortedKeySet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import model.DocumentKey;

// The targets table and the keys matching each target (target_documents), with the number of
// targets saved in target_globals.
public final class TargetCache {
    public final Persistence persistence;
    public long targetCount;

    public TargetCache(Persistence persistence) {
        this.persistence = persistence;
        // Reads the single row that the schema inserts.
        targetCount = (Long) persistence.query("SELECT target_count FROM target_globals").firstValue(row -> ((Cursor) row).getLong(0));
    }

    public void addTargetData(TargetData targetData) {
        updateTargetData(targetData);
        targetCount++;
        saveMetadata();
    }

    /**
     * INSERT OR REPLACE, keyed on target_id, serves both new targets and updates, such as the new
     * sequence number from ReferenceDelegate.removeTarget. It never changes targetCount.
     */
    public void updateTargetData(TargetData targetData) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(targetData);
        } catch (IOException e) {
            // An IOException, such as one from a field that cannot be serialized, is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        persistence.execute("INSERT OR REPLACE INTO targets (target_id, last_listen_sequence_number, target_proto) VALUES (?, ?, ?)",
                new Object[]{targetData.targetId, targetData.sequenceNumber, bytes.toByteArray()});
    }

    public TargetData decodeTargetData(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (TargetData) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw support.Assert.fail("TargetData failed to parse: %s", e);
        }
    }

    public void addMatchingKeys(SortedKeySet keys, int targetId) {
        for (Object key : keys) {
            // OR IGNORE skips keys already matched to this target, since (target_id, path) is the
            // primary key. sequence_number stays null in these rows.
            persistence.execute("INSERT OR IGNORE INTO target_documents (target_id, path) VALUES (?, ?)",
                    new Object[]{targetId, PathEncoder.encode(((DocumentKey) key).path)});
        }
    }

    public void removeMatchingKeysForTargetId(int targetId) {
        persistence.execute("DELETE FROM target_documents WHERE target_id = ?", new Object[]{targetId});
    }

    // Removes the target, its matching keys and its count.
    void removeTarget(int targetId) {
        // Deletes the keys first, so no target_documents rows are left behind for the removed
        // target.
        removeMatchingKeysForTargetId(targetId);
        persistence.execute("DELETE FROM targets WHERE target_id = ?", new Object[]{targetId});
        targetCount--;
    }

    public void saveMetadata() {
        persistence.execute("UPDATE target_globals SET target_count = ?", new Object[]{targetCount});
    }
}

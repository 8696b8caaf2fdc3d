package app.tasks;

import android.database.Cursor;

import app.encoding.PathEncoder;
import app.model.DocKey;
import app.model.Path;
import app.model.PathSegments;

import util.Consumer;

import java.util.ArrayList;

// For each orphaned path row: drops the path's sentinel row, lists its document for removal,
// counts it and remembers the path as the last one seen.
public final class OrphanRowHandler implements Consumer {
    private final ReferenceDelegate delegate;
    private final int[] removed;
    private final ArrayList<Object> documents;
    private final PathSegments[] lastPath;

    public OrphanRowHandler(ReferenceDelegate delegate, int[] removed, ArrayList<Object> documents, PathSegments[] lastPath) {
        this.delegate = delegate;
        this.removed = removed;
        this.documents = documents;
        this.lastPath = lastPath;
    }

    @Override
    public void accept(Object value) {
        String encoded = ((Cursor) value).getString(0);
        Path path = PathEncoder.decode(encoded);
        removed[0]++;
        documents.add(new DocKey(path));
        delegate.persistence.execute("DELETE FROM target_documents WHERE path = ? AND target_id = 0", new Object[]{encoded});
        lastPath[0] = path;
    }
}

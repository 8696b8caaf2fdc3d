package app.local;

import app.context.QueryContext;
import app.model.Offset;
import app.query.QueryTarget;
import app.tasks.DocumentCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// The remote document cache: documents as last read from the server.
public interface RemoteDocumentCache extends DocumentCache {
    void setRemoteStore(CollectionIndex index);

    HashMap<Object, Object> queryByFilter(QueryTarget target, Offset offset, Set<?> keys, QueryContext context);

    Map<Object, Object> getOverlaysForCollection(String collectionId, Offset offset, int limit);
}

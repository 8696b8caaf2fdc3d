/*
 * Holds two objects and a kind and uses first according to its role. As a handler it completes
 * first, a future completer, with null on success or with the failure as given. As a bundle cache
 * it uses first as a local database, reading and writing the bundles and named_queries tables. A
 * named query is stored as its read time plus a message that splits the target path into parent
 * and last segment and records the limit as FIRST or LAST.
 */
package app.callbacks;

import app.futures.Handler;

import concurrent.FutureCompleter;

/** Kind 17: passes the outcome of the camera runtime's start to the provider's completer (first). */
public class SharedCallback implements Handler {
    public final Object first;
    public final int kind;
    public final Object second;

    public SharedCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onSuccess(Object result) {
        ((FutureCompleter) first).set(null);
    }

    @Override
    public void onError(Throwable throwable) {
        ((FutureCompleter) first).setException(throwable);
    }

    // Kind 0: the bundle cache of the local store; first is its app.local.Database.
    public app.bundle.BundleInfo getBundleMetadata(String bundleId) {
        // Only the first matching row is read. No row gives null; otherwise column 0 supplies the
        // seconds and column 1 the nanos of the create time.
        return (app.bundle.BundleInfo) ((app.local.Database) first)
                .prepare("SELECT create_time_seconds, create_time_nanos FROM bundles WHERE bundle_id = ?").bind(bundleId)
                .firstValue(row -> row == null ? null : new app.bundle.BundleInfo(bundleId, new app.model.VersionStamp(
                        new app.time.TimePoint(((android.database.Cursor) row).getLong(0), ((android.database.Cursor) row).getInt(1)))));
    }

    public void saveBundleMetadata(bundle.BundleMetadata metadata) {
        // INSERT OR REPLACE keeps one row per bundle id, so saving the same id again overwrites
        // its create time.
        app.time.TimePoint createTime = metadata.createTime.time;
        ((app.local.Database) first).execute("INSERT OR REPLACE INTO bundles (bundle_id, create_time_seconds, create_time_nanos) VALUES (?, ?, ?)",
                new Object[]{metadata.bundleId, createTime.seconds, createTime.nanos});
    }

    // The saved named query, or null; rows are read by DispatchHandler type 5.
    public Object getNamedQuery(String name) {
        // DispatchHandler type 5 decodes the row together with the name, and its value is returned
        // unchanged.
        return ((app.local.Database) first)
                .prepare("SELECT read_time_seconds, read_time_nanos, bundled_query_proto FROM named_queries WHERE name = ?").bind(name)
                .firstValue(new app.dispatch.DispatchHandler(this, 5, name));
    }

    public void saveNamedQuery(bundle.NamedQuery query) {
        app.model.Path path = query.bundledQuery.target.path;
        // For example, a target path of segments rooms, a, messages stores parent rooms, a and
        // query messages. Any limit kind other than LIMIT_TO_FIRST is stored as LAST.
        app.bundleproto.BundledQueryMessage message = new app.bundleproto.BundledQueryMessage(path.popLast().toString(), path.lastSegment(),
                query.bundledQuery.limitType == app.query.LimitKind.LIMIT_TO_FIRST ? app.bundleproto.LimitTypeMessage.FIRST : app.bundleproto.LimitTypeMessage.LAST);
        // A later save under the same name replaces the earlier row.
        app.time.TimePoint readTime = query.readTime.time;
        ((app.local.Database) first).execute("INSERT OR REPLACE INTO named_queries (name, read_time_seconds, read_time_nanos, bundled_query_proto) VALUES (?, ?, ?, ?)",
                new Object[]{query.name, readTime.seconds, readTime.nanos, message.d()});
    }
}

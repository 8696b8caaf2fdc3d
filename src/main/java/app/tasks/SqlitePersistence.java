/*
 * Opens, or creates, the database file named from a database id and a persistence key, and passes
 * it to Persistence. A new database has user version 0, so it gets every SCHEMA statement and then
 * version 1. clearPersistence deletes the same file that the constructor opens.
 */
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.firestore.J_2;

import java.io.File;

// Persistence in the database file named by database id and persistence key, created with the
// store's schema on first open.
public final class SqlitePersistence extends Persistence {
    /**
     * Runs in order on a new database. The insert gives target_globals its single row, which
     * TargetCache reads and updates as target_count.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE remote_documents (path TEXT PRIMARY KEY, path_length INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, contents BLOB)",
        "CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))",
        "CREATE TABLE targets (target_id INTEGER PRIMARY KEY, last_listen_sequence_number INTEGER, target_proto BLOB)",
        "CREATE TABLE target_documents (target_id INTEGER, path TEXT, sequence_number INTEGER, PRIMARY KEY (target_id, path))",
        "CREATE TABLE target_globals (target_count INTEGER)",
        "INSERT INTO target_globals (target_count) VALUES (0)",
        "CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER)",
        "CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)"
    };

    public SqlitePersistence(Context context, String databaseId, String persistenceKey) {
        super(open(context.getDatabasePath(databaseName(databaseId, persistenceKey))));
    }

    private static SQLiteDatabase open(File file) {
        // Creates the database directory if it is missing, because openOrCreateDatabase needs it
        // to exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 0 means no schema yet. Setting version 1 afterwards keeps later opens from
        // running SCHEMA again.
        if (db.getVersion() == 0) {
            for (String sql : SCHEMA) {
                db.execSQL(sql);
            }
            db.setVersion(1);
        }
        return db;
    }

    private static String databaseName(String databaseId, String persistenceKey) {
        // The key comes first, then the id: key "k1" and id "d1" give the prefix followed by
        // "k1.d1".
        return "firestore." + persistenceKey + "." + databaseId;
    }

    // Deletes the database file and its journal files.
    public static void clearPersistence(Context context, String databaseId, String persistenceKey) throws J_2 {
        File file = context.getDatabasePath(databaseName(databaseId, persistenceKey));
        // A missing file counts as already cleared. deleteDatabase also removes the journal files,
        // and a false result on an existing file becomes the thrown exception.
        if (file.exists() && !SQLiteDatabase.deleteDatabase(file)) {
            throw new J_2("Failed to clear persistence.");
        }
    }
}

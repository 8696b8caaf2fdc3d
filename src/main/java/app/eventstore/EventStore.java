/*
 * Stores upload events in three SQLite tables that are created on first open. persist writes an
 * event row, plus one event_metadata row per metadata entry, in one transaction. loadEvents reads
 * back the events whose backend name, priority ordinal and encoded extras equal a context's. Rows
 * match on the string extrasOf produces, so writes and reads must both use it.
 */
package app.eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.runtime.EventRecord;
import app.runtime.TransportContextImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps events for upload in SQLite: one row per event in events, its metadata in event_metadata
 * (deleted with the event) and the counts of dropped events per log source and reason.
 */
public final class EventStore extends SQLiteOpenHelper {
    /**
     * onCreate runs these in order; events has to exist before event_metadata, whose foreign key
     * refers to it.
     */
    public static final String[] SCHEMA = {
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " extras TEXT NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL,"
                + " value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))"
    };

    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        // Version 1: SQLiteOpenHelper calls onCreate only when it opens a database that has no
        // version yet.
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off on each connection; without this, deleting an event would
        // not cascade to its event_metadata rows.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    private static String extrasOf(TransportContextImpl context) {
        // Null extras become the empty string, which fits the NOT NULL column and is the value
        // loadEvents compares against. Other extras become unwrapped Base64, so the bytes can be
        // matched as text.
        return context.extras == null ? "" : Base64.encodeToString(context.extras, Base64.NO_WRAP);
    }

    /** Stores an event and its metadata for the context; returns its id. */
    public long persist(TransportContextImpl context, EventRecord event) {
        SQLiteDatabase db = getDatabase();
        // The event and its metadata commit together: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and every row rolls back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("backend_name", context.backendName);
            // The priority is stored as the enum ordinal, so reordering the priority constants
            // would change which stored rows a context matches.
            values.put("priority", context.priority.ordinal());
            values.put("extras", extrasOf(context));
            values.put("transport_name", event.transportName);
            values.put("timestamp_ms", event.timestampMillis);
            values.put("payload", event.payload);
            long id = db.insert("events", null, values);
            for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
                ContentValues metadata = new ContentValues();
                metadata.put("event_id", id);
                metadata.put("name", entry.getKey());
                metadata.put("value", entry.getValue());
                db.insert("event_metadata", null, metadata);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** At most limit events of the context, oldest first, without their metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, TransportContextImpl context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // Ordering by _id returns rows in insertion order, and limit caps how many come back.
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "payload"},
                "backend_name = ? AND priority = ? AND extras = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal()), extrasOf(context)},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Metadata is not queried, so each loaded event gets an empty map.
                EventRecord event = new EventRecord(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), new HashMap<>());
                events.add(new StoredEvent(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids as an SQL list, e.g. "(3,7,9)". */
    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            // Each id must be a Number, or the cast throws ClassCastException; an empty iterable
            // gives "()".
            list.append(((Number) iterator.next()).longValue());
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordLogEventDropped(long count, app.logging.DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        Object[] key = {logSource, reason.name()};
        // Creates the row at zero only when its (log_source, reason) key is missing, so the UPDATE
        // always has a row to add to; for example, two calls with count 5 leave 10.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.name()});
    }
}

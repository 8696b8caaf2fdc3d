package app.merged;

/** Builds a transport context. */
public class SharedBuilder {
    public String backendName;
    public app.priority.EventPriority priority;
    public byte[] extras;

    public SharedBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public app.runtime.TransportContextImpl build() {
        return new app.runtime.TransportContextImpl(backendName, priority, extras);
    }

    // As an SQL statement of the local store (app.local.Database.prepare): the database, the SQL
    // and the values bound to its ? in order.
    public android.database.sqlite.SQLiteDatabase database;
    public String sql;
    public Object[] args = new Object[0];

    public SharedBuilder bind(Object... args) {
        this.args = args;
        return this;
    }

    // Runs the statement with its values bound by type: null, whole numbers, blobs and text.
    public android.database.Cursor query() {
        return database.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    query.bindNull(i + 1);
                } else if (arg instanceof Number) {
                    query.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof byte[]) {
                    query.bindBlob(i + 1, (byte[]) arg);
                } else {
                    query.bindString(i + 1, arg.toString());
                }
            }
            return new android.database.sqlite.SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    public android.database.Cursor openCursor() {
        return query();
    }

    // Hands each row to the consumer and returns the number of rows.
    public int forEach(util.Consumer consumer) {
        int rows = 0;
        try (android.database.Cursor cursor = query()) {
            while (cursor.moveToNext()) {
                rows++;
                consumer.accept(cursor);
            }
        }
        return rows;
    }

    // The function's value for the first row, or for null when there is no row.
    public Object firstValue(app.fsutil.ValueFunction function) {
        try (android.database.Cursor cursor = query()) {
            return function.apply(cursor.moveToFirst() ? cursor : null);
        }
    }
}

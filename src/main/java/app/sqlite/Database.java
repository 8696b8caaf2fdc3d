package app.sqlite;

import android.database.sqlite.SQLiteDatabase;

/** An open database file and the id it is known by. */
public class Database {
    public final int id;
    public final String path;
    public final SQLiteDatabase sqlite;

    public Database(int id, String path) {
        this.id = id;
        this.path = path;
        this.sqlite = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public void close() {
        sqlite.close();
    }
}

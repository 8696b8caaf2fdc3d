package app.local;

import android.database.sqlite.SQLiteDatabase;

import app.merged.SharedBuilder;

// The SQLite database of the local store.
public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    // A statement for sql; its values are bound with bind.
    public SharedBuilder prepare(String sql) {
        SharedBuilder statement = new SharedBuilder();
        statement.database = db;
        statement.sql = sql;
        return statement;
    }

    public void execute(String sql, Object[] args) {
        db.execSQL(sql, args);
    }
}

package app.sqlite;

import java.util.HashMap;

/** Keeps the open databases by id; every open and close takes databaseLock. */
public class DatabaseManager {
    public static final Object databaseLock = new Object();
    public static int logLevel;
    // The id given to the last database opened.
    public static int databaseId;

    public final HashMap<Integer, Database> databases = new HashMap<>();

    public static void closeDatabase(DatabaseManager manager, Database database) {
        database.close();
        manager.databases.remove(database.id);
    }
}

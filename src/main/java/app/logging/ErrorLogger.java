package app.logging;

import java.io.Serializable;
import java.util.HashMap;

/** Writes keys and failed statements to a store. */
public interface ErrorLogger {
    void putSerializable(Serializable key);

    void logError(String sql, HashMap map);
}

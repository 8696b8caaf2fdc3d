/*
 * Declares the preference reads and writes and wires each one to a messenger channel. setUp
 * registers one handler per call through on. Each handler casts the incoming message to an
 * argument list, unpacks it by position, calls the matching method and sends back the result or
 * the caught exception as a list. Setter handlers return null, so their success reply is [null].
 */
package app.prefs;

import android.util.Log;

import app.messaging.Messenger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The preferences calls a messenger can reach, each on its own channel. */
public interface SharedPreferencesApi {
    Map<String, Object> getAllFiltered(List<String> allowList, PrefsOptions options);

    List<String> getKeysFiltered(List<String> allowList, PrefsOptions options);

    Long getLong(String key, PrefsOptions options);

    Boolean getBoolean(String key, PrefsOptions options);

    String getString(String key, PrefsOptions options);

    ArrayList<String> getStringList(String key, PrefsOptions options);

    Double getDouble(String key, PrefsOptions options);

    Encoded getListEncoding(String key, PrefsOptions options);

    void setBoolean(String key, boolean value, PrefsOptions options);

    void setLong(String key, long value, PrefsOptions options);

    void setDouble(String key, double value, PrefsOptions options);

    void setStringPref(String key, String value, PrefsOptions options);

    void setStringValue(String key, String value, PrefsOptions options);

    void setList(String key, List<String> list, PrefsOptions options) throws IOException;

    void clearKeys(List<String> allowList, PrefsOptions options);

    interface Call {
        Object run(List<Object> args) throws Exception;
    }

    /**
     * Registers every call on channel "SharedPreferencesApi.<call>.<suffix>". A message is the
     * list of arguments; the reply is [result], or [error class, error, stack trace] on failure.
     */
    static void setUp(Messenger messenger, SharedPreferencesApi api, String suffix) {
        // The suffix keeps registrations apart: with suffix "x", the first channel is
        // "SharedPreferencesApi.getAll.x".
        String s = "." + suffix;
        on(messenger, "getAll" + s, a -> api.getAllFiltered((List<String>) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getKeys" + s, a -> api.getKeysFiltered((List<String>) a.get(0), (PrefsOptions) a.get(1)));
        // Channel names differ from method names here. getInt reaches getLong,
        // getPlatformEncodedStringList reaches getStringList, and getStringList reaches
        // getListEncoding.
        on(messenger, "getInt" + s, a -> api.getLong((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getBool" + s, a -> api.getBoolean((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getString" + s, a -> api.getString((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getDouble" + s, a -> api.getDouble((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getPlatformEncodedStringList" + s, a -> api.getStringList((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "getStringList" + s, a -> api.getListEncoding((String) a.get(0), (PrefsOptions) a.get(1)));
        on(messenger, "setBool" + s, a -> {
            // The Boolean is unboxed, so a null argument throws NullPointerException, which on
            // turns into an error reply.
            api.setBoolean((String) a.get(0), (Boolean) a.get(1), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "setInt" + s, a -> {
            // Any Number is accepted and widened with longValue, so an Integer argument works as
            // well as a Long.
            api.setLong((String) a.get(0), ((Number) a.get(1)).longValue(), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "setDouble" + s, a -> {
            // The argument must be a Double. An Integer here throws ClassCastException and
            // produces an error reply.
            api.setDouble((String) a.get(0), (Double) a.get(1), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "setString" + s, a -> {
            api.setStringPref((String) a.get(0), (String) a.get(1), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "setEncodedStringList" + s, a -> {
            api.setStringValue((String) a.get(0), (String) a.get(1), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "setDeprecatedStringList" + s, a -> {
            // setList may throw IOException, which becomes an error reply like every other
            // Exception.
            api.setList((String) a.get(0), (List<String>) a.get(1), (PrefsOptions) a.get(2));
            return null;
        });
        on(messenger, "clear" + s, a -> {
            api.clearKeys((List<String>) a.get(0), (PrefsOptions) a.get(1));
            return null;
        });
    }

    private static void on(Messenger messenger, String name, Call call) {
        // The cast of message runs inside the try, so a message that is not a List also gets an
        // error reply.
        messenger.setMessageHandler("SharedPreferencesApi." + name, (message, reply) -> {
            Object answer;
            try {
                // singletonList also wraps a null result, so every successful call replies with a
                // one-element list.
                answer = Collections.singletonList(call.run((List<Object>) message));
            } catch (Exception e) {
                // Only Exception is caught. An Error thrown by a call leaves the handler before
                // reply is reached, so no reply is sent.
                answer = Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e));
            }
            reply.reply(answer);
        });
    }
}

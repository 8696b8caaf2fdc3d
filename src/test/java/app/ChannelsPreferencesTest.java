/*
 * Drives the shared-preferences plugin entirely through messenger calls, storing each value type
 * under its own key and reading it back to check the type survives. It also covers encoded string
 * lists, key filters for getAll and clear, and the key listing.
 */
package app;

import static org.junit.Assert.*;

import app.codec.Charset;
import app.plugins.bridge.PluginBridge;
import app.prefs.Encoded;
import app.prefs.Encoding;
import app.prefs.PrefsOptions;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsPreferencesTest {
    final DartMessenger messenger = new DartMessenger();
    final PrefsOptions options = new PrefsOptions("test_prefs");

    /**
     * Sends one call on the channel named after the method and returns the first element of the
     * reply list. The reply arrives synchronously, so reply[0] is set before it is read.
     */
    Object call(String name, Object... args) {
        Object[] reply = new Object[1];
        messenger.send("SharedPreferencesApi." + name + ".shared_preferences", Arrays.asList(args), r -> reply[0] = r);
        return ((List<?>) reply[0]).get(0);
    }

    @Test
    public void valuesSetThroughTheMessengerComeBackWithTheirTypes() {
        new PluginBridge(messenger, RuntimeEnvironment.getApplication(), new Charset());
        call("setBool", "b", true, options);
        // 7L is a long because getInt answers with 7L, not an Integer.
        call("setInt", "i", 7L, options);
        call("setDouble", "d", 2.5, options);
        call("setString", "s", "text", options);
        call("setDeprecatedStringList", "l", Arrays.asList("x", "y"), options);

        assertEquals(true, call("getBool", "b", options));
        assertEquals(7L, call("getInt", "i", options));
        assertEquals(2.5, call("getDouble", "d", options));
        assertEquals("text", call("getString", "s", options));
        assertEquals(Arrays.asList("x", "y"), call("getPlatformEncodedStringList", "l", options));
        // A list stored with the deprecated setter reads back from getStringList as
        // PLATFORM_ENCODED.
        assertEquals(Encoding.PLATFORM_ENCODED, ((Encoded) call("getStringList", "l", options)).type);
        assertNull(call("getString", "missing", options));
        // This string is stored and returned verbatim by getStringList, while the platform-encoded
        // getter gives null for it.
        String json = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu![\"z\"]";
        call("setEncodedStringList", "j", json, options);
        assertEquals(json, ((Encoded) call("getStringList", "j", options)).value);
        assertNull(call("getPlatformEncodedStringList", "j", options));

        // getAll filtered to d and l returns just those two entries.
        Map<?, ?> some = (Map<?, ?>) call("getAll", Arrays.asList("d", "l"), options);
        assertEquals(2, some.size());
        assertEquals(2.5, some.get("d"));
        assertEquals(Arrays.asList("x", "y"), some.get("l"));

        // clear with a key list removes only b and s, so the sorted key list shows d, i, j and l
        // left.
        call("clear", Arrays.asList("b", "s"), options);
        assertEquals(Arrays.asList("d", "i", "j", "l"), sorted((List<String>) call("getKeys", null, options)));
    }

    /**
     * Sorts in place by natural order, so the key check does not depend on storage order.
     */
    static List<String> sorted(List<String> list) {
        list.sort(null);
        return list;
    }
}

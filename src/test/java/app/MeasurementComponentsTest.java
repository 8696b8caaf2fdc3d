/*
 * Checks component support through three tests. Built components create LibraryVersion values
 * carrying a name and version, and registrars register encoders by type. A parcelable result is
 * written to a Parcel and read back field by field. A one-entry view is built over a key and value
 * array.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;
import app.components.*;
import app.core.ComponentLambda;
import app.dispatch.DispatchHandler;
import app.dispatch2.*;
import app.plugins.bridge.PluginBridge;
import app.version.LibraryVersion;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementComponentsTest {
    @Test // G5
    public void componentsReportLibraryVersionsAndEncodersRegister() {
        Context context = RuntimeEnvironment.getApplication();
        // The container resolves only Context and gives null for any other type.
        ComponentContainer container = type -> type == Context.class ? context : null;
        ComponentSpec targetSdk = ComponentBuilders.createContextComponent("android-target-sdk", new ComponentLambda(14));
        ComponentSpec plain = ComponentBuilders.createPlainComponent("kotlin", "1.9");
        // The handler named trace creates a LibraryVersion named after the component with version
        // "34"; the plain component's factory returns its fixed "1.9".
        LibraryVersion version = (LibraryVersion) new DispatchHandler("trace", 0, targetSdk).create(container);
        assertEquals(List.of("android-target-sdk", "34"), List.of(version.name, version.version));
        assertEquals("1.9", ((LibraryVersion) plain.factory.create(container)).version);

        PluginBridge config = new PluginBridge(8);
        // registerFactory returns the config itself, so calls can chain, and stores the registrar
        // in the map held in primary.
        assertSame(config, config.registerFactory(String.class, ComponentRegistrarA.INSTANCE));
        assertSame(ComponentRegistrarA.INSTANCE, ((Map) config.primary).get(String.class));
        new PluginBridge(10).registerFactory(Integer.class, ComponentRegistrarE.INSTANCE);
        // Registrar B raises ClassCastException when asked to encode a String.
        assertThrows(ClassCastException.class, () -> ComponentRegistrarB.INSTANCE.encode("x", null));
    }

    @Test // G6
    public void parcelableResultReadsBackItsFields() {
        ParcelableResult result = new ParcelableResult();
        result.status = new StatusInfo(7);
        result.message = "done";
        result.items = new ResultItem[]{new ResultItem("a"), new ResultItem("b")};
        result.tags = new String[]{"t1", "t2"};
        result.extras = new ExtraInfo[]{new ExtraInfo("x")};
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be reset to 0 before
        // CREATOR reads the fields back.
        parcel.setDataPosition(0);
        ParcelableResult read = ParcelableResult.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.status.code);
        assertEquals("done", read.message);
        assertEquals("b", read.items[1].value);
        assertArrayEquals(new String[]{"t1", "t2"}, read.tags);
        assertEquals("x", read.extras[0].value);
    }

    @Test // G8
    public void entrySetViewHoldsOneEntry() {
        Object[] state = {"k", "v"};
        EntrySetView entries = new EntrySetView(new FrozenMap(state), state);
        assertEquals(1, entries.size());
        assertTrue(entries.contains(new AbstractMap.SimpleEntry<>("k", "v")));
        assertEquals(List.of(Map.entry("k", "v")), new ArrayList<>(entries));
        Object[] copy = new Object[2];
        // The array holds the key followed by the value. copyIntoArray writes the single entry at
        // index 1 and returns 2, the next free index, and the iterator does not support remove.
        assertEquals(2, entries.copyIntoArray(1, copy));
        assertEquals(Map.entry("k", "v"), copy[1]);
        Iterator<Object> iterator = entries.iterator();
        iterator.next();
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }
}

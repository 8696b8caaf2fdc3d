/*
 * Checks three bridge behaviours: registering tile overlays by id, rejecting bad heatmap settings,
 * and turning channel replies into a value, a coded error or a connection error.
 */
package app;

import static org.junit.Assert.*;

import app.dispatch.DispatchHandler;
import app.heatmap.HeatmapSettings;
import app.imagepicker.TaggedDelegate;
import app.plugins.bridge.PluginBridge;
import com.google.android.gms.internal.measurement.*;
import io.flutter.plugins.googlemaps.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsMapsTest {

    /**
     * Builds an overlay message that carries only an id, which is all the registration needs.
     */
    static v0_2 overlay(String id) {
        v0_2 message = new v0_2();
        message.tileOverlayId = id;
        return message;
    }

    @Test
    public void tilesHeatmapsAndRepliesFollowTheirRules() {
        PluginBridge bridge = new PluginBridge(new w_2());
        T1_2 map = new T1_2();
        bridge.tertiary = map;
        // The repeated id a adds a third overlay to the map but replaces the first controller. Two
        // controllers remain, and a points at the last overlay.
        bridge.registerTileOverlays(Arrays.asList(overlay("a"), overlay("b"), overlay("a")));
        Map<String, D0_2> controllers = (Map<String, D0_2>) bridge.primary;
        assertEquals(2, controllers.size());
        assertEquals(3, map.overlays.size());
        assertSame(map.overlays.get(2), controllers.get("a").overlay);

        TaggedDelegate heatmap = new TaggedDelegate(0);
        heatmap.c(50);
        heatmap.G(0.0);
        heatmap.E(3.0);
        heatmap.h(null);
        HeatmapSettings settings = (HeatmapSettings) heatmap.target;
        assertEquals(50, settings.radius);
        assertEquals(3.0, settings.maxIntensity, 0);
        assertNull(settings.gradient);
        // Each call must throw IllegalArgumentException: 9 and 51 where 50 was accepted, 1.01
        // where 0.0 was, and an empty list.
        for (Runnable refused : new Runnable[] {() -> heatmap.c(9), () -> heatmap.c(51), () -> heatmap.G(1.01),
                () -> heatmap.C(new ArrayList())}) {
            try {
                refused.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }

        t0_2 tile = new t0_2();
        x0_2 callback = new x0_2();
        // A one-element reply is taken as the success value.
        new DispatchHandler(callback, 0, "tiles").reply(Collections.singletonList(tile));
        assertSame(tile, callback.value);
        // A three-element reply becomes an error whose code is the first element.
        new DispatchHandler(callback, 0, "tiles").reply(Arrays.asList("bad", "went wrong", 1));
        assertEquals("bad", ((x_2) callback.error).code);
        // A null reply means the channel was unreachable, and the message names the channel.
        new DispatchHandler(callback, 0, "tiles").reply(null);
        assertEquals("Unable to establish connection on channel: 'tiles'.", callback.error.getMessage());
    }
}

/*
 * Tests the measurement client against a fake MeasurementService under Robolectric. The manager
 * posts its work to the main looper, so tests drive it with ShadowLooper idling. Tasks send
 * consent and events through the connected service; the manager disconnects after an idle period,
 * and a later send is logged as a failure. TaskRunnable variants reply to X_2 receivers or store
 * results in AtomicReferences, each replying exactly once. Two usage loggers fill event info from
 * their constructor arguments, a cached or supplied install id, and language tags.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import app.consent.AppMeasurementManager;
import app.consent.ConsentSettingsTask;
import app.consent.TaskQueue;
import app.consent1.*;
import app.core.EventPayload;
import app.core.LogEvent;
import app.dispatch2.*;
import app.events.LoggedEvent;
import app.shared.*;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.MeasurementService;
import java.time.Clock;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    ServiceScope scope = new ServiceScope(RuntimeEnvironment.getApplication());
    AppMeasurementManager manager = new AppMeasurementManager(scope, new TaskQueue(Looper.getMainLooper()));
    MeasurementService service = new MeasurementService();

    @Test // G1
    public void consentIsSentAndIdleServiceDisconnects() {
        // The manager must be connected before the tasks run, or they have no service to send to.
        manager.connect(service);
        // Kind 0 sends storage consent and kind 1 sends DMA consent; each run adds one sent item,
        // and the first is AppInfo for package app.plugins.
        ConsentSettingsTask storage = new ConsentSettingsTask(0), dma = new ConsentSettingsTask(1);
        storage.manager = dma.manager = manager;
        storage.run();
        dma.run();
        assertEquals(2, service.sent.size());
        assertEquals("app.plugins", ((AppInfo) service.sent.get(0)).packageName);
        // Advancing the main looper by 61 seconds with no activity disconnects the manager. The
        // next storage send then logs the failure message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(manager.service);
        storage.run();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Failed to send storage consent settings to service")));
    }

    @Test // G2
    public void serviceTasksReplyOnce() {
        manager.connect(service);
        AppMeasurementDynamiteService host = new AppMeasurementDynamiteService(scope);
        EventParcel event = new EventParcel("open", new Bundle(), "app", 1L);
        X_2 unavailable = new X_2(), bundled = new X_2(), properties = new X_2();
        // Before the package below is installed, this task replies with an empty byte array; after
        // it is installed, the same task replies "id:open".
        new TaskRunnable(host, unavailable, event, "id").run();
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.setLongVersionCode(12451000);
        shadowOf(scope.context.getPackageManager()).installPackage(services);
        new TaskRunnable(host, bundled, event, "id").run();
        Bundle property = new Bundle();
        service.properties.put("p", List.of(property));
        service.triggerUris.put("app.plugins", List.of(property));
        // Kind 4 replies with the stored property list for key "p".
        new TaskRunnable((Object) "id", properties, (Object) "p", host, 4).run();
        AtomicReference<Object> fromScope = new AtomicReference<>(), uris = new AtomicReference<>();
        // Kind 3 with a ScopedTask stores the same list in fromScope instead of replying.
        new TaskRunnable((Object) "p", fromScope, (Object) "id", new ScopedTask(scope), 3).run();
        // The tap event is posted to the main looper; idling it delivers the event to the service
        // as its second sent item.
        new TaskRunnable(new app.scheduling.TaskOwner(new EventSink(manager, Clock.systemUTC())), "id", "tap", new Bundle()).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Kind 5 puts the trigger URIs for the manager's app info into uris.
        new TaskRunnable((Object) manager, uris, manager.getAppInfo(false), new Bundle(), 5).run();

        assertEquals(0, unavailable.received.get(0).getByteArray("r").length);
        assertEquals("id:open", new String(bundled.received.get(0).getByteArray("r")));
        assertEquals(List.of(property), properties.received.get(0).getParcelableArrayList("r"));
        // Each receiver has a reply at index 0 and the three sizes sum to 3, so each replied
        // exactly once.
        assertEquals(3, unavailable.received.size() + bundled.received.size() + properties.received.size());
        assertEquals(List.of(property), fromScope.get());
        assertEquals(List.of(property), uris.get());
        assertEquals("tap", ((EventParcel) service.sent.get(1)).name);
    }

    @Test // G3
    public void usageEventsReachTheTransportWithAppDetails() {
        List<LogEvent> sent = new ArrayList<>();
        // No cached install id is given, so the supplier's "fresh" is used.
        UsageLogger logger = new UsageLogger("app", "2.0", Optional.empty(), () -> "fresh", null, sent::add);
        LogEvent event = new LogEvent(new EventPayload(new EventDetails("")));
        // An empty library version in the event details is reported as "NA".
        new TaskRunnable(logger, event, EventType.API_CALL, "camera", 0).run();
        // With a cached install id, "cached" is used instead of the supplier's value, and library
        // version 1.4 passes through unchanged.
        SharedUsageLogger shared = new SharedUsageLogger("app", "2.0", Optional.of("cached"), () -> "fresh", null, sent::add);
        LoggedEvent logged = new LoggedEvent(new SharedEventPayload(new SharedEventDetails("1.4")));
        new TaskRunnable(shared, logged, SharedEventType.API_CALL, "maps", 1).run();

        assertEquals(List.of(event, logged), sent);
        assertEquals(EventType.API_CALL, ((EventPayload) event.payload).type);
        LogEventInfo info = event.info, sharedInfo = logged.info;
        assertEquals(List.of("app", "2.0", "NA", "camera", "fresh"),
                List.of(info.appId, info.appVersion, info.libraryVersion, info.eventSource, info.installId));
        assertEquals(List.of("1.4", "maps", "cached"), List.of(sharedInfo.libraryVersion, sharedInfo.eventSource, sharedInfo.installId));
        // Both loggers report the same language tags, here en-US.
        assertEquals(List.of("en-US"), info.languageTags);
        assertEquals(info.languageTags, sharedInfo.languageTags);
    }
}

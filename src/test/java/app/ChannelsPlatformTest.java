/*
 * Routes several plugin callbacks through a test DartMessenger whose handlers record each message
 * in sent. It checks the system UI change messages, the stream error and cancel, the app tasks,
 * connectivity changes and a database delete. Each section runs its task synchronously and asserts
 * on what reached the recorder or on the objects changed.
 */
package app;

import static org.junit.Assert.*;

import app.channel.MethodResult;
import app.core.ConnectivityReceiver;
import app.monitor.StateMonitor;
import app.dispatch.DispatchHandler;
import app.dispatch2.TaskRunnable;
import app.plugin.EventSinkHandle;
import app.runtime.DispatchRunnable;
import app.sqlite.Database;
import app.sqlite.DatabaseManager;
import app.streams.SnapshotStreamHandler;
import app.tasks.DispatchTask;
import app.tasks.ReleaseTask;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.platform.*;
import java.io.File;
import java.util.*;
import messages.ChannelInvoker;
import tasks.TaskCompletion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsPlatformTest {
    /**
     * Handlers registered on this messenger append every incoming message to sent.
     */
    final DartMessenger messenger = new DartMessenger();
    final List<Object> sent = new ArrayList<>();

    @Test
    public void platformChangesErrorsAndDeletesReachTheirReceivers() {
        messenger.setMessageHandler("flutter/platform", (message, reply) -> sent.add(message));
        messenger.setMessageHandler("snapshots", (message, reply) -> sent.add(message));
        e_2 platform = new e_2(new ChannelInvoker(messenger, "flutter/platform"));
        // Codes 0 and 6 send systemUIChange with true and then false, in that order.
        new ReleaseTask(0, 1, platform).run();
        new ReleaseTask(6, 1, platform).run();
        SnapshotStreamHandler handler = new SnapshotStreamHandler();
        // A stream failure sends an error whose first two fields are the plugin name and the
        // message, and it cancels the handler.
        new DispatchHandler(handler, 16, new EventSinkHandle(messenger, "snapshots")).onFailure(new Exception("gone"));

        assertEquals(Arrays.asList("SystemChrome.systemUIChange", Collections.singletonList(true)), sent.get(0));
        assertEquals(Arrays.asList("SystemChrome.systemUIChange", Collections.singletonList(false)), sent.get(1));
        List<?> error = (List<?>) sent.get(2);
        assertEquals(Arrays.asList("firebase_firestore", "gone"), error.subList(0, 2));
        assertTrue(handler.cancelled);

        new AppInstance("x");
        TaskCompletion first = new TaskCompletion(), second = new TaskCompletion();
        // After app x is created, the first task succeeds. Repeating it fails with
        // IllegalStateException.
        new DispatchTask("x", 18, first).run();
        new DispatchTask("x", 18, second).run();
        assertTrue(first.task.isSuccessful());
        assertTrue(second.task.getException() instanceof IllegalStateException);

        p_2 host = new p_2();
        new DispatchRunnable(4, host).run();
        assertFalse(host.shown);

        boolean[] active = {true};
        List<Boolean> flips = new ArrayList<>();
        ConnectivityReceiver receiver = new ConnectivityReceiver(0, new StateMonitor() {
            public boolean isActive() { return active[0]; }
            public void onStateChanged(boolean now) { flips.add(now); }
        });
        // The receiver reports only changes: two active receives yield one true, and switching to
        // inactive yields false.
        receiver.onReceive(null, null);
        receiver.onReceive(null, null);
        active[0] = false;
        receiver.onReceive(null, null);
        assertEquals(Arrays.asList(true, false), flips);

        // Clearing sent keeps the database reply apart from earlier messages.
        sent.clear();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.db");
        DatabaseManager manager = new DatabaseManager();
        Database database = new Database(1, file.getPath());
        manager.databases.put(1, database);
        // The task deletes the file and drops database 1 from the manager. It replies once with a
        // one-element list holding null.
        new TaskRunnable(file.getPath(), database, new MethodResult(sent::add), manager, 12).run();
        assertFalse(file.exists());
        assertTrue(manager.databases.isEmpty());
        assertEquals(Collections.singletonList(Collections.singletonList(null)), sent);
    }
}

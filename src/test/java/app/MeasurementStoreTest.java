/*
 * Checks, under Robolectric, an SQLite-backed event store and some small executors and task
 * adapters. The first test persists events, reads them back through a DispatchHandler over the
 * store's database, then deletes one and records dropped counts through an UploadWorker, checking
 * tables with raw SQL. The second test runs executors on a direct executor so order and permits
 * can be asserted at once.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.dispatch.DispatchHandler;
import app.eventstore.*;
import app.priority.EventPriority;
import app.runtime.*;
import app.scheduling.UploadWorker;
import app.tasks.DispatchTask;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.*;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStoreTest {
    @Test // G4
    public void eventsLoadByPriorityDeleteByIdAndDropsAreCounted() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), "events.db", new StoreConfig(3));
        TransportContextImpl normal = new TransportContextImpl("cct", EventPriority.DEFAULT, new byte[]{1});
        TransportContextImpl urgent = new TransportContextImpl("cct", EventPriority.HIGHEST, new byte[]{1});
        long first = store.persist(normal, new EventRecord("log", 1, new byte[]{7}, Map.of("net", "wifi")));
        store.persist(urgent, new EventRecord("log", 2, new byte[]{8}, Map.of()));
        store.persist(urgent, new EventRecord("log", 3, new byte[]{9}, Map.of()));
        // Different backend, null extras and an empty payload; the loads below go through the
        // "cct" context only.
        store.persist(new TransportContextImpl("other", EventPriority.DEFAULT, null), new EventRecord("log", 4, new byte[0], Map.of()));
        SQLiteDatabase db = store.getDatabase();

        List<StoredEvent> events = (List<StoredEvent>) new DispatchHandler(store, 0, normal).apply(db);
        // Timestamps 2 and 3 belong to the highest-priority events, yet they come back from the
        // default-priority load, in order 1, 2, 3.
        assertEquals(List.of(1L, 2L, 3L), List.of(events.get(0).event.timestampMillis, events.get(1).event.timestampMillis, events.get(2).event.timestampMillis));
        assertEquals(Map.of("net", "wifi"), events.get(0).event.metadata);
        assertArrayEquals(new byte[]{7}, events.get(0).event.payload);

        UploadWorker worker = new UploadWorker(store, store);
        new DispatchHandler(worker, 23, List.of(first)).execute2();
        assertEquals(2, ((List) new DispatchHandler(store, 0, normal).apply(db)).size());
        // Only the first event had metadata, so an empty event_metadata table shows its rows were
        // deleted with it.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM event_metadata"));
        new DispatchHandler(worker, 24, new HashMap<>(Map.of("maps", 2))).execute2();
        new DispatchHandler(worker, 24, new HashMap<>(Map.of("maps", 3))).execute2();
        // Both reports share source and reason, so they add up in one row: 2 + 3 = 5.
        assertEquals(5, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'maps' AND reason = 'INVALID_PAYLOD'"));
    }

    /**
     * Reads column 0 of the first row; moveToFirst's result is not checked, so the query must
     * return a row.
     */
    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test // G7
    public void executorsReleasePermitsKeepRunTimeLoadValuesAndFinishJobs() {
        List<String> ran = new ArrayList<>();
        // Runs each task on the calling thread, so order and permits can be checked right after
        // execute.
        Executor direct = Runnable::run;
        SemaphoreExecutor semaphore = new SemaphoreExecutor(1, direct);
        BoundedExecutor bounded = new BoundedExecutor(1, direct);
        TimestampedRunner timed = new TimestampedRunner(direct);
        semaphore.execute(() -> ran.add("12"));
        bounded.execute(() -> ran.add("14"));
        timed.execute(() -> ran.add("13"));
        assertEquals(List.of("12", "14", "13"), ran);
        assertEquals(List.of(1, 1), List.of(semaphore.semaphore.availablePermits(), bounded.semaphore.availablePermits()));
        assertTrue(timed.lastRunTime > 0);
        Runnable failing = () -> { throw new IllegalStateException("task"); };
        assertThrows(IllegalStateException.class, () -> semaphore.execute(failing));
        assertThrows(IllegalStateException.class, () -> bounded.execute(failing));
        // Still 1 after the tasks threw, so a failing task does not keep its permit.
        assertEquals(List.of(1, 1), List.of(semaphore.semaphore.availablePermits(), bounded.semaphore.availablePermits()));

        tasks.TaskCompletion loaded = new tasks.TaskCompletion(), failed = new tasks.TaskCompletion();
        new DispatchTask((services.ValueLoader) () -> "value", 21, loaded).run();
        new DispatchTask((services.ValueLoader) () -> { throw new IllegalStateException("no"); }, 21, failed).run();
        assertEquals("value", loaded.task.getResult());
        // The loader's exception becomes the completion's failure; run() itself did not throw.
        assertEquals("no", failed.task.getException().getMessage());

        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Null job parameters still lead the service to report its job finished.
        new DispatchTask(service, 23, (JobParameters) null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}

/*
 * Defers one of many unrelated jobs to a Runnable: four untyped slots plus an integer kind, and
 * run() switches on the kind. Depending on the kind, the job posts measurement service tasks,
 * bundles events through a consent service, logs events, fills usage-log metadata, closes stream
 * listeners, releases shared resources, deletes a database or closes a menu. Constructors differ
 * in how their arguments map onto the slots, and two of them fix the kind. Each case casts the
 * slots itself, so the creator must put matching objects in matching slots. Kind 2 can queue a
 * kind 6 runnable.
 */
package app.dispatch2;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Each case in run() casts these to the types it needs, so a wrong object in a slot only
     * fails, with ClassCastException, when the task runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object name;
    public final int kind; // selects the task performed by run()

    /**
     * Maps each argument onto the slot of the same name; the third argument must be an Enum.
     */
    public TaskRunnable(Object first, Object second, Enum third, String name, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.name = name;
    }

    /**
     * Used by kind 12. Under the shared database lock, it closes the database in first through the
     * manager in third when first is non-null, then deletes the file at the path in name. Failures
     * are logged and not rethrown, and success(null) goes to the result in second after the lock
     * is released, even if deletion failed.
     */
    private final void deleteDatabase() {
        synchronized (app.sqlite.DatabaseManager.databaseLock) {
            app.sqlite.Database database = (app.sqlite.Database) first;
            if (database != null) {
                app.sqlite.DatabaseManager.closeDatabase((app.sqlite.DatabaseManager) third, database);
            }
            try {
                if (app.sqlite.LogLevels.hasVerboseLevel(app.sqlite.DatabaseManager.logLevel)) {
                    Log.d("Sqflite", "delete database " + (String) name);
                }
                String path = (String) name;
                SQLiteDatabase.deleteDatabase(new File(path));
            } catch (Exception e) {
                Log.e("Sqflite", "error " + e + " while closing database " + app.sqlite.DatabaseManager.databaseId);
            }
        }
        ((app.channel.MethodResult) second).success(null);
    }

    @Override
    public void run() {
        // Only kind 6 assigns this, and it stays null unless the service returns bytes.
        byte[] result = null;
        switch (kind) {
            case 4: {
                // Kind 4 reads app info and posts a ServiceTask carrying the app id from name, the
                // property name from second and the consumer from first.
                app.consent.AppMeasurementManager manager = app.util.Util.scopeOf(((AppMeasurementDynamiteService) third).c);
                app.consent1.AppInfo info = manager.getAppInfo(false);
                String propertyName = (String) second;
                com.google.android.gms.internal.measurement.X_2 consumer = (com.google.android.gms.internal.measurement.X_2) first;
                String appId = (String) name;
                manager.post(new app.consent1.ServiceTask(manager, appId, propertyName, info, consumer));
                return;
            }
            case 3: {
                // Kind 3 works like kind 4 through a ScopedTask's scope, but hands over the
                // AtomicReference in first, and here the app id comes from second and the property
                // name from name.
                app.consent.AppMeasurementManager manager = app.util.Util.scopeOf((app.consent1.ServiceScope) ((app.consent1.ScopedTask) third).scope);
                app.consent1.AppInfo info = manager.getAppInfo(false);
                AtomicReference reference = (AtomicReference) first;
                String propertyName = (String) name;
                String appId = (String) second;
                manager.post(new app.consent1.ServiceTask(manager, reference, propertyName, appId, info, 0));
                return;
            }
            case 6: {
                // Kind 6 is queued by kind 2. With no service it only logs. The finally step runs
                // on every path, so the consumer in second always hears back: the bundled bytes,
                // or null after a missing service or a RemoteException.
                try {
                    app.consent.AppMeasurementManager manager = (app.consent.AppMeasurementManager) third;
                    app.consent.IConsentService service = manager.service;
                    if (service == null) {
                        manager.log().error.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        String appId = (String) name;
                        result = service.bundleEvent((app.consent1.EventParcel) first, appId);
                        manager.resetIdleTimer();
                    }
                } catch (RemoteException e) {
                    ((app.consent.AppMeasurementManager) third).log().error.log("Failed to send event to the service to bundle", e);
                } finally {
                    ((app.consent.AppMeasurementManager) third).resultReporter().sendBytes((com.google.android.gms.internal.measurement.X_2) second, result);
                }
                return;
            }
            case 7: {
                // Kind 7 builds an event from the String in first and the Bundle in second with
                // origin "auto" and the current time, then logs it through the sink held by the
                // TaskOwner in third.
                app.consent1.EventSink owner = (app.consent1.EventSink) ((app.scheduling.TaskOwner) third).target;
                app.consent1.EventBuilder helper = owner.eventBuilder();
                owner = (app.consent1.EventSink) ((app.scheduling.TaskOwner) third).target;
                // requireNonNull throws NullPointerException if there is no clock. The timestamp
                // itself comes from System.currentTimeMillis, not from the clock.
                Objects.requireNonNull(owner.clock());
                long timestamp = System.currentTimeMillis();
                app.consent1.EventParcel event = helper.build((String) first, (Bundle) second, "auto", timestamp, false);
                app.common.Checks.notNull(event);
                owner.logEvent(event, (String) name);
                return;
            }
            case 5: {
                AtomicReference location;
                location = (AtomicReference) first;
                // Kind 5 answers a caller waiting on the AtomicReference in first. Holding its
                // lock is what Object.notify requires, and the notify in finally wakes one waiter
                // even when no service is bound or the call fails, leaving the reference unset.
                synchronized (location) {
                    try {
                        app.consent.IConsentService service = ((app.consent.AppMeasurementManager) name).service;
                        if (service == null) {
                            ((app.consent.AppMeasurementManager) name).log().error.log("Failed to get trigger URIs; not connected to service");
                        } else {
                            app.consent1.AppInfo info = (app.consent1.AppInfo) second;
                            Bundle params = (Bundle) third;
                            ((AtomicReference) first).set(service.getTriggerUris(info, params));
                            ((app.consent.AppMeasurementManager) name).resetIdleTimer();
                        }
                    } catch (RemoteException e) {
                        ((app.consent.AppMeasurementManager) name).log().error.log("Failed to get trigger URIs; remote exception", e);
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            case 0: {
                // Kind 0 completes a usage-log event before sending it. The event type from third
                // goes into the payload, and the app ids, language tags, install id and extras
                // come from the logger in first.
                UsageLogger owner = (UsageLogger) first;
                app.core.LogEvent event = (app.core.LogEvent) second;
                EventType eventType = (EventType) third;
                String eventSource = (String) name;
                Objects.requireNonNull(owner);
                app.core.EventPayload payload = (app.core.EventPayload) event.payload;
                payload.type = eventType;
                EventDetails data = (EventDetails) payload.details;
                String version;
                // The version falls back to "NA" when there are no details or the version is null
                // or empty.
                if (data != null) {
                    version = data.version;
                    if (version != null && !version.isEmpty()) {
                        app.common.Checks.notNull(version);
                    } else {
                        version = "NA";
                    }
                } else {
                    version = "NA";
                }
                LogEventInfo detail = new LogEventInfo();
                detail.appId = owner.appId;
                detail.appVersion = owner.appVersion;
                TagList tags;
                // The tags are built once from the system configuration and then reused from the
                // static field; the class lock stops two threads from both building and publishing
                // a list.
                synchronized (UsageLogger.class) {
                    tags = UsageLogger.languageTags;
                    if (tags == null) {
                        LocaleList locales = app.locale.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        app.locale.LocaleListView view = new app.locale.LocaleListView(new app.locale.PlatformLocaleList(locales));
                        TagListBuilder builder = new TagListBuilder(0);
                        for (int index = 0; index < view.size(); index++) {
                            Locale locale = view.impl.locales.get(index);
                            builder.add(locale.toLanguageTag());
                        }
                        tags = builder.build();
                        UsageLogger.languageTags = tags;
                    }
                }
                detail.languageTags = tags;
                detail.enabled = Boolean.TRUE;
                detail.libraryVersion = version;
                detail.eventSource = eventSource;
                // A cached install id is used when present; otherwise installIdSource is asked on
                // each event.
                detail.installId = owner.cachedInstallId.isPresent() ? (String) owner.cachedInstallId.get() : owner.installIdSource.get();
                detail.logVersion = 10;
                detail.extras = owner.extras;
                event.info = detail;
                owner.transport.send(event);
                return;
            }
            case 1: {
                // Kind 1 mirrors kind 0 for the shared logger types, but builds its tag list by
                // hand.
                app.shared.SharedUsageLogger owner = (app.shared.SharedUsageLogger) first;
                app.events.LoggedEvent event = (app.events.LoggedEvent) second;
                app.shared.SharedEventType eventType = (app.shared.SharedEventType) third;
                String eventSource = (String) name;
                app.shared.SharedEventPayload payload = (app.shared.SharedEventPayload) event.payload;
                payload.eventType = eventType;
                app.shared.SharedEventDetails details = (app.shared.SharedEventDetails) payload.details;
                String version;
                if (details != null) {
                    version = details.version;
                    if (version == null || version.isEmpty()) {
                        version = "NA";
                    }
                } else {
                    version = "NA";
                }
                LogEventInfo data = new LogEventInfo();
                data.appId = owner.appId;
                data.appVersion = owner.appVersion;
                app.shared.TagArrayList tags;
                synchronized (app.shared.SharedUsageLogger.class) {
                    tags = app.shared.SharedUsageLogger.languageTags;
                    if (tags == null) {
                        LocaleList locales = app.locale.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                        app.locale.LocaleListView view = new app.locale.LocaleListView(new app.locale.PlatformLocaleList(locales));
                        // The tags go into an array that starts at 4 slots; an empty locale list
                        // yields the shared EMPTY list instead of a new one.
                        Object[] elements = new Object[4];
                        int count = 0;
                        int index = 0;
                        while (index < view.size()) {
                            Locale locale = view.impl.locales.get(index);
                            String tag = locale.toLanguageTag();
                            Objects.requireNonNull(tag);
                            int newCount = count + 1;
                            int length = elements.length;
                            if (length < newCount) {
                                // grow by about half, as a dynamic array does
                                int capacity = length + (length >> 1) + 1;
                                // Growth only happens when count equals length, so length +
                                // length/2 + 1 reaches newCount unless the sum wraps. For example,
                                // the fifth tag grows the array from 4 slots to 7, and the eighth
                                // from 7 to 11.
                                if (capacity < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    capacity = highestOneBit + highestOneBit;
                                }
                                // A negative value means the sum wrapped, so the capacity is
                                // clamped to Integer.MAX_VALUE.
                                if (capacity < 0) {
                                    capacity = Integer.MAX_VALUE;
                                }
                                elements = Arrays.copyOf(elements, capacity);
                            }
                            elements[count] = tag;
                            index++;
                            count = newCount;
                        }
                        if (count == 0) {
                            tags = app.shared.TagArrayList.EMPTY;
                        } else {
                            tags = new app.shared.TagArrayList(count, elements);
                        }
                        app.shared.SharedUsageLogger.languageTags = tags;
                    }
                }
                data.languageTags = tags;
                data.enabled = Boolean.TRUE;
                data.libraryVersion = version;
                data.eventSource = eventSource;
                data.installId = owner.cachedInstallId.isPresent() ? (String) owner.cachedInstallId.get() : owner.installIdSource.get();
                data.logVersion = 10;
                data.extras = owner.extras;
                event.info = data;
                owner.transport.send(event);
                return;
            }
            case 2: {
                // Kind 2: a non-zero availability result means the service can't be used, so a
                // warning is logged and the consumer in first gets an empty byte array at once.
                app.consent.AppMeasurementManager manager = app.util.Util.scopeOf(((AppMeasurementDynamiteService) third).c);
                app.base.ResultReporter reporter = manager.resultReporter();
                int availability = app.availability.ServicesAvailability.INSTANCE.check(((app.consent1.ServiceScope) reporter.scope).context, 12451000);
                com.google.android.gms.internal.measurement.X_2 consumer = (com.google.android.gms.internal.measurement.X_2) first;
                if (availability != 0) {
                    manager.log().warn.log("Not bundling data. Service unavailable or out of date");
                    manager.resultReporter().sendBytes(consumer, new byte[0]);
                } else {
                    app.consent1.EventParcel event = (app.consent1.EventParcel) second;
                    String appId = (String) name;
                    // This call resolves to the constructor whose third parameter is a String, so
                    // manager lands in third, event in first, appId in name and consumer in
                    // second, which are the slots kind 6 reads.
                    manager.post(new TaskRunnable(manager, event, appId, consumer, 6));
                }
                return;
            }
            case 8: {
                // Kinds 8 to 10 deliver a close with the status in first, the progress in second
                // and the metadata in third.
                app.rpc.CallStatus status = (app.rpc.CallStatus) first;
                ((app.transport.StreamState) name).closeListener(status, (app.transport.CallProgress) second, (app.rpc.CallMetadata) third);
                return;
            }
            case 9: {
                app.transport.StreamListener listener = ((app.transport.ListenerWrapper) name).listener;
                app.transport.CallProgress progress = (app.transport.CallProgress) second;
                app.rpc.CallMetadata metadata = (app.rpc.CallMetadata) third;
                listener.onClosed((app.rpc.CallStatus) first, progress, metadata);
                return;
            }
            case 10: {
                app.transport.BufferingStream stream = (app.transport.BufferingStream) name;
                // The flag is set before onClosed runs, so anything the listener does on this
                // thread already sees the stream as closed.
                stream.listenerClosed = true;
                app.transport.StreamListener listener = stream.listener;
                app.transport.CallProgress progress = (app.transport.CallProgress) second;
                app.rpc.CallMetadata metadata = (app.rpc.CallMetadata) third;
                listener.onClosed((app.rpc.CallStatus) first, progress, metadata);
                return;
            }
            case 11:
                // Kind 11 closes the instance in third only if the entry in first has no
                // references once the lock is held. The finally step removes the entry even if
                // close throws, and when the last entry goes, the destroyer is shut down and
                // cleared.
                synchronized ((app.transport.SharedResources) name) {
                    if (((app.transport.ResourceEntry) first).refCount == 0) {
                        try {
                            ((app.transport.ResourceKind) second).close(third);
                        } finally {
                            ((app.transport.SharedResources) name).instances.remove((app.transport.ResourceKind) second);
                            if (((app.transport.SharedResources) name).instances.isEmpty()) {
                                ((app.transport.SharedResources) name).destroyer.shutdown();
                                ((app.transport.SharedResources) name).destroyer = null;
                            }
                        }
                    }
                }
                return;
            case 12: {
                deleteDatabase();
                return;
            }
            default: {
                // Any kind not listed lands here. The entry's menu is closed with closeImmediately
                // set on the popup reached through name, then reset. The item in second then
                // triggers performItemAction on the menu in third only if it is enabled and has a
                // sub-menu.
                app.menu.CascadingMenuEntry entry = (app.menu.CascadingMenuEntry) first;
                if (entry != null) {
                    io.grpc.okhttp.internal.f_2 hoverListener = (io.grpc.okhttp.internal.f_2) name;
                    ((app.menu.CascadingPopup) hoverListener.U).closeImmediately = true;
                    entry.menu.close(false);
                    ((app.menu.CascadingPopup) hoverListener.U).closeImmediately = false;
                }
                app.menu.MenuItemModel item = (app.menu.MenuItemModel) second;
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((app.menu.MenuModel) third).performItemAction(item, null, 4);
                }
                return;
            }
        }
    }

    /**
     * The first argument goes to name, and the rest fill first, second and third in order.
     */
    public TaskRunnable(Object name, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.name = name;
    }

    /**
     * Puts third first and types name as String; case 2 relies on this overload when it queues
     * kind 6.
     */
    public TaskRunnable(Object third, Object first, String name, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.name = name;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 7, with the owner in third and the String and Bundle that case 7 passes to build
     * in first and second.
     */
    public TaskRunnable(app.scheduling.TaskOwner owner, String name, String first, Bundle second) {
        this.kind = 7;
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = owner;
    }

    /**
     * Fixes kind 2, with the service in third, the consumer in first, the event in second and the
     * app id in name.
     */
    public TaskRunnable(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.X_2 first, app.consent1.EventParcel second,
            String name) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.name = name;
        this.third = service;
    }
}

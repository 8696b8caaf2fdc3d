// Stand-in for the remote measurement service: records what it is sent and answers from it; no IPC.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import app.consent1.AppInfo;
import app.consent1.EventParcel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementService implements app.consent.IConsentService {
    /** Consent infos and events in the order they arrived. */
    public final List<Object> sent = new ArrayList<>();
    /** Trigger URIs per package name, and properties per property name, as answered. */
    public final Map<String, List<Bundle>> triggerUris = new HashMap<>();
    public final Map<String, List<Bundle>> properties = new HashMap<>();

    @Override
    public void sendStorageConsent(AppInfo info) {
        sent.add(info);
    }

    @Override
    public void sendDmaConsent(AppInfo info) {
        sent.add(info);
    }

    @Override
    public void logEvent(EventParcel event, String appId) {
        sent.add(event);
    }

    /** The bundle is the event name and app id; the event is kept like a logged one. */
    @Override
    public byte[] bundleEvent(EventParcel event, String appId) {
        sent.add(event);
        return (appId + ":" + event.name).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public List<Bundle> getTriggerUris(AppInfo info, Bundle params) {
        return triggerUris.getOrDefault(info.packageName, new ArrayList<>());
    }

    @Override
    public List<Bundle> getProperties(String name, String appId, AppInfo info) {
        return properties.getOrDefault(name, new ArrayList<>());
    }
}

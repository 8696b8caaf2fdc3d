package app.dispatch2;

import java.util.Optional;
import java.util.function.Supplier;

/** Sends usage events, with the app's details, to its transport. */
public class UsageLogger {
    /** The system's language tags, built once per process. */
    public static TagList languageTags;

    public final String appId;
    public final String appVersion;
    public final Optional cachedInstallId;
    public final Supplier<String> installIdSource;
    public final Object extras;
    public final Transport transport;

    public UsageLogger(String appId, String appVersion, Optional cachedInstallId, Supplier<String> installIdSource,
            Object extras, Transport transport) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.cachedInstallId = cachedInstallId;
        this.installIdSource = installIdSource;
        this.extras = extras;
        this.transport = transport;
    }

    /** Where usage events go. */
    public interface Transport {
        void send(app.core.LogEvent event);
    }
}

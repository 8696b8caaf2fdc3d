package app.shared;

import java.util.Optional;
import java.util.function.Supplier;

/** The usage logger of the shared library copy; it keeps its own language tags. */
public final class SharedUsageLogger extends app.dispatch2.UsageLogger {
    public static TagArrayList languageTags;

    public SharedUsageLogger(String appId, String appVersion, Optional cachedInstallId, Supplier<String> installIdSource,
            Object extras, Transport transport) {
        super(appId, appVersion, cachedInstallId, installIdSource, extras, transport);
    }
}

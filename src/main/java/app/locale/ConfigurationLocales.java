/*
 * Returns the configuration's locale list from Configuration.getLocales, available from API 24.
 */
package app.locale;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationLocales {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}

package app.locale;

import android.os.LocaleList;

/** The platform's locale list, held as it is. */
public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}

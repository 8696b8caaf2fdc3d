package app.locale;

/** A view of a locale list over its platform implementation. */
public final class LocaleListView {
    public final PlatformLocaleList impl;

    public LocaleListView(PlatformLocaleList impl) {
        this.impl = impl;
    }

    public int size() {
        return impl.locales.size();
    }
}

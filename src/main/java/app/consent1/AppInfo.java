package app.consent1;

/** What the measurement service is told about the app a call is made for. */
public final class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}

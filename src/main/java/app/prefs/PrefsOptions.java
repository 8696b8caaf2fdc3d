package app.prefs;

/** Which preferences file a call works on; null means the app's default file. */
public class PrefsOptions {
    public final String fileName;

    public PrefsOptions(String fileName) {
        this.fileName = fileName;
    }
}

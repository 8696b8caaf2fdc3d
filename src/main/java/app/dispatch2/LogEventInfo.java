package app.dispatch2;

/** The app's details attached to a usage event before it is sent. */
public final class LogEventInfo {
    public String appId;
    public String appVersion;
    public app.shared.TagArrayList languageTags;
    public Boolean enabled;
    public String libraryVersion;
    public String eventSource;
    public String installId;
    public int logVersion;
    public Object extras;
}

package app.media;

// One picked media item and the local path resolved for it.
public class MediaEntry {
    public String path;
    public boolean hasPath;
    public String sandboxPath;
}

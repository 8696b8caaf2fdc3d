package app.versions;

/** The library version a component factory makes; it is the registered app.version.LibraryVersion. */
public final class LibraryVersion extends app.version.LibraryVersion {
    public LibraryVersion(String name, String version) {
        super(name, version);
    }
}

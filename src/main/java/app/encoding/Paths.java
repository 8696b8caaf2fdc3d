package app.encoding;

// The path encoding under the name the caches use.
public final class Paths extends PathEncoder {
}

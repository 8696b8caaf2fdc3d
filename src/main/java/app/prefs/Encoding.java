package app.prefs;

/** How a stored string list is encoded. */
public enum Encoding {
    JSON_ENCODED,
    PLATFORM_ENCODED,
    UNEXPECTED_STRING
}

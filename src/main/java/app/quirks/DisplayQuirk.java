package app.quirks;

/** Marks a device whose display needs special handling. */
public class DisplayQuirk {
}

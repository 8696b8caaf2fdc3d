package app.quirks;

import app.quirkset.QuirkSet;

import java.util.ArrayList;

/** The quirks of the device the code runs on; the camera stand-in has none. */
public final class DeviceQuirks {
    public static final QuirkSet INSTANCE = new QuirkSet(new ArrayList<>());
}

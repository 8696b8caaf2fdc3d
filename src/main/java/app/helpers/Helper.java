package app.helpers;

// The image picker's helper, kept by ActivityHolder.
public class Helper {
}

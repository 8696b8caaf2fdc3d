package app.options;

// The image picker's options handed to ActivityHolder.
public class Options {
}

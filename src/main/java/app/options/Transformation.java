package app.options;

// Options passed along with a resource to a transcoder.
public class Transformation {
}

package app.camera;

/** The string joining helpers under the name this package's callers use. */
public class StringFormat extends app.text.StringFormat {
}

package app.dispatch2;

/** The property under which an encoder field's number and encoding are declared. */
public interface ProtoField {
}

package app.model;

// Document type as the local store names it; the values are those of Type.
public interface DocState {
    Type INVALID = Type.INVALID;
}

package app.widgets;

/** How a widget dimension is sized. */
public enum Behaviour {
    FIXED,
    MATCH_CONSTRAINT
}

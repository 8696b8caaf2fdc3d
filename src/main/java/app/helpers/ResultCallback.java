package app.helpers;

// Listener that ActivityHolder keeps for the picker's result.
public interface ResultCallback {
}

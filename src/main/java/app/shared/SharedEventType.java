/*
 * The kinds of shared usage event; API_CALL is the only one.
 */
package app.shared;

public enum SharedEventType {
    API_CALL
}

/*
 * Kinds of usage event; an API call is the only one defined.
 */
package app.dispatch2;

public enum EventType {
    API_CALL
}

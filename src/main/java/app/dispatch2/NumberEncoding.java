/*
 * Names the ways a field number is encoded; only DEFAULT exists.
 */
package app.dispatch2;

public enum NumberEncoding {
    DEFAULT
}

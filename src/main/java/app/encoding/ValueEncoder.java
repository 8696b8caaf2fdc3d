/*
 * An ObjectEncoder under the encoding package's name; adds no methods.
 */
package app.encoding;

public interface ValueEncoder extends app.encoder.ObjectEncoder {
}

/*
 * Converts header values between Java strings and US-ASCII bytes, in both directions.
 */
package rpc;

import app.net.Marshaller;

import java.nio.charset.StandardCharsets;

// Header values as plain ASCII strings.
public class AsciiMarshaller implements Marshaller {
    @Override
    public byte[] toBytes(Object value) {
        // Non-ASCII characters are encoded as '?'.
        return ((String) value).getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public Object parse(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}

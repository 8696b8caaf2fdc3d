package app.loader;

import java.security.MessageDigest;

// Adds an option's value to a cache key digest.
public interface ErrorListener {
    void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest);
}

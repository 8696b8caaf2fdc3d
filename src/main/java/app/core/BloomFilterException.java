package app.core;

// An invalid bloom filter definition.
public class BloomFilterException extends Exception {
    public BloomFilterException(String message) {
        super(message);
    }
}

package app.net;

import rpc.AsciiKey;

// A header key under the name the request headers use.
public class MetadataKey extends AsciiKey {
    public MetadataKey(String name, Marshaller marshaller) {
        super(name, marshaller);
    }
}

package rpc;

import app.net.Marshaller;

import java.util.Locale;

// A header name, kept in lower case, with the marshaller of its value.
public class AsciiKey {
    public final String name;
    public final Marshaller marshaller;

    public AsciiKey(String name, Marshaller marshaller) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.marshaller = marshaller;
    }
}

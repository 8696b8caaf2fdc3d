package app.net;

import java.util.BitSet;

import rpc.HeaderKeys;

// The valid header-name characters under the name the request headers use.
public class AsciiSet extends HeaderKeys {
    public static final BitSet chars = validChars;
}

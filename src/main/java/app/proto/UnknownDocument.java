package app.proto;

import app.time.TimePoint;

import com.google.protobuf.a_2;

// Stored form of a document known to exist with unknown contents: its name and version.
public final class UnknownDocument extends a_2 {
    public String name;
    public TimePoint version;

    public static a_2.Builder newBuilder() {
        return new a_2.Builder(new UnknownDocument());
    }

    public static void setName(UnknownDocument message, String value) {
        message.name = value;
    }

    public static void setVersion(UnknownDocument message, TimePoint value) {
        message.version = value;
    }
}

package app.proto;

import app.time.TimePoint;

import com.google.protobuf.a_2;

// Stored form of a document known not to exist: its name and the version it was missing at.
public final class MissingDocument extends a_2 {
    public String name;
    public TimePoint readTime;

    public static a_2.Builder newBuilder() {
        return new a_2.Builder(new MissingDocument());
    }

    public static void setName(MissingDocument message, String value) {
        message.name = value;
    }

    public static void setReadTime(MissingDocument message, TimePoint value) {
        message.readTime = value;
    }
}

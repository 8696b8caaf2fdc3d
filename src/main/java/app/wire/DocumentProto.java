/*
 * Carries a stored document's name, field map and update time, with static helpers that write
 * those fields straight into a given message.
 */
package app.wire;

import app.time.TimePoint;

import com.google.protobuf.a_2;

import java.util.HashMap;
import java.util.Map;

// Stored form of an existing document: its name, fields and update time.
public final class DocumentProto extends a_2 {
    public String name;
    public final HashMap<String, Object> fields = new HashMap<>();
    public TimePoint updateTime;

    public static a_2.Builder newBuilder() {
        return new a_2.Builder(new DocumentProto());
    }

    public static void setName(DocumentProto message, String value) {
        message.name = value;
    }

    /**
     * Returns the message's own map, so entries a caller puts land in the message itself.
     */
    public static Map<String, Object> mutableFields(DocumentProto message) {
        return message.fields;
    }

    public static void setUpdateTime(DocumentProto message, TimePoint value) {
        message.updateTime = value;
    }
}

package app.firestoreproto;

import java.util.Map;

// The server's reply to an aggregation: one result holding a value per server alias.
public class AggregateReply {
    public static class Result {
        private final Map<String, ProtoValue> fields;

        public Result(Map<String, ProtoValue> fields) {
            this.fields = fields;
        }

        public Map<String, ProtoValue> getFieldsMap() {
            return fields;
        }
    }

    private final Result result;

    public AggregateReply(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}

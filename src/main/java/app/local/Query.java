package app.local;

import app.async.Placeholders;
import app.merged.SharedBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// A query over many values: each build takes the next chunk of values, so that with args at most
// 900 values are bound, into head + "?, ?, ..." + tail.
public final class Query {
    public int kind;
    public Database db;
    public String head;
    public List<?> args;
    public String tail;
    public Iterator<?> values;

    public Query() {
    }

    public Query(Database db, String head, List<?> args, List<?> values, String tail) {
        this.db = db;
        this.head = head;
        this.args = args;
        this.values = values.iterator();
        this.tail = tail;
    }

    public SharedBuilder build() {
        ArrayList<Object> bound = new ArrayList<>(args);
        int count = 0;
        while (values.hasNext() && count < 900 - args.size()) {
            bound.add(values.next());
            count++;
        }
        return db.prepare(head + Placeholders.join(count, "?", ", ") + tail).bind(bound.toArray());
    }
}

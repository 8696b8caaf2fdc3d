package app.select;

import java.util.List;

// Hears the picked media once every path is resolved.
public interface Cleaner {
    void onComplete(List list);
}

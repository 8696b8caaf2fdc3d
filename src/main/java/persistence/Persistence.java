package persistence;

import app.tasks.ReferenceDelegate;

// The local store's persistence, as seen by code that only releases references.
public interface Persistence {
    ReferenceDelegate getReferenceDelegate();
}

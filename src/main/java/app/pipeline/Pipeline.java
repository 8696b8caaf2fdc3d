/*
 * Holds five final references that the constructor sets once. Nothing here checks them for null,
 * and the objects they point to may still change.
 */
package app.pipeline;

import app.cache.Cache;
import app.codec.Charset;
import app.scheduling.Clock;
import app.scheduling.Settings;
import app.store.Store;

// An event pipeline: its codec, cache, store, settings and clock.
public class Pipeline {
    public final Charset codec;
    public final Cache cache;
    public final Store store;
    public final Settings settings;
    public final Clock clock;

    public Pipeline(Charset codec, Cache cache, Store store, Settings settings, Clock clock) {
        this.codec = codec;
        this.cache = cache;
        this.store = store;
        this.settings = settings;
        this.clock = clock;
    }
}

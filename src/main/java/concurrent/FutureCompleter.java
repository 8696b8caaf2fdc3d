package concurrent;

import java.util.concurrent.CompletableFuture;

/** Completes the future it is; tag keeps the label of the code that took it. */
public class FutureCompleter extends CompletableFuture<Object> {
    public volatile Object tag;

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}

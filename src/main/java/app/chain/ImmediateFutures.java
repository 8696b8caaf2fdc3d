/*
 * Shares one future already completed with null.
 */
package app.chain;

import java.util.concurrent.CompletableFuture;

public final class ImmediateFutures {
    public static final CompletableFuture<Object> NULL_RESULT = CompletableFuture.completedFuture(null);
}

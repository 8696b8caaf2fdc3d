package app.chain;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

/** A future that later steps are chained to. */
public class FutureChain extends CompletableFuture<Object> {
    public static FutureChain from(CompletableFuture<?> future) {
        FutureChain chain = new FutureChain();
        chain.follow(future);
        return chain;
    }

    // Completes as future completes, with its value or its failure.
    void follow(CompletableFuture<?> future) {
        future.whenComplete((value, error) -> {
            if (error == null) {
                complete(value);
            } else {
                completeExceptionally(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        });
    }

    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}

package app.chain;

import app.tasks.ProviderInitStep;

import java.util.concurrent.Executor;

public final class FutureOps {
    // When input succeeds, step runs on executor and the result follows the future it returns.
    public static FutureChain transformAsync(FutureChain input, ProviderInitStep step, Executor executor) {
        FutureChain result = new FutureChain();
        input.addListener(() -> {
            if (input.isCompletedExceptionally()) {
                result.follow(input);
                return;
            }
            try {
                result.follow(step.apply(input.join()));
            } catch (RuntimeException e) {
                result.completeExceptionally(e);
            }
        }, executor);
        return result;
    }
}

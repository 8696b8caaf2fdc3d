/*
 * Each stream callback wraps its event in a task and puts it on the channel's AsyncQueue, so the
 * event is handled there rather than on the calling thread. Any throwable raised while building or
 * enqueueing the task, including from request, goes to the owner's error handler instead of
 * propagating.
 */
package app.core;

import app.net.ClientListener;
import app.net.Metadata;
import app.net.Status;
import app.net.StreamCall;
import app.tasks.DispatchTask;

// Forwards stream events to the channel's queue; failures go to the owner's error handler.
public final class ResponseObserver extends ClientListener {
    public final ResponseOwner owner;
    public final ResponseState channel;
    /**
     * The call at index 0 is used to request further messages, so it must be set before the first
     * message arrives.
     */
    public final StreamCall[] calls;

    public ResponseObserver(ResponseOwner owner, ResponseState channel, StreamCall[] calls) {
        this.owner = owner;
        this.channel = channel;
        this.calls = calls;
    }

    @Override
    public final void onClose(Status status, Metadata metadata) {
        try {
            ResponseState responseState = this.channel;
            // Close events use task code 7 and header events use code 6. onMessage uses a
            // MessageTask instead.
            DispatchTask task = new DispatchTask(responseState, 7, status);
            ((AsyncQueue) responseState.queue).enqueue(task);
        } catch (Throwable th) {
            this.owner.errorHandler.handle(th);
        }
    }

    @Override
    public final void onHeaders(Metadata metadata) {
        try {
            ResponseState responseState = this.channel;
            DispatchTask task = new DispatchTask(responseState, 6, metadata);
            ((AsyncQueue) responseState.queue).enqueue(task);
        } catch (Throwable th) {
            this.owner.errorHandler.handle(th);
        }
    }

    @Override
    public final void onMessage(com.google.protobuf.a_2 message) {
        try {
            ResponseState responseState = this.channel;
            // The new count is saved only after the enqueue succeeds. If enqueue throws,
            // responseCount is unchanged and no further message is requested.
            int count = responseState.responseCount + 1;
            MessageTask task = new MessageTask(count, 0, responseState, message);
            ((AsyncQueue) responseState.queue).enqueue(task);
            responseState.responseCount = count;
            // Asks for exactly one more message after each one is queued, so messages are pulled
            // one at a time.
            this.calls[0].request(1);
        } catch (Throwable th) {
            this.owner.errorHandler.handle(th);
        }
    }

    /**
     * Readiness events are ignored.
     */
    @Override
    public final void onReady() {}
}

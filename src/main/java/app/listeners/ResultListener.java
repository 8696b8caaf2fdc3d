package app.listeners;

import app.requests.RequestWrapper;
import app.tasks.RequestBinding;

/** Kind 3, the only one built, records a finished request on its binding. */
public final class ResultListener implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object subject;

    public ResultListener(Object owner, int kind, Object subject) {
        this.owner = owner;
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public void run() {
        ((RequestBinding) owner).completed.add((RequestWrapper) subject);
    }
}

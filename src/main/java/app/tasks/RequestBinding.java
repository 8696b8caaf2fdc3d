package app.tasks;

import app.requests.RequestWrapper;

import java.util.ArrayList;

/** What a kind 15 DispatchRunnable needs to send a request, and the requests that have finished. */
public final class RequestBinding {
    public final Object config;
    public final Object factory;
    public final Object executorHolder;
    public final ArrayList<RequestWrapper> completed = new ArrayList<>();

    public RequestBinding(Object config, Object factory, Object executorHolder) {
        this.config = config;
        this.factory = factory;
        this.executorHolder = executorHolder;
    }
}

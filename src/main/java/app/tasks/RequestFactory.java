package app.tasks;

import app.requests.RequestWrapper;

/** Starts a request and returns its PendingResult. */
public interface RequestFactory {
    Object apply(RequestWrapper request);
}

package app.service;

import app.request.RequestParams;

// A remote service that answers a request.
public interface ServiceApi {
    Object call(RequestParams request, CallOptions options);
}

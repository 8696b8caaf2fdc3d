// Stand-in for a remote service client: keeps the last request and its options, answers with the reply set on it.
package app.service;

import app.request.RequestParams;

public class ServiceClient implements ServiceApi {
    public RequestParams lastRequest;
    public CallOptions lastOptions;
    public Object reply;

    @Override
    public Object call(RequestParams request, CallOptions options) {
        lastRequest = request;
        lastOptions = options;
        return reply;
    }
}

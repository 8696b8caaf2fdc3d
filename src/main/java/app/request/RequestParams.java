package app.request;

// A request to a service; what it asks is up to the service.
public class RequestParams {
}

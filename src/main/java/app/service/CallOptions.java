package app.service;

// Options a service call is made with; the defaults carry nothing.
public class CallOptions {
}

package app.core;

// Owns the calls of a channel; errors raised while handing on call events go to its handler.
public class ResponseOwner {
    public interface ErrorHandler {
        void handle(Throwable error);
    }

    public final ErrorHandler errorHandler;

    public ResponseOwner(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}

package app.grpc;

// Keys of the custom options a balancer reads.
public final class Balancer {
    public static final String OPTION_KEY = "health-consumer-listener";

    private Balancer() {
    }
}

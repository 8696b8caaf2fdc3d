package app.provider;

/** The camera provider; its init chain is built under lock. */
public class CameraProviderImpl {
    public final Object lock = new Object();
}

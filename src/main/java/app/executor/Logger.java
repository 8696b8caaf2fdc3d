package app.executor;

/** The tagged logger under the name the camera code uses. */
public class Logger extends util.Logger {
}

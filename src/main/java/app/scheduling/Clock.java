package app.scheduling;

// Time source of a pipeline.
public class Clock {
}

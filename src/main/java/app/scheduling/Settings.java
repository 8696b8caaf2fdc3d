package app.scheduling;

// Scheduling settings of a pipeline.
public class Settings {
}

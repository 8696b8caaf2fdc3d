package app.clock;

import app.di.Provider;

// Provider of the Clock.
public interface ClockProvider extends Provider {
}

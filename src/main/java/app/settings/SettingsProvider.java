package app.settings;

import app.di.Provider;

// Provider of the Settings.
public interface SettingsProvider extends Provider {
}

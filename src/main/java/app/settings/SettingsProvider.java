package app.settings;

// Supplies the Settings on each get().
public interface SettingsProvider {
    Object get();
}

package app.scheduling;

// Name under which a backend delegate is registered.
public class Moniker {
}

package services;

/** Loads a value; DispatchTask 21 hands the value or the failure to its completion. */
public interface ValueLoader {
    Object load() throws Exception;
}

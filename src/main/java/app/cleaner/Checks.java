package app.cleaner;

/** The not-null check under the name the bridge uses. */
public class Checks extends app.lang.Checks {
}

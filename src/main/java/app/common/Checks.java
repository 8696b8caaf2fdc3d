package app.common;

/** The not-null check under the name the measurement code uses. */
public class Checks extends app.lang.Checks {
}

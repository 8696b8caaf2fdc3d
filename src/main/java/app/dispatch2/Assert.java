package app.dispatch2;

/** The internal assertions under the name the dispatch code uses. */
public class Assert extends support.Assert {
}

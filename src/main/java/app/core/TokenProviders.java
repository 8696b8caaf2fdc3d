/*
 * Keeps both providers side by side, fixed at construction; neither is checked for null here.
 */
package app.core;

import app.auth.TokenProvider;

// The sign-in and app check token providers.
public class TokenProviders {
    public final TokenProvider authProvider;
    public final TokenProvider appCheckProvider;

    public TokenProviders(TokenProvider authProvider, TokenProvider appCheckProvider) {
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}

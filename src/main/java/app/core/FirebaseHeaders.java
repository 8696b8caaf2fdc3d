/*
 * Holds three ASCII-marshalled metadata keys for Firebase client headers: log type, client and GMP
 * id. Alongside them it keeps two providers and a token provider, passed in and stored as given.
 */
package app.core;

import app.auth.TokenProvider;
import app.net.Marshaller;
import app.net.Metadata;
import app.net.MetadataKey;
import app.provider.Provider;

public final class FirebaseHeaders {
    public static final MetadataKey logTypeHeader;
    public static final MetadataKey clientHeader;
    public static final MetadataKey gmpIdHeader;

    static {
        // All three keys share the ASCII marshaller, so their header values are sent as text.
        Marshaller marshaller = Metadata.asciiMarshaller;
        logTypeHeader = new MetadataKey("x-firebase-client-log-type", marshaller);
        clientHeader = new MetadataKey("x-firebase-client", marshaller);
        gmpIdHeader = new MetadataKey("x-firebase-gmpid", marshaller);
    }

    public final Provider primaryProvider;

    public final Provider secondaryProvider;

    public final TokenProvider tokenProvider;

    /**
     * Stores the three collaborators without checks; null is accepted.
     */
    public FirebaseHeaders(Provider primaryProvider, Provider secondaryProvider, TokenProvider tokenProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tokenProvider = tokenProvider;
    }

}

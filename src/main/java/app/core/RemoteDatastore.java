package app.core;

// The backend connection with the token providers its requests use.
public class RemoteDatastore extends remote.RemoteDatastore {
    public final TokenProviders tokenProviders;

    public RemoteDatastore(TokenProviders tokenProviders) {
        this.tokenProviders = tokenProviders;
    }
}

package remote;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

// The backend connection; response headers named here are logged when debug logging is on.
public class RemoteDatastore {
    public static final Set<String> LOGGED_HEADERS = new HashSet<>(Arrays.asList("date", "server", "via", "x-request-id"));
}

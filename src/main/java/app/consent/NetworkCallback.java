package app.consent;

import java.io.IOException;
import java.util.Map;

/**
 * Interface that needs to be implemented to receive the result once a network request is completed.
 */
public interface NetworkCallback {
    /**
     * Single abstract method, so a lambda can implement it.
     */
    public void onNetworkResult(String url, int status, IOException error, byte[] resource,
                                Map responseHeaders);
}

/*
 * Builds the error reported when a channel cannot connect, with the channel name shown in quotes.
 */
package app.dispatch2;

import io.flutter.plugins.googlemaps.x_2;

/** Errors of channel calls. */
public final class ChannelErrors {
    private ChannelErrors() {
    }

    public static x_2 createConnectionError(String channelName) {
        return new x_2("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }
}

package app.plugin;

import app.messaging.Messenger;

import java.util.Arrays;

/** The sending end of an event channel: each event goes to the channel as a message. */
public class EventSinkHandle {
    public final Messenger messenger;
    public final String channel;

    public EventSinkHandle(Messenger messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    public void error(String code, String message, Object details) {
        messenger.send(channel, Arrays.asList(code, message, details), null);
    }
}

package messages;

import app.messaging.Messenger;
import app.plugin.ReplyHandler;

import java.util.Arrays;

/** Invokes methods on the other side of a named channel: each call is sent as [method, arguments]. */
public class ChannelInvoker {
    public final Messenger messenger;
    public final String name;

    public ChannelInvoker(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, ReplyHandler reply) {
        messenger.send(name, Arrays.asList(method, arguments), reply);
    }
}

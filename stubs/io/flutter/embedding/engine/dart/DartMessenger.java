// Stand-in for the engine side of the messenger: no engine runs, each message goes in-process to
// the handler registered for its channel.
package io.flutter.embedding.engine.dart;

import app.messaging.Messenger;
import app.plugin.ReplyHandler;

import java.util.HashMap;

public class DartMessenger implements Messenger {
    public final HashMap<String, Handler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        handlers.put(channel, handler);
    }

    // A message to a channel without a handler is answered with null.
    @Override
    public void send(String channel, Object message, ReplyHandler reply) {
        Handler handler = handlers.get(channel);
        ReplyHandler answer = reply != null ? reply : r -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}

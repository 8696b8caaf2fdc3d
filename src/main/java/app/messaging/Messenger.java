package app.messaging;

import app.plugin.ReplyHandler;

/** Sends messages to named channels and hands messages arriving on a channel to its handler. */
public interface Messenger {

    interface Handler {
        void onMessage(Object message, ReplyHandler reply);
    }

    void setMessageHandler(String channel, Handler handler);

    void send(String channel, Object message, ReplyHandler reply);
}

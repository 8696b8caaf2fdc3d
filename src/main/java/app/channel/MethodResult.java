package app.channel;

import app.plugin.ReplyHandler;

import java.util.Arrays;
import java.util.Collections;

/**
 * Answers one method call: a result is replied as a one-element list, an error as the list of
 * code, message and details.
 */
public class MethodResult {
    public final ReplyHandler reply;

    public MethodResult(ReplyHandler reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        reply.reply(Collections.singletonList(result));
    }

    public void error(String code, String message, Object details) {
        reply.reply(Arrays.asList(code, message, details));
    }
}

/*
 * Checks how plugin callbacks turn failures and task results into MethodResult replies, how an
 * instance token is stored in shared preferences, and how two background intent tasks run. Replies
 * land in one ordered list, so later assertions read fixed indexes.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import app.tasks.DispatchTask;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.util.concurrent.CountDownLatch;
import messages.ChannelInvoker;
import app.apierrors.ResolvableError;
import app.channel.MethodResult;
import app.dispatch.DispatchHandler;
import app.iid.TokenResult;
import app.location.LocationClient;
import app.messaging.MessagingPlugin;
import app.plugins.bridge.PluginBridge;
import app.taskapi.ResultSource;
import com.google.firebase.iid.FirebaseInstanceId;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsResultsTest {

    @Test
    public void resultsCarryTheCodesAndTheTokenIsStored() throws Exception {
        List<Object> replies = new ArrayList<>();
        MethodResult result = new MethodResult(replies::add);
        LocationClient client = new LocationClient(null);
        // A ResolvableError with status 8502 maps to SERVICE_STATUS_DISABLED and an
        // IllegalStateException to SERVICE_STATUS_ERROR, each with null details.
        new DispatchHandler(client, 0, result).onFailure(new ResolvableError(8502, null));
        new DispatchHandler(client, 0, result).onFailure(new IllegalStateException());
        assertEquals(Arrays.asList(
                Arrays.asList("SERVICE_STATUS_DISABLED", "Failed to get location. Location services disabled", null),
                Arrays.asList("SERVICE_STATUS_ERROR", "Unexpected error type received", null)), replies);
        ResultSource failed = new ResultSource();
        failed.setException(new Exception("no id"));
        // A failed task gives an error reply whose details map has code unknown and repeats the
        // message.
        new DispatchHandler(new MessagingPlugin(), 18, result).onComplete(failed.task);
        assertEquals(Arrays.asList("firebase_messaging", "no id", Map.of("code", "unknown", "message", "no id")),
                replies.get(2));
        ResultSource done = new ResultSource();
        done.setResult("id");
        // A successful task replies with its result alone, at index 3.
        new DispatchHandler(new MessagingPlugin(), 18, result).onComplete(done.task);
        assertEquals(Collections.singletonList("id"), replies.get(3));

        Context context = RuntimeEnvironment.getApplication();
        PluginBridge bridge = new PluginBridge(new FirebaseInstanceId(context, "123", "1.0"), "entity", "scope", "");
        assertEquals("tok", ((TokenResult) bridge.storeInstanceToken("tok").result).token);
        // The token is stored as JSON with a token field, under a key joining 123, T, entity and
        // scope with |.
        String stored = context.getSharedPreferences("com.google.android.gms.appid", 0).getString("123|T|entity|scope", null);
        assertEquals("tok", new JSONObject(stored).getString("token"));

        DartMessenger messenger = new DartMessenger();
        // The handler echoes each message back, so the background call gets an answer.
        messenger.setMessageHandler("background", (message, reply) -> reply.reply(message));
        FlutterFirebaseMessagingBackgroundService.b0 =
                new FlutterFirebaseMessagingBackgroundService(new ChannelInvoker(messenger, "background"));
        CountDownLatch latch = new CountDownLatch(1);
        // Running this task counts the latch down to zero before returning.
        new DispatchTask(new Intent(), 19, latch).run();
        assertEquals(0, latch.getCount());

        Intent intent = new Intent();
        List<String> steps = new ArrayList<>();
        services.IntentHandler service = new services.IntentHandler() {
            public void handleIntent(Intent i) { steps.add("handled"); }
            public void handle(Intent i) { steps.add("finished"); }
        };
        // Code 20 calls handleIntent, and completing the done task then calls handle, giving the
        // recorded order.
        new DispatchTask(service, 20, intent).run();
        new DispatchHandler(service, 0, intent).onComplete(done.task);
        assertEquals(Arrays.asList("handled", "finished"), steps);
    }
}

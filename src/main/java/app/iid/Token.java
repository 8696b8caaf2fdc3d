package app.iid;

import org.json.JSONException;
import org.json.JSONObject;

/** The stored form of an instance token: JSON with the token, app version and time stamp. */
public final class Token {
    private Token() {
    }

    // Null when the values cannot be put in JSON.
    public static String build(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}

package app.dispatch2;

import java.util.HashMap;

/** The details map an error is sent with. */
public final class ErrorDetails {
    private ErrorDetails() {
    }

    public static HashMap toMap(Exception exception) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", "unknown");
        details.put("message", exception.getMessage());
        return details;
    }
}

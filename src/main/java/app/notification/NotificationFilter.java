package app.notification;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * Decides whether a notification may be received or opened.
 */
public interface NotificationFilter {
    /**
     * The Boolean answer goes to the continuation, not the Object return value.
     */
    Object canReceiveNotification(JSONObject data, Continuation<? super Boolean> continuation);

    Object canOpenNotification(Activity activity, JSONObject data, Continuation<? super Boolean> continuation);
}

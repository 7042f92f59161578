package app.notification;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

import kotlin.Unit;

/**
 * Handles notifications when they are opened or received.
 */
public interface NotificationHandler {
    /**
     * called when a notification is opened
     */
    public Object onNotificationOpened(
            Activity activity,
            JSONArray message,
            Continuation<? super Unit> continuation
    );

    /**
     * called when a notification is received
     */
    public Object onNotificationReceived(Object notification, Continuation<? super Unit> continuation);
}

package app.notification;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

import app.result.ReceiptResult;

import app.notificationdata.Notification2;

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
            Continuation<? super ReceiptResult> cancellationSignal
    );

    /**
     * called when a notification is received
     */
    public Object onNotificationReceived(Notification2 notification, Continuation<? super ReceiptResult> cancellationSignal);
}

/*
 * Reports a notification as received or opened, given its id, app id, subscription id and push
 * platform. Each method takes a Continuation and returns Object, the form a Kotlin suspend
 * function has when called from Java.
 */
package notification;

import app.push.PushPlatform;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import kotlin.Unit;

public interface NotificationService {

    public Object updateNotificationAsReceived(String notificationId, String appId,
            String subscriptionId, PushPlatform platform, Continuation<? super Unit> continuation);

    /**
     * Unlike the received report, this one declares JSONException.
     */
    public Object updateNotificationAsOpened(String notificationId, String appId,
            String subscriptionId, PushPlatform platform, Continuation<? super Unit> continuation)
            throws JSONException;
}

package notification;

import com.onesignal.common.exceptions.BackendException;

import app.push.PushPlatform;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import result.ReceiptResult;

/**
 * Kotlin suspend-style methods: the Continuation receives the ReceiptResult, and the returned
 * Object follows the coroutine calling convention.
 */
public interface NotificationService {

    public Object updateNotificationAsReceived(String notificationId, String appId,
            String subscriptionId, PushPlatform platform, Continuation<? super ReceiptResult> params)
            throws BackendException;

    /**
     * Unlike the received update, this one may also throw JSONException.
     */
    public Object updateNotificationAsOpened(String notificationId, String appId,
            String subscriptionId, PushPlatform platform, Continuation<? super ReceiptResult> params)
            throws BackendException, JSONException;
}

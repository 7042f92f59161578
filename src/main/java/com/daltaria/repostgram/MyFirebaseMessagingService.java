/*
 * Receives Firebase push messages, logs the sender and the notification's title and body, and
 * posts them as a NotiEvent on the default EventBus.
 */
package com.daltaria.repostgram;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.e("test","From: " + remoteMessage.getFrom());
        // Data-only messages have no notification part, so they are logged by sender only and no
        // event is posted.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.e("test","Title: " + remoteMessage.getNotification().getTitle());
        Log.e("test","Body: " + remoteMessage.getNotification().getBody());

        EventBus.getDefault().post(new NotiEvent(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody()));
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and turns notification payloads into system
 * notifications. onMessageReceived branches on the message title. "rate" posts a notification
 * whose tap opens RateUsWebView with the body as its link. "rate2" posts a RateDialogTask to the
 * main thread. Any other title goes to showNotification on API 26 and up, or to
 * showLegacyNotification below that. Messages without a notification part only log their sender.
 */
package com.elvaren.reposta.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.RateUsWebView;
import com.elvaren.reposta.utils.ToastHelper;
import com.elvaren.reposta.utils.NotificationHelper;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final String TAG = "MessagingService";
    public static WindowManager.LayoutParams layoutParams;


    /**
     * Runs when FCM issues a new registration token; the token is only written to the log under
     * the "mytoken" tag and is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("mytoken", "Refreshed token: " + token);
    }

    /**
     * Builds the notification through NotificationHelper.createNotification, which
     * onMessageReceived only reaches from API 26 up. Any Exception is printed and swallowed, so a
     * failed notification does not propagate to the caller.
     */
    public static void showNotification(Context context, String title, String message) {
        try {
            // A varying request code keeps each PendingIntent separate, so later notifications do
            // not take over an earlier one's intent.
            int requestId = ToastHelper.randomNumber(5);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed and it is
            // brought forward instead of being stacked again.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the intent fire once. FLAG_IMMUTABLE stops other apps from
            // filling in its extras, and newer Android versions require a mutability flag.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId,
                    notificationIntent, PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_IMMUTABLE);
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationHelper notificationHelper = new NotificationHelper(context);
            Notification.Builder builder = notificationHelper.createNotification(title, message, pendingIntent, sound);
            // The id is drawn separately from the request code. Posting with an id already on
            // screen would replace that notification instead of adding a new one.
            int notificationId = ToastHelper.randomNumber(5);
            notificationHelper.getNotificationManager().notify(notificationId, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the notification by hand with NotificationCompat for devices below API 26, passing no
     * channel id.
     */
    public static void showLegacyNotification(Context context, String title, String message) {
        try {
            int requestId = ToastHelper.randomNumber(5);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId,
                    notificationIntent, PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_IMMUTABLE);
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound);

            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,null);
            builder.setSmallIcon(R.drawable.ic_download_yellow);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setAutoCancel(true);
            builder.setSound(sound);
            // On pre-O devices, high priority is what lets the notification appear as a heads-up
            // banner.
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int notificationId = ToastHelper.randomNumber(5);
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        // getFrom gives the sender id or topic the message came through.
        Log.d(TAG, "From: " + message.getFrom());

        if (message.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            // Titles are matched after trimming and lowercasing, so " Rate " and "RATE" both take
            // this branch. Any title other than "rate" or "rate2", or none, falls through to a
            // plain notification.
            if (String.valueOf(message.getNotification().getTitle()).trim().toLowerCase().equals("rate")) {
                // From API 26 (O) notifications go through NotificationHelper; older versions
                // build them with NotificationCompat.Builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // The body is read twice: it is shown as the notification text and also sent
                    // as the link, so a "rate" push carries its target in the body.
                    String title = message.getNotification().getTitle();
                    String body = message.getNotification().getBody();
                    String url = message.getNotification().getBody();

                    int requestId = ToastHelper.randomNumber(5);

                    Intent notificationIntent = new Intent(this, RateUsWebView.class);
                    // RateUsWebView receives the link under the key "link".
                    notificationIntent.putExtra("link", url);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestId,
                            notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);
                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    Notification.Builder builder = notificationHelper.createNotification(title, body, pendingIntent, sound);
                    int notificationId = ToastHelper.randomNumber(5);
                    notificationHelper.getNotificationManager().notify(notificationId, builder.build());
                } else {
                    String title = message.getNotification().getTitle();
                    String body = message.getNotification().getBody();
                    String url = message.getNotification().getBody();

                    int requestId = ToastHelper.randomNumber(5);
                    Intent notificationIntent = new Intent(this, RateUsWebView.class);
                    notificationIntent.putExtra("link", url);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestId, notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);

                    // This branch only runs below API 26, so the builder is created without a
                    // channel id.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);
                    builder.setSmallIcon(R.drawable.ic_download_yellow);
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setAutoCancel(true);
                    builder.setSound(sound);
                    builder.setContentIntent(pendingIntent);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    int notificationId = ToastHelper.randomNumber(5);
                    notificationManager.notify(notificationId, builder.build());
                }
            } else if (String.valueOf(message.getNotification().getTitle()).trim().toLowerCase().equals("rate2")) {
                System.out.println("Rate2 Working here");

                // FirebaseMessagingService calls onMessageReceived on a background thread. Posting
                // to the main looper moves the dialog work onto the UI thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                mainHandler.post(new RateDialogTask(this));
            } else {
                // Here a non-rate title and body are forwarded unchanged, and the helper is picked
                // by API level just as in the "rate" branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showNotification(this, message.getNotification().getTitle(), message.getNotification().getBody());
                } else {
                    showLegacyNotification(this, message.getNotification().getTitle(), message.getNotification().getBody());
                }
            }
        }
    }
}

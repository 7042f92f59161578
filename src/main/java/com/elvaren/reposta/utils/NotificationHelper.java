package com.elvaren.reposta.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.elvaren.reposta.R;

/**
 * Helper class to manage notification channels, and create notifications.
 */
public final class NotificationHelper extends ContextWrapper {

    public final Context context;
    public NotificationManager notificationManager;


    /**
     * Registers notification channels, which can be used later by individual notifications.
     *
     * @param ctx The application context
     */
    public NotificationHelper(Context ctx) {
        // The package name is the channel id, and createNotification posts to the same id.
        super(ctx);
        this.context = ctx;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel is created only when it is not yet registered, so the steps below run
            // once per install. After creation the app cannot change the channel's sound or
            // importance, so edits here do not reach existing installs.
            if (getNotificationManager().getNotificationChannel(ctx.getPackageName()) == null) {
                String channelName = ctx.getResources().getString(R.string.app_name);

                NotificationChannel channel = new NotificationChannel(ctx.getPackageName(), channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(ctx.getResources().getString(R.string.aio_auto));
                channel.enableLights(true);
                channel.enableVibration(true);
                // Points at the raw resource named "notification_sound" in this package. Renaming that
                // file breaks the sound.
                Uri sound = Uri.parse("android.resource://" + ctx.getPackageName() + "/raw/notification_sound");
                channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setShowBadge(true);
                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    /**
     * Creates a notification with the given title and message for the associated channel Id.
     *
     * @param title The title (first row) of the notification
     * @param body  The message (second row) of the notification
     * @return A Notification.Builder instance pre-populated with an icon, the given title, message, intent and sound, and auto-cancel.
     */
    public final Notification.Builder createNotification(String title, String body, PendingIntent pendingIntent, Uri notificationSound) {
        // Uses the channel whose id is the package name, which the constructor creates on API 26
        // and above. On those versions the channel's sound takes precedence over the
        // per-notification sound below.
        return new Notification.Builder(getApplicationContext(), context.getPackageName())
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_download_yellow)
                .setSound(notificationSound)
                .setDefaults(notificationSound == null ? Notification.DEFAULT_SOUND : 0)
                .setAutoCancel(true);
    }

    /**
     * Created lazily on first use and then cached. The check is not synchronized.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        return notificationManager;
    }
}

/*
 * Static helpers that each forward one call to an Android platform API or java.nio: notification
 * channels, canvas clipping, file copying and picture-in-picture. The class is abstract and holds
 * no state, so its methods are called directly on the class.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.elvaren.reposta.activities.VideoPlayActivity;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class PlatformHelpers {
    /**
     * Looks up the channel id that createFallbackChannel also uses; the manager returns null if no
     * channel has been created under it.
     */
    public static NotificationChannel getFcmFallbackChannel(final NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void init() {
    }

    public static void setBadgeEnabled(final NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void clipOutRect(final Canvas canvas, final RectF rectF) {
        // Removes the rectangle from the clip region, so later drawing on this canvas skips that
        // area.
        canvas.clipOutRect(rectF);
    }

    public static void copyFile(Path source, Path dest, CopyOption[] options) throws IOException {
        // Files.copy throws if dest already exists, unless options include REPLACE_EXISTING.
        Files.copy(source, dest, options);
    }

    public static void enterPictureInPicture(final VideoPlayActivity videoPlayActivity, final PictureInPictureParams pictureInPictureParams) {
        videoPlayActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static NotificationChannel createChannel(final String channelId, final String channelName) {
        // Low importance, so notifications on this channel make no sound.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createFallbackChannel(final String appName) {
        // Shares its id with getFcmFallbackChannel, uses default importance, and shows the app
        // name as the channel's visible name.
        return new NotificationChannel("fcm_fallback_notification_channel", appName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void buildPictureInPictureParams(final PictureInPictureParams.Builder builder) {
        builder.build();
    }
}

/*
 * Tests the app's push-message handling end to end under Robolectric. deliver sends the broadcast
 * the messaging library's receiver listens for and waits for that receiver to start the manifest's
 * MESSAGING_EVENT service. It then runs the service and waits until the service stops itself. The
 * tests then check the result: the single posted notification, its channel and the activity its
 * tap opens, or, for a rate2 message with overlay permission, a dialog instead. The title and body
 * choose the route, and a message with neither shows nothing.
 */
package com.elvaren.reposta.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.elvaren.reposta.R;
import com.google.firebase.messaging.RemoteMessage;
import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.RateUsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The action the manifest registers the app's messaging service under; deliver expects exactly
     * one service to match it.
     */
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Robolectric's application, whose started-service and started-activity queues the tests read.
     */
    private Application app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Delivers a message the way FCM does: the c2dm RECEIVE broadcast (high priority) reaches the library's
     * FirebaseInstanceIdReceiver, which queues it and starts the service the manifest names for MESSAGING_EVENT.
     */
    @SuppressWarnings("unchecked")
    private Service deliver(String title, String body) throws Exception {
        // The service is found through the package manager rather than named, so the test follows
        // whatever class the manifest declares.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name);
        // from names the topic the message came on; the package restriction keeps the broadcast
        // within this app.
        Intent message = new Intent(RECEIVE).setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "/topics/all");
        // With both title and body null no notification extras are added, which makes a data-only
        // message; when only one is null, that extra is still put, with a null value.
        if (title != null || body != null) {
            message.putExtra("gcm.n.e", "1")
                    .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        }
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        // the receiver hands the message on from a worker thread, then starts the service
        Intent start = null;
        // At most 100 checks, 50 ms apart; getNextStartedService also removes the intent it
        // returns from the queue.
        for (int i = 0; i < 100 && (start = shadowOf(app).getNextStartedService()) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(start);
        assertEquals(cls.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the test builds it from the
        // captured intent and calls onCreate, then onStartCommand with flags 0 and start id 1.
        Service service = Robolectric.buildService(cls, start).create().startCommand(0, 1).get();
        // the message is handled on a worker thread, which stops the service when done
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // This last idle lets main-thread work posted by the handler, such as showing a dialog,
        // take effect before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Fails unless exactly one notification was posted, so a duplicate would show up here.
     */
    private Notification onlyNotification() {
        List<Notification> all = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Sends the content PendingIntent as a tap would and returns the activity intent it started,
     * or null.
     */
    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messagePostsNotificationThatOpensMainActivity() throws Exception {
        deliver("New in the app", "Stories can be saved now");

        Notification n = onlyNotification();
        assertEquals("New in the app", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Stories can be saved now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel id is the package name itself.
        assertEquals(app.getPackageName(), n.getChannelId());
        // its channel sounds the raw notification_sound
        NotificationChannel channel = notificationManager.getNotificationChannel(app.getPackageName());
        // The sound URI names the raw resource by type and name; the next assertion checks that
        // the resource exists.
        assertEquals("android.resource://" + app.getPackageName() + "/raw/notification_sound",
                channel.getSound().toString());
        assertTrue(app.getResources().getIdentifier("notification_sound", "raw", app.getPackageName()) != 0);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        Intent opened = tap(n);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageWithoutTitlePostsItsBody() throws Exception {
        deliver(null, "Stories can be saved now");

        assertEquals("Stories can be saved now", onlyNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void rateMessageOpensRateUsWebViewOnTheLink() throws Exception {
        // A title padded with spaces still takes the rating route, and the body is the address to
        // open.
        deliver(" Rate ", "http://rate.example.test/rate.html");

        Intent opened = tap(onlyNotification());
        assertEquals(RateUsWebView.class.getName(), opened.getComponent().getClassName());
        RateUsWebView screen = Robolectric.buildActivity(RateUsWebView.class, opened).setup().get();
        assertEquals("http://rate.example.test/rate.html", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void rate2MessageShowsRateDialogWhoseButtonOpensTheStore() throws Exception {
        // Overlay permission is granted first; the last test refuses it and expects neither a
        // dialog nor a notification.
        ShadowSettings.setCanDrawOverlays(true);
        deliver("rate2", "");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The rate2 route shows a dialog and posts no notification.
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
        dialog.findViewById(R.id.btn_rate_push).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nothingShownWithoutNotificationPartOrOverlayGrant() throws Exception {
        // With no title and no body the service handles the message without posting anything.
        deliver(null, null);
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
        // the older, unregistered service takes such a message too
        Robolectric.buildService(com.daltaria.repostgram.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").build());

        ShadowSettings.setCanDrawOverlays(false);
        // Upper-case RATE2 with overlays refused yields neither a dialog nor a notification.
        deliver("RATE2", "");
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}

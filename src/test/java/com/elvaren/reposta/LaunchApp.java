/*
 * A single JUnit test starts the app under Robolectric, driven entirely by system properties. It
 * starts the Instagram server first, so that the first screen's fetches already go through it.
 * Then it either delivers a push message or starts a first activity and replays the clicks. Every
 * step ends in settle, which advances the main looper together with real time, captures the screen
 * through show, and follows any activity that was started. The step counter links the two: show
 * uses it to number the output files, and settle stops following activities once it reaches 8.
 */
package com.elvaren.reposta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts the app" under Robolectric (README, "Start"). System properties:
 * launch.activity (a class name; default the manifest's launcher), launch.extras (k=v;k2=v2 string extras),
 * launch.share (a link: a SEND text/plain intent to the activity that takes it), launch.clicks (view id names,
 * comma separated, clicked in turn on the screen or its dialog, else the options-menu item of that id; `long:id`
 * long-presses, `back` presses back), launch.posts (a folder of posts: starts the Instagram stand-in server of
 * stubs/standin on it and routes http:// links through it, see InstagramStandIn), launch.message ("title|body":
 * a push message delivered to the app's messaging service; its notification is tapped). After each step it writes a PNG and prints the views on screen; when the
 * screen starts another activity, that one is started too and shown.
 * Not picked up by a plain `mvn test` (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * This counts the screens shown. It names the launch-N files, and once it reaches 8, settle no
     * longer follows newly started activities, which ends chains such as two screens that start
     * each other.
     */
    private int step;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String posts = System.getProperty("launch.posts", "");
        if (!posts.isEmpty()) {
            System.out.println("Instagram stand-in on port " + standin.InstagramStandIn.start(new File(posts)).useAsProxy().port());
        }
        String message = System.getProperty("launch.message", "");
        // A message replaces the whole activity path: returning here skips firstIntent and the
        // clicks.
        if (!message.isEmpty()) {
            deliver(app, message);
            return;
        }
        Intent intent = firstIntent(app);
        Activity activity = start(intent);
        // Splitting an empty property yields one empty string, which the trim check skips;
        // "long:help, back" becomes "long:help" and " back".
        for (String click : System.getProperty("launch.clicks", "").split(",")) {
            if (click.trim().isEmpty()) {
                continue;
            }
            String name = click.trim();
            boolean longPress = name.startsWith("long:");
            // substring(5) drops the five characters of "long:", so "long:help" becomes "help".
            name = longPress ? name.substring(5) : name;
            // getIdentifier returns 0 for an unknown name, and every later lookup is guarded on id
            // != 0.
            int id = activity.getResources().getIdentifier(name, "id", app.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The showing dialog is searched only when the activity itself has no view with that
            // id.
            if (view == null && id != 0 && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            // "back" is tested before the view, so it presses back even if a view happens to have
            // the id back.
            if (name.equals("back")) {
                System.out.println("press back");
                activity.onBackPressed();
            } else if (view != null) {
                System.out.println((longPress ? "long-press #" : "click #") + name);
                if (longPress) {
                    view.performLongClick();
                } else {
                    view.performClick();
                }
            } else if (id != 0 && shadowOf(activity).clickMenuItem(id)) {
                System.out.println("menu item #" + name);
            } else {
                System.out.println("no view or menu item #" + name + " on " + activity.getClass().getName());
                // A missing target skips settle, so it produces no screenshot and no step number.
                continue;
            }
            // settle may return a newly started activity, and later clicks then act on that one.
            activity = settle(activity);
        }
    }

    /**
     * Delivers a push message ("title|body") the way FCM does: the c2dm RECEIVE broadcast (high priority, a
     * notification message) reaches firebase-messaging's FirebaseInstanceIdReceiver, which starts the service that the
     * manifest names for MESSAGING_EVENT; prints the notifications it posts, then taps the newest one.
     */
    @SuppressWarnings("unchecked")
    private void deliver(Application app, String message) throws Exception {
        // The limit of 2 keeps later bars in the body: "Hi|a|b" gives title "Hi" and body "a|b",
        // while "Hi" alone gives an empty body.
        String[] parts = message.split("\\|", 2);
        // setPackage restricts the broadcast to this app's own receivers.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "launch").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", parts[0])
                .putExtra("gcm.notification.body", parts.length > 1 ? parts[1] : "");
        app.sendBroadcast(push);
        Intent start = null;
        // The assignment sits in the loop condition: polling stops at the first started service,
        // or after 50 rounds of idling plus 100 ms, about 5 s.
        for (int i = 0; i < 50 && (start = shadowOf(app).getNextStartedService()) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        if (start == null) {
            System.out.println("the message started no service");
            return;
        }
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(start.getComponent().getClassName()), start)
                .create().startCommand(0, 1);
        // With no activity, settle only advances time; an activity started meanwhile is still
        // followed.
        settle(null);
        android.app.Notification newest = null;
        // Every notification is printed, and the last one listed is the one tapped.
        for (android.app.Notification n : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: \"" + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + "\" \""
                    + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + "\"");
            newest = n;
        }
        if (newest != null && newest.contentIntent != null) {
            System.out.println("tap the notification");
            // Sending the content intent may start an activity, which the following settle picks
            // up.
            newest.contentIntent.send();
            settle(null);
        }
    }

    /**
     * The sources take precedence in order: launch.share, then launch.activity, then the
     * manifest's launcher.
     */
    private static Intent firstIntent(Application app) throws Exception {
        String share = System.getProperty("launch.share", "");
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (!share.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share)
                    .setPackage(app.getPackageName());
        } else if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // Only the share and launcher intents lack a component; the first matching activity is
        // taken, and an empty match list throws, which fails the launch.
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            intent.setClassName(app, found.get(0).activityInfo.name);
        }
        // Pairs without '=' or with an empty key (eq <= 0) are skipped; the key is trimmed but the
        // value is not, and the value may itself contain '=': "a = b=c" gives key "a" and value "
        // b=c".
        for (String pair : System.getProperty("launch.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // A component outside the test classpath throws ClassNotFoundException here, which settle
        // catches.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Started " + cls.getName());
        return settle(activity);
    }

    /** Lets the main looper run for a while, shows the screen, and follows an activity that it started. */
    private Activity settle(Activity activity) throws Exception {
        // 3 s of the main looper's clock, in real time too, so that work on other threads (fetch, images) lands
        for (int i = 0; i < 30; i++) {
            // Thirty rounds each advance the looper clock 100 ms and sleep 100 ms, so both clocks
            // move by 3 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        if (activity != null) {
            show(activity);
        }
        // Reading from the application's queue takes the intent off it, so each started activity
        // is followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null && step < 8) {
            System.out.println((activity == null ? "The app" : activity.getClass().getName()) + " started "
                    + next.getComponent().getClassName() + (activity != null && activity.isFinishing() ? " and finished" : ""));
            try {
                // start calls settle again, so a chain of started activities is followed until one
                // starts nothing or step reaches 8.
                return start(next);
            } catch (ClassNotFoundException e) {
                System.out.println("(not an activity of the app: " + next + ")");
            }
        }
        return activity;
    }

    private void show(Activity activity) throws Exception {
        // step is incremented before naming, so the first screen writes launch-1.png and
        // launch-1.txt.
        String base = "launch-" + (++step);
        File png = new File(Screens.outDir(), base + ".png");
        File txt = new File(Screens.outDir(), base + ".txt");
        Screens.capture(activity, png);
        String dump = Screens.dump(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A showing dialog is in its own window, so its decor view is dumped separately and
            // appended.
            dump += "Dialog over it:\n" + Screens.dump(dialog.getWindow().getDecorView());
        }
        Files.write(txt.toPath(), dump.getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen of " + activity.getClass().getName() + "\n" + dump
                + "screenshot: " + png.getAbsolutePath() + "\nviews: " + txt.getAbsolutePath());
    }
}

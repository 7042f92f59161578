/*
 * Robolectric tests that start SplashScreen with the Play Core FakeAppUpdateManager put in its
 * place, run the main looper, and read the next started activity to see where the launcher sent
 * the user. On a first run the splash leads to OnboardingActivity, and the tests then page its
 * slides and press its Close button. When isFirstTime is stored as false in the "Reposta"
 * preferences, the splash goes straight to MainActivity. An available immediate update stops the
 * routing, unless a shadow makes the update flow fail to start. Robolectric gives each test a
 * fresh application and fresh preferences, so isFirstTime starts at its default in every test.
 */
package com.elvaren.reposta.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.widget.Button;
import androidx.viewpager.widget.ViewPager;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.SplashScreen;
import com.elvaren.reposta.onboarding.OnboardingActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

/** The launcher's update check and routing, and the first-run walkthrough. */
@RunWith(RobolectricTestRunner.class)
public class SplashOnboardingTest {
    /**
     * The application of the current test, which the splash starts its activities through, so the
     * shadow of this object holds the started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash with the Play library's fake update service and lets it run; returns the next screen. */
    private Intent runSplash(FakeAppUpdateManager updates) {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class);
        // Put in place before setup() runs onCreate, onStart and onResume, so those calls already
        // see the fake.
        splash.get().appUpdateManager = updates;
        splash.setup();
        // Runs the main-looper tasks that fall due within two seconds of fake time, so any delayed
        // routing must fire inside this window or no next activity is found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek leaves the intent queued for the return below; the splash only has to be finishing
        // when it actually started something.
        if (shadowOf(app).peekNextStartedActivity() != null) {
            assertTrue(splash.get().isFinishing());
        }
        // Removes the intent from the queue, and gives null when nothing was started, which the
        // update test expects.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheFourSlidesAndCloseOpensMain() {
        // A new fake reports that no update is available, so the splash goes on to route.
        Intent next = runSplash(new FakeAppUpdateManager(app));
        // Nothing is stored under isFirstTime yet, so this first run must lead to the walkthrough.
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent, so it starts the way the app starts it.
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Moves the pager from slide 0 to slide 1; on the last slide the same button finishes the
        // walkthrough instead.
        intro.findViewById(R.id.intro_next_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The message button takes its text from the behaviour of the slide shown, so this checks
        // the behaviour of slide 1.
        Button close = intro.findViewById(R.id.intro_message_button);
        assertEquals("Close", close.getText().toString());
        close.performClick();

        // Close has to open the main screen, end the walkthrough and store isFirstTime as false,
        // so that the next start skips the walkthrough.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertFalse(app.getSharedPreferences("Reposta", 0).getBoolean("isFirstTime", true));
    }

    @Test
    public void nextStartGoesStraightToMain() {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        app.getSharedPreferences("Reposta", 0).edit().putBoolean("isFirstTime", false).commit();
        Intent next = runSplash(new FakeAppUpdateManager(app));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlowInsteadOfGoingOn() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        // An available version that allows the IMMEDIATE type, so the fake offers an immediate
        // update.
        updates.setUpdateAvailable(99, AppUpdateType.IMMEDIATE);
        // No activity is started: the splash stays where it is while the fake shows the immediate
        // flow.
        assertNull(runSplash(updates));
        assertTrue(updates.isImmediateFlowVisible());
    }

    /** The fake update service, except that launching the flow fails as a send to a cancelled intent does. */
    @Implements(value = FakeAppUpdateManager.class, isInAndroidSdk = false)
    public static class ShadowUnlaunchableUpdate {
        @Implementation
        protected boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
                throws IntentSender.SendIntentException {
            throw new IntentSender.SendIntentException();
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Play testing package, which a shadow
     * of a class outside the Android SDK needs before it takes effect.
     */
    @Test
    @Config(shadows = ShadowUnlaunchableUpdate.class, instrumentedPackages = "com.google.android.play.core.appupdate.testing")
    public void anUpdateFlowThatCannotStartLetsTheSplashGoOn() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateAvailable(99, AppUpdateType.IMMEDIATE);
        // The update flow cannot start, so the splash routes as it would with no update; with
        // fresh preferences that route is the walkthrough.
        assertEquals(OnboardingActivity.class.getName(), runSplash(updates).getComponent().getClassName());
    }
}

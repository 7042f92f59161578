/*
 * Tests MainActivity's menu items, buttons, back-press dialog, notification channel and rating
 * prompt under Robolectric. start builds a fresh activity and drains the main looper. next drains
 * the looper again before taking the next activity intent the application started, so a click's
 * posted work is done before its result is read. Shared preferences persist across the starts
 * within one test: the language, paid-ads and rating tests change a preference and start again.
 * Because the language menu changes the JVM-wide default locale, it is reset to US after every
 * test.
 */
package com.elvaren.reposta.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.GalleryActivity;
import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.StatusSaverActivity;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's menu, buttons, exit dialog and rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application, whose shared preferences and started-activity queue the tests
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started, and removes the intent it returns from the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void languageMenuSwitchesLocaleAndLayoutDirection() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_language);
        Dialog languages = ShadowDialog.getLatestDialog();
        View decor = main.getWindow().getDecorView();
        // Choosing Arabic stores ar under lang in lang_pref, sets the default locale, switches
        // both the window and the app configuration to right-to-left, and closes the list.
        languages.findViewById(R.id.l_arabic).performClick();
        assertEquals("ar", app.getSharedPreferences("lang_pref", 0).getString("lang", null));
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, decor.getRawLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.getResources().getConfiguration().getLayoutDirection());
        assertFalse(languages.isShowing());

        // A new activity starts under the stored language; choosing German from it turns the
        // direction back to left-to-right.
        MainActivity again = start();
        shadowOf(again).clickMenuItem(R.id.action_language);
        ShadowDialog.getLatestDialog().findViewById(R.id.l_german).performClick();
        assertEquals("de", app.getSharedPreferences("lang_pref", 0).getString("lang", null));
        assertEquals(View.LAYOUT_DIRECTION_LTR, again.getWindow().getDecorView().getRawLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_LTR, app.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void privacyAndRateOpenTheirPages() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(main.getString(R.string.privacy_policy_url), privacy.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_rate);
        // The rate item shows a platform AlertDialog, so ShadowAlertDialog finds it and reads its
        // message.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.RateApp), shadowOf(rate).getMessage().toString());
        // The positive button opens the store page for this package through a market: link.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elvaren.reposta", store.getDataString());
    }

    @Test
    public void whatsAppItemToastsWhenMissingAndOpensItWhenInstalled() {
        MainActivity main = start();
        // No launcher activity is registered for the package yet, so the item only shows a toast
        // and starts nothing.
        shadowOf(main).clickMenuItem(R.id.ic_whatapp);
        assertEquals(main.getString(R.string.appnotinstalled), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        // Registering a launcher ResolveInfo for the package makes its launch intent resolvable,
        // so the same item now starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        shadowOf(main).clickMenuItem(R.id.ic_whatapp);
        assertEquals("com.whatsapp", next().getComponent().getPackageName());
    }

    @Test
    public void startCreatesTheQuietNotificationChannel() {
        MainActivity main = start();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // start alone creates this channel, whose id is the package name followed by -Reposta,
        // with low importance and badges allowed.
        NotificationChannel channel = nm.getNotificationChannel("com.elvaren.reposta-Reposta");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertTrue(channel.canShowBadge());
    }

    @Test
    public void paidAdsPreferenceHidesRemoveAdsItemAndAdFrame() {
        MainActivity main = start();
        RoboMenu menu = new RoboMenu(main);
        // onCreateOptionsMenu is called on a RoboMenu directly so the test can read the items'
        // visibility.
        main.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_removeads).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_adplaceholder).getVisibility());

        // commit writes synchronously, so the next start already sees inappads set to ppp and
        // hides both the remove-ads item and the ad frame.
        app.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "ppp").commit();
        main = start();
        menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_removeads).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    @Test
    public void backShowsTheExitDialogAndNoDismissesIt() {
        MainActivity main = start();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The yes button must exist in the exit dialog; only no is clicked, so the activity keeps
        // running.
        assertNotNull(exit.findViewById(R.id.btn_exitdialog_yes));
        exit.findViewById(R.id.btn_exitdialog_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void galleryAndStatusButtonsOpenTheirScreens() {
        MainActivity main = start();
        main.findViewById(R.id.videwGllery).performClick();
        assertEquals(GalleryActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.viewStatusPage).performClick();
        assertEquals(StatusSaverActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.copylinkanddownloadcard).performClick(); // the clipboard is empty
        assertEquals(main.getString(R.string.enter_valid), ShadowToast.getTextOfLatestToast());
    }

    private DialogFragment ratingDialog(MainActivity main) {
        // The rating library adds its prompt as a fragment under this tag, so null means that no
        // prompt was shown.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AwesomeAppRatingDialog");
    }

    @Test
    public void ratingPromptWaitsForLaunchesAndDays() {
        // first start: one launch counted, the day count starts now
        assertNull(ratingDialog(start()));
        // launch_times counts every start, and this first start also stores the timestamp the day
        // count runs from.
        assertEquals(1, app.getSharedPreferences("awesome_app_rate", 0).getInt("launch_times", 0));

        // the fifth launch, but still on the first day: not yet
        app.getSharedPreferences("awesome_app_rate", 0).edit().putInt("launch_times", 4).commit();
        assertNull(ratingDialog(start()));

        // the fifth launch, a week and a day after the first start: the prompt shows
        long eightDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8);
        // The prompt needs both conditions: the stored 4 plus this start makes five launches, and
        // eight days back is past the required week.
        app.getSharedPreferences("awesome_app_rate", 0).edit()
                .putInt("launch_times", 4).putLong("timestamp", eightDaysAgo).commit();
        MainActivity main = start();
        DialogFragment prompt = ratingDialog(main);
        assertNotNull(prompt);
        // The fragment's dialog is a platform AlertDialog, whose neutral button is Later.
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertTrue(dialog.isShowing());

        // "Later" starts the count again: the next launch does not show it
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling lets the click's handling store dialog_show_later before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("awesome_app_rate", 0).getBoolean("dialog_show_later", false));
        assertNull(ratingDialog(start()));
    }
}

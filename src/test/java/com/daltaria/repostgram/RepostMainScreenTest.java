/*
 * Robolectric tests drive MainActivity through the ways a link reaches the screen: a shared text
 * intent, the clipboard on window focus, and the clear button. They also drive the preview path.
 * With no network, preview shows a toast and starts nothing; with the server from
 * OlderScreens.startInstagram running, it starts ActivityPreview with a parsed post, or offers a
 * login first when the post is private. Only the tests that start the server set the instagram
 * field, and stopInstagram stops it after each test so no server outlives its test.
 */
package com.daltaria.repostgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.elvaren.reposta.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.InstagramStandIn;

@RunWith(RobolectricTestRunner.class)
public class RepostMainScreenTest {
    /**
     * The shared-intent tests compare the field's text to this exact string, so any trimming or
     * rewriting of a shared link would fail them.
     */
    private static final String LINK = "https://www.instagram.com/p/Bx1Photo001/";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never start the server, which is why stopInstagram checks it before
     * calling stop.
     */
    private InstagramStandIn instagram;

    /**
     * JUnit runs this after every test, failed ones included, so a server started before a failing
     * assertion is still stopped.
     */
    @After
    public void stopInstagram() {
        if (instagram != null) {
            instagram.stop();
        }
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // setClass replaces whatever component the intent had, so every test's intent reaches
        // MainActivity; setup() runs the lifecycle through resume, so the views exist and are laid
        // out when the controller is returned.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
    }

    @Test
    public void sharedLinkFillsTheFieldAndTheBannerShowsThenHides() {
        MainActivity main = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, LINK)).get();
        // The field is filled while the activity is being set up, before any looper idling.
        assertEquals(LINK, ((EditText) main.findViewById(R.id.edt_link)).getText().toString());
        View banner = main.findViewById(R.id.layout_error);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Advancing the main looper's clock 3 s runs the delayed work that hides the banner;
        // without it the banner would still read VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void clipboardLinkFillsTheFieldWhenTheWindowGetsFocus() {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", LINK));
        ActivityController<MainActivity> controller = start(new Intent());
        // The field is expected to fill only on this focus event, not during setup.
        controller.windowFocusChanged(true);
        MainActivity main = controller.get();
        assertEquals(LINK, ((EditText) main.findViewById(R.id.edt_link)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void clearEmptiesTheField() {
        MainActivity main = start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK)).get();
        View clear = main.findViewById(R.id.clear_text);
        // The clear button is visible only while the field holds text; clicking it empties the
        // field and hides the button again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", ((EditText) main.findViewById(R.id.edt_link)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void previewWithoutNetworkShowsTheNetworkError() {
        // A null active network makes the connectivity manager report no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OlderScreens.previewFromMain("Bx1Photo001");
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // The application's queue of started activities is empty, so the preview was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void previewFetchesThePostAndOpensThePreviewWithIt() throws Exception {
        instagram = OlderScreens.startInstagram();
        Intent preview = OlderScreens.previewIntent("Bx3Sidecar03");
        // The preview intent carries the post as a parcelable "content" extra; this sidecar code
        // yields three media items, and item 1 is a video with its own URL.
        assertEquals(ActivityPreview.class.getName(), preview.getComponent().getClassName());
        InstaObjectData post = preview.getParcelableExtra("content");
        assertEquals("leo.travels", post.getCustomerName());
        assertEquals("Three days in the mountains", post.getCaption());
        assertEquals(3, post.getMediaContents().size());
        assertTrue(post.getMediaContents().get(1).isVideo());
        assertEquals("http://video.cdninstagram.com/o1/v/t16/trip_2.mp4", post.getMediaContents().get(1).getUrl());
    }

    @Test
    public void privatePostOffersTheLoginFetchesAgainWithTheSessionAndTheLabelLogsOut() throws Exception {
        instagram = OlderScreens.startInstagram();
        ActivityController<MainActivity> controller = OlderScreens.previewFromMain("PrivatePostCode0123456");
        MainActivity main = controller.get();
        // The lambda yields null until the latest dialog is an AlertDialog, so the wait ends on
        // the login offer.
        AlertDialog dialog = OlderScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Request code 1 is the code the result at 124 must answer.
        assertEquals(1, login.requestCode);
        // The application's list holds the login intent too: take it off, so the next one read is the preview.
        assertEquals(login.intent, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // What the login page leaves behind: the session cookie in the WebView's cookie store.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=abc123");
        // Two seconds of looper time pass before the result is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // RESULT_OK with an empty data intent is enough; the session is expected to come from the
        // cookie store, not from the result.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        InstaObjectData post = OlderScreens.nextStarted().getParcelableExtra("content");
        assertEquals("kim.private", post.getCustomerName());
        assertTrue(post.isIs_logged());
        // The last request the server recorded ends with the session cookie, which shows the
        // second fetch sent it.
        assertTrue(instagram.requests().get(instagram.requests().size() - 1).endsWith("sessionid=abc123"));

        // Back on the main screen, the label names the account that the logged-in page gave.
        controller.pause().stop().restart().resume();
        // The label is read only after the activity has been resumed again.
        TextView label = main.findViewById(R.id.logout_textview);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The name shown differs from the post's author at 126, because it comes from the
        // logged-in page rather than from the post.
        assertEquals("Logged in as: nora.follows", label.getText().toString());
        label.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out leaves the label INVISIBLE, not GONE, and removes the USERNAME preference.
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("USERNAME", null));
    }

    @Test
    public void helpOpensTheWalkthrough() {
        // An empty intent carries no link, so nothing but the help button is exercised.
        MainActivity main = start(new Intent()).get();
        main.findViewById(R.id.help).performClick();
        assertEquals(IntroActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

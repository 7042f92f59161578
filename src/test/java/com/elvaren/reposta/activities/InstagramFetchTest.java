/*
 * Drives MainActivity under Robolectric, with share intents or a clipboard click, then checks what
 * follows: the preview intent it starts, the toasts it shows, the login prompt, and the requests
 * the InstagramStandIn server recorded. Each test gets a fresh server. It is started before the
 * test, stopped after it, and set as the proxy, so the app's requests to the Instagram hosts land
 * in its log. The fetch finishes off the main thread, so tests poll the main looper through
 * nextStarted or a toast loop instead of idling once. The private-post test also chains
 * MainActivity, the login prompt and InstagramLoginActivity by handing their results across by
 * hand.
 */
package com.elvaren.reposta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.elvaren.reposta.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.util.Base64;
import media.MediaItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.InstagramStandIn;

/**
 * The Instagram fetch of the main screen: a shared or copied post link is fetched from the Instagram stand-in
 * server (stubs/standin, posts in src/test/resources/standin/posts) and opens the preview; bad links show
 * toasts; a private post asks to log in, and after the login the fetch sends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramFetchTest {
    /**
     * Prefix of the expected image URLs. assertPreview compares whole strings, so every avatar and
     * photo URL built from it must match the post data exactly.
     */
    private static final String CDN = "http://scontent.cdninstagram.com/v/t51/";
    /**
     * Recreated for every test in startServer. Its requests() log is the only view the tests have
     * of whether, and how, the app fetched.
     */
    private InstagramStandIn server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // toURI turns the resource directory into a file path for the server. useAsProxy returns
        // the server, so starting it and setting it as proxy fit in one assignment.
        server = InstagramStandIn.start(new File(getClass().getResource("/standin/posts").toURI())).useAsProxy();
    }

    @After
    public void stopServer() {
        // As an @After method this runs even when a test fails, so a failed test does not leave
        // its server running into the next one.
        server.stop();
    }

    private static Intent share(String text) {
        // Builds the intent a sharing app sends: ACTION_SEND, text/plain, with the link in
        // EXTRA_TEXT. It names MainActivity explicitly, so Robolectric can build the activity from
        // it and newIntent can redeliver it.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .setClassName("com.elvaren.reposta", MainActivity.class.getName());
    }

    /** Runs the main looper until the app starts an activity (the fetch runs on its own thread). */
    private Intent nextStarted() throws InterruptedException {
        // At most 200 rounds with a 50 ms sleep each, about ten seconds. Each round idles the main
        // looper so results posted from the fetch thread run, then checks for a started activity.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent. Calling nextStarted twice therefore
            // waits for two separate starts.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // The message carries the server's request log, showing whether the fetch reached the
        // server at all and with which URLs.
        throw new AssertionError("no activity started; server saw " + server.requests());
    }

    /**
     * Checks that the intent targets RepostaPreviewActivity with the expected caption, username
     * and userimage extras. It then turns mylist into lines such as "photo <url>" or "video
     * <url>", so the expected media are given as plain strings whose order and count must match
     * exactly.
     */
    private static void assertPreview(Intent preview, String caption, String username, String avatar, String... media) {
        assertEquals(RepostaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(caption, preview.getStringExtra("caption"));
        assertEquals(username, preview.getStringExtra("username"));
        assertEquals(avatar, preview.getStringExtra("userimage"));
        @SuppressWarnings("unchecked")
        List<MediaItem> list = (List<MediaItem>) preview.getSerializableExtra("mylist");
        List<String> got = new ArrayList<>();
        for (MediaItem item : list) {
            got.add((item.isVideo() ? "video " : "photo ") + item.url());
        }
        assertEquals(java.util.Arrays.asList(media), got);
    }

    /**
     * Three shares go to one activity: the first through the launch intent, the next two through
     * newIntent. This checks that a running MainActivity fetches again for each new share, and
     * that the igsh query on the first link does not stop the fetch.
     */
    @Test
    public void sharedLinkOpensThePreviewOfThePhotoPostThenOfTheSidecarPostThenOfAnUncaptionedPost() throws Exception {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, share("http://www.instagram.com/p/Bx1Photo001/?igsh=x1")).setup();
        assertPreview(nextStarted(), "Sunset over the bay #evening", "maya.shoots", CDN + "avatar_maya.png",
                "photo " + CDN + "sunset_1080.png");
        // The wait dialog has to be closed by the time the preview starts.
        assertFalse(main.get().progressDialog.isShowing());

        main.newIntent(share("http://www.instagram.com/p/Bx3Sidecar03/"));
        // A sidecar post yields one MediaItem per slide, in post order. Its video comes from its
        // own host, not from the CDN prefix.
        assertPreview(nextStarted(), "Three days in the mountains", "leo.travels", CDN + "avatar_leo.png",
                "photo " + CDN + "trip_1.png", "video http://video.cdninstagram.com/o1/v/t16/trip_2.mp4",
                "photo " + CDN + "trip_3.png");
        assertFalse(main.get().progressDialog.isShowing());
        // The fetch goes to the post's embed/captioned page, built from the post code.
        assertTrue(server.requests().toString().contains("GET http://www.instagram.com/p/Bx3Sidecar03/embed/captioned/"));

        // a post without caption, linked without the trailing slash
        main.newIntent(share("http://www.instagram.com/p/Bx4NoCapt04"));
        // A post without a caption arrives as an empty string, not null.
        assertPreview(nextStarted(), "", "maya.shoots", CDN + "avatar_maya.png", "photo " + CDN + "sunset_1080.png");
        // Even without the trailing slash in the link, the embed URL gets exactly one slash before
        // embed.
        assertTrue(server.requests().toString().contains("GET http://www.instagram.com/p/Bx4NoCapt04/embed/captioned/"));
    }

    /**
     * The copy-link card reads the clipboard instead of an intent. The recorded request shows that
     * a reel link is fetched under /p/ with the same code.
     */
    @Test
    public void copiedReelLinkOpensThePreviewOfTheVideoPost() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/reel/Bx2Video002/?igsh=x2"));
        // performClick runs the listener at once, but the fetch completes later, hence the wait in
        // nextStarted.
        main.findViewById(R.id.copylinkanddownloadcard).performClick();

        assertPreview(nextStarted(), "First wave of the morning", "surf.daily", CDN + "avatar_surf.png",
                "video http://video.cdninstagram.com/o1/v/t16/wave.mp4");
        assertTrue(server.requests().toString().contains("GET http://www.instagram.com/p/Bx2Video002/embed/captioned/"));
        assertFalse(main.progressDialog.isShowing());
    }

    /**
     * Three links are refused: one from a foreign host, an empty text, and a host that only begins
     * with the Instagram domain. Each gets its own toast, and the server log stays empty.
     */
    @Test
    public void aLinkFromElsewhereAndAnEmptyOneShowTheirToasts() {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, share("https://example.com/p/Bx1Photo001/")).setup();
        // This message is a literal, unlike the resource strings below, so rewording it in the app
        // breaks this assertion.
        assertEquals("Add a valid instagram link", ShadowToast.getTextOfLatestToast());
        main.newIntent(share(""));
        assertEquals(app.getString(R.string.enter_valid), ShadowToast.getTextOfLatestToast());
        // A host that merely starts with the Instagram domain must still be refused, and with
        // invalid_url rather than the foreign-link text.
        main.newIntent(share("http://notinstagram.com.example.org/p/Bx1Photo001/"));
        assertEquals(app.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().progressDialog.isShowing());
        // An empty log shows that all three checks run before any fetch starts.
        assertTrue(server.requests().isEmpty());
    }

    /**
     * A private post code makes the app ask for a login before sending any request. Accepting
     * starts InstagramLoginActivity for a result, and that result is fed back by hand. Sharing the
     * same link again then fetches the JSON with the session cookies.
     */
    @Test
    public void privatePostWhenLoggedOutAsksToLogInAndTheFetchAfterTheLoginSendsTheSession() throws Exception {
        String link = "http://www.instagram.com/p/PrivatePostCode0123456/";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, share(link)).setup();
        // A single idle is enough here because the prompt comes with no network round trip, as the
        // empty request log confirms.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.urlisprivate), shadowOf(prompt).getMessage().toString());
        assertFalse(main.get().progressDialog.isShowing());
        assertTrue(server.requests().isEmpty());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is started for a result with request code 200. receiveResult below returns the
        // result against this same started intent.
        assertEquals(200, shadowOf(main.get()).getNextStartedActivityForResult().requestCode);
        // The cookies a finished web login would leave are set before the login screen is built,
        // since it reads them when the page reports full progress.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=S123");
        CookieManager.getInstance().setCookie("https://www.instagram.com", "csrftoken=C456");
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=789");
        InstagramLoginActivity screen = Robolectric.buildActivity(InstagramLoginActivity.class, login).setup().get();
        WebView web = screen.findViewById(R.id.myWebView);
        // Progress 100 with these cookies in place makes the login screen store the session and
        // end with RESULT_OK.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Hands the login screen's result intent back to MainActivity, as a return from that
        // screen would.
        shadowOf(main.get()).receiveResult(login, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        // The same link, shared again after the login, is fetched without the prompt.
        main.newIntent(share(link));
        assertPreview(nextStarted(), "Only for friends", "kim.private", CDN + "avatar_kim.png", "photo " + CDN + "secret.png");
        String sent = null;
        // Keeps the last request that matches, since the log may hold more than one request for
        // this link.
        for (String request : server.requests()) {
            if (request.contains(link + "?__a=1")) {
                sent = request;
            }
        }
        assertNotNull("no JSON fetch in " + server.requests(), sent);
        // The request line must end with a Cookie header holding only ds_user_id=789 and
        // sessionid=S123, in that order. The csrftoken set above is not sent.
        assertTrue(sent, sent.endsWith("Cookie: ds_user_id=789; sessionid=S123"));
        assertFalse(main.get().progressDialog.isShowing());
        assertTrue(app.getSharedPreferences("Reposta", Context.MODE_PRIVATE).getBoolean("loggedIn", false));
    }

    /**
     * Seeds a stored session shaped like the one InstagramLoginActivity writes, plus the loggedIn
     * flag, so the first fetch goes straight to the JSON endpoint. The server has no such post, so
     * the app must show the somthing toast, close the dialog and start nothing.
     */
    @Test
    public void aPostTheServerLacksWhenLoggedInEndsWithTheErrorToastAndNoWaitDialog() throws Exception {
        app.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE).edit().putString("instadata",
                "{\"IsInstaLogin\":\"true\",\"session_id\":\"S1\",\"user_id\":\"7\"}").commit();
        app.getSharedPreferences("Reposta", Context.MODE_PRIVATE).edit().putBoolean("loggedIn", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share("http://www.instagram.com/p/Gone0000001/")).setup().get();
        // No activity starts on this path, so the loop waits for the first toast instead, for up
        // to 200 rounds of 50 ms.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(app.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        // The recorded line shows the __a=1&__d=dis query and a cookie built from the stored
        // user_id 7 and session_id S1.
        assertTrue(server.requests().toString().contains("/p/Gone0000001/?__a=1&__d=dis | Cookie: ds_user_id=7; sessionid=S1"));
        assertFalse(main.progressDialog.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * When logged out, a post the embed page lacks is looked up through a page in the app's
     * WebView. The test plays that page's callbacks by hand. It feeds the scan a download link
     * whose token holds base64 JSON naming clip.mp4. That link opens as a video, with "not
     * avaliable" in place of caption, owner and avatar.
     */
    @Test
    public void aPostTheEmbedPageLacksIsFoundByThePageScanWhichOpensThePreviewAndClosesTheWaitDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share("http://www.instagram.com/p/Gone0000001/")).setup().get();
        WebView web = main.getWebView();
        // Waits until a WebViewClient is set, since the page callbacks below cannot be driven
        // before then.
        for (int i = 0; i < 200 && shadowOf(web).getWebViewClient() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the fallback page: its fill-in script, then the scan two seconds later (no script runs here: values are handed in)
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://snapinsta.app/");
        // Answers the fill-in script. The two-second idle then lets the delayed scan evaluate its
        // own script, whose callback is the one fetched next.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // URL_SAFE with NO_WRAP keeps the payload to one line of URL-safe characters, so it sits
        // unchanged in the link's token between h. and .s.
        String payload = Base64.encodeToString("{\"url\":\"u\",\"filename\":\"clip.mp4\"}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        String link = "http://cdn.example/v?token=h." + payload + ".s&dl=1";
        // The scan result comes JSON-quoted, as evaluateJavascript returns values, with x@_@
        // before the link. The expected preview uses the whole link as the video URL.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(org.json.JSONObject.quote("x@_@" + link));
        assertPreview(nextStarted(), "not avaliable", "not avaliable", "not avaliable", "video " + link);
        assertFalse(main.progressDialog.isShowing());
    }
}

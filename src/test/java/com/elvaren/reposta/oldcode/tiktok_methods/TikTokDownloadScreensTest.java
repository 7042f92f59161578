/*
 * Drives two WebView download screens under Robolectric, each opened with a post link in the
 * myvidurl extra, and checks what they load, the scripts they evaluate and the video they save. A
 * local HttpServer serves BYTES for the video address, and hits counts every fetch. The tests act
 * as the WebView themselves: they call the WebViewClient, chrome client, download listener and
 * evaluateJavascript callbacks that the shadow recorded, and they advance the looper clock to fire
 * the screens' polls. awaitVideo then watches the real save folder until the file is complete, and
 * it also leaves a window in which a duplicate download would show up.
 */
package com.elvaren.reposta.oldcode.tiktok_methods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.elvaren.reposta.R;
import com.elvaren.reposta.Screens;
import com.elvaren.reposta.utils.ToastHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The TikTok web download screens of another version: open, page download, the page polls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TikTokDownloadScreensTest {
    /**
     * Handed to every screen; tests check that it reaches method 4's static videoUrl and that it
     * appears JSON-quoted in the injected script.
     */
    private static final String POST = "https://www.tiktok.com/@someone/video/7301234567890";
    /** The video host is an outside server: the stand-in below answers for it through the JVM proxy settings. */
    private static final String VIDEO = "http://videos.tiktok-cdn.test/clip.mp4?token=a&sig=b";
    /**
     * awaitVideo also compares a file's length with this array to tell a finished save from one
     * still being written.
     */
    private static final byte[] BYTES = "fake mp4 bytes".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    /**
     * Counts requests across one test; asserting 1 shows that a repeated or late answer started no
     * second download.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startVideoServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets 200 and the same body whatever its query string, so the token and sig
        // parameters in VIDEO are never checked.
        server.createContext("/clip.mp4", exchange -> {
            hits.incrementAndGet();
            // Giving the exact length sends a fixed-length body rather than chunked encoding.
            exchange.sendResponseHeaders(200, BYTES.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BYTES);
            }
        });
        server.start();
        // These properties are JVM-wide and steer every plain-HTTP connection that uses the
        // default proxy selector, which is why the @After method clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopVideoServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Builds the intent the screens read and runs the full setup sequence; the raw Class cast is
     * needed because buildActivity wants an Activity subclass while T is unbounded.
     */
    private static <T> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("myvidurl", POST);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
        return activity;
    }

    /** Waits (bounded) until the downloader has saved the video, then lets its toast through. */
    private File awaitVideo(String prefix) throws Exception {
        // Searches only the folder the app uses for .mp4 saves, and within it only names with the
        // given prefix.
        File folder = ToastHelper.folderFor(".mp4");
        // At most 100 checks, 50 ms apart, so about five seconds before the AssertionError.
        for (int i = 0; i < 100; i++) {
            File[] files = folder.listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".mp4"));
            // Exactly one match with the full length means the single download has finished; a
            // second matching file keeps the count above one and ends in the AssertionError.
            if (files != null && files.length == 1 && files[0].length() == BYTES.length) {
                Thread.sleep(300); // room for a second download, which must not come
                // Idling after the pause delivers the toast the downloader posts when it is done.
                shadowOf(Looper.getMainLooper()).idle();
                return files[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no video saved in " + folder);
    }

    /**
     * Advances the paused main looper's clock, running every task delayed within that span, such
     * as the screens' next poll.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void method4OpensTheSiteWithThePostLink() throws Exception {
        TikTokDownloadCloudBypassWebview_method_4 screen = open(TikTokDownloadCloudBypassWebview_method_4.class);
        WebView web = (WebView) screen.binding.webView;
        // Method 4 loads its download site during setup and stores the post link in the class's
        // static videoUrl.
        assertEquals("https://ssstik.io/", shadowOf(web).getLastLoadedUrl());
        assertEquals(POST, TikTokDownloadCloudBypassWebview_method_4.videoUrl);
        assertTrue(screen.progressDialog.isShowing());
        assertTrue(web.isShown());
        // The chrome client is called by hand to report progress; the bar must copy the value and
        // become visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        ProgressBar bar = (ProgressBar) screen.binding.progressBar;
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // a result for the file chooser's request code, with no chooser waiting, is passed over
        screen.onActivityResult(TikTokDownloadCloudBypassWebview_method_4.REQUEST_SELECT_FILE, Activity.RESULT_CANCELED, null);
        // GraphicsMode NATIVE lets capture really draw the screen, so a PNG with content shows
        // that rendering worked.
        File png = new File(Screens.outDir(), "tiktok-method4.png");
        Screens.capture(screen, png);
        assertTrue(png.length() > 0);
    }

    @Test
    public void method6PassesTheDialogThenPollsItsOwnPageAndDownloads() throws Exception {
        TikTokDownloadCloudBypassWebview_method_6 screen = open(TikTokDownloadCloudBypassWebview_method_6.class);
        WebView web = (WebView) screen.binding.webView;
        // Method 6 first opens its site in a dialog fragment tagged WebViewDialog, whose root view
        // is itself a WebView.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("WebViewDialog");
        assertNotNull(dialog);
        WebView dialogWeb = (WebView) dialog.getView();
        assertEquals("https://snaptik.app/", shadowOf(dialogWeb).getLastLoadedUrl());
        // Both WebViews must report the same user agent string.
        assertEquals(web.getSettings().getUserAgentString(), dialogWeb.getSettings().getUserAgentString());
        screen.onActivityResult(TikTokDownloadCloudBypassWebview_method_6.REQUEST_SELECT_FILE, Activity.RESULT_CANCELED, null);
        Screens.capture(screen, new File(Screens.outDir(), "tiktok-method6.png"));

        // The page is past the site's check: the screen's own WebView opens it and sends the form.
        shadowOf(dialogWeb).getWebViewClient().onPageFinished(dialogWeb, "https://snaptik.app/");
        // Idling runs the posted dismissal and the main WebView's load, after which the dialog is
        // removed and the screen shows the same address.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        ShadowWebView page = shadowOf(web);
        assertEquals("https://snaptik.app/", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web, "https://snaptik.app/");
        // The form script embeds the link JSON-quoted, so the test looks for the quoted form.
        assertTrue(page.getLastEvaluatedJavascript().contains(JSONObject.quote(POST)));

        // Two seconds of clock time fires the poll, recognised by the text download-file in the
        // evaluated script.
        idleFor(2);
        assertTrue(page.getLastEvaluatedJavascript().contains("download-file"));
        // Answering with the quoted link, the way evaluateJavascript returns a JavaScript string,
        // makes the screen finish at once while the download goes on in the background.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(VIDEO));
        assertTrue(screen.isFinishing());
        assertArrayEquals(BYTES, Files.readAllBytes(awaitVideo("Tiktok_").toPath()));
        assertEquals(1, hits.get());
    }

    @Test
    public void aDownloadThePageStartsIsSaved() throws Exception {
        TikTokDownloadCloudBypassWebview_method_4 screen = open(TikTokDownloadCloudBypassWebview_method_4.class);
        WebView web = (WebView) screen.binding.webView;
        // The page starts a download itself; that save uses the Tiktok_video_ prefix, and its
        // toast gives only the folder, with no file name.
        shadowOf(web).getDownloadListener().onDownloadStart(VIDEO, "agent", "attachment", "video/mp4", BYTES.length);
        File video = awaitVideo("Tiktok_video_");
        assertArrayEquals(BYTES, Files.readAllBytes(video.toPath()));
        assertEquals(screen.getString(R.string.saved_to) + video.getParent(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void method4PollDownloadsTheWithoutWatermarkLinkOnceAndCloses() throws Exception {
        TikTokDownloadCloudBypassWebview_method_4 screen = open(TikTokDownloadCloudBypassWebview_method_4.class);
        WebView web = (WebView) screen.binding.webView;
        ShadowWebView page = shadowOf(web);
        // A finished page load makes the screen inject the post link; the callback is then
        // answered as if the script had returned it.
        page.getWebViewClient().onPageFinished(web, "https://ssstik.io/");
        assertTrue(page.getLastEvaluatedJavascript().contains(JSONObject.quote(POST)));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(POST));

        idleFor(2);
        // After two more seconds the evaluated script is the poll, recognised by the text
        // without_watermark.
        assertTrue(page.getLastEvaluatedJavascript().contains("without_watermark"));
        ValueCallback<String> poll = page.getLastEvaluatedJavascriptCallback();
        poll.onReceiveValue("null"); // not on the page yet: the poll goes on
        assertFalse(screen.isFinishing());
        idleFor(2);
        // Another two seconds must bring a new evaluation with a new callback, which shows that
        // the poll reschedules itself after a null answer.
        assertTrue(page.getLastEvaluatedJavascriptCallback() != poll);

        poll = page.getLastEvaluatedJavascriptCallback();
        poll.onReceiveValue(JSONObject.quote(VIDEO));
        poll.onReceiveValue(JSONObject.quote(VIDEO)); // the same answer again starts no second download
        assertTrue(screen.isFinishing());
        // Finishing also dismisses the progress dialog shown since setup.
        assertFalse(screen.progressDialog.isShowing());
        assertArrayEquals(BYTES, Files.readAllBytes(awaitVideo("Tiktok_").toPath()));
        assertEquals(1, hits.get());
    }

    @Test
    public void onlyBackOrTheBackArrowClosesTheScreen() {
        TikTokDownloadCloudBypassWebview_method_4 screen = open(TikTokDownloadCloudBypassWebview_method_4.class);
        // Volume keys leave the screen open; the back arrow on method 4 and the back key on method
        // 6 finish it.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(screen.isFinishing());
        screen.binding.ivBack.performClick();
        assertTrue(screen.isFinishing());

        TikTokDownloadCloudBypassWebview_method_6 other = open(TikTokDownloadCloudBypassWebview_method_6.class);
        other.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(other.isFinishing());
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }
}

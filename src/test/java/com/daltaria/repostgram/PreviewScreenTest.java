/*
 * Runs ActivityPreview on intents that MainActivity itself produced for posts served by
 * InstagramStandIn, and checks what its buttons do. Save puts each file in the gallery. Repost
 * writes the file, copies the caption if asked and starts a share chooser, and the twelfth repost
 * asks for a rating. NetworkUtils reports failed downloads. Each test gets a fresh
 * InstagramStandIn and a cleared FileProvider cache, and the InstagramStandIn is stopped
 * afterwards.
 */
package com.daltaria.repostgram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.elvaren.reposta.R;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.InstagramStandIn;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private InstagramStandIn instagram;

    @Before
    public void startInstagram() throws Exception {
        instagram = OlderScreens.startInstagram();
        // FileProvider keeps its roots in a static cache; each test here has its own external files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it before the static cache is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopInstagram() {
        instagram.stop();
    }

    /**
     * The preview is built from the intent that MainActivity started, so these tests also cover
     * the main screen's fetch and parse.
     */
    private ActivityPreview openPreview(String shortcode) throws Exception {
        return Robolectric.buildActivity(ActivityPreview.class, OlderScreens.previewIntent(shortcode)).setup().get();
    }

    @Test
    public void saveWritesEveryFileOfThePostToTheGallery() throws Exception {
        ActivityPreview preview = openPreview("Bx3Sidecar03");
        preview.findViewById(R.id.btn_save).performClick();
        // Three toasts, one per saved file of the three-item post, show that all saves have
        // finished.
        OlderScreens.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.saved_to)));

        // One gallery row per file (no empty extra rows), each holding the bytes the CDN served.
        ContentResolver resolver = app.getContentResolver();
        List<String> saved = new ArrayList<>();
        Uri gallery = MediaStore.Files.getContentUri("external");
        // Sorting by display name gives a fixed order for the list compared at the end.
        try (Cursor rows = resolver.query(gallery, null, null, null, MediaStore.MediaColumns.DISPLAY_NAME)) {
            while (rows.moveToNext()) {
                String name = rows.getString(rows.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                Uri row = ContentUris.withAppendedId(gallery, rows.getLong(rows.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                try (InputStream in = resolver.openInputStream(row)) {
                    // The file name labels the row in a failing assertion and picks the served
                    // file to compare with.
                    assertArrayEquals(name, Files.readAllBytes(OlderScreens.post("Bx3Sidecar03", name).toPath()), in.readAllBytes());
                }
                saved.add(name);
            }
        }
        assertEquals(Arrays.asList("trip_1.png", "trip_2.mp4", "trip_3.png"), saved);
    }

    @Test
    public void repostCopiesTheCaptionAndOffersTheDownloadedPhotoToShare() throws Exception {
        ActivityPreview preview = openPreview("Bx1Photo001");
        ((CheckBox) preview.findViewById(R.id.chk_copy_caption)).setChecked(true);
        preview.findViewById(R.id.btn_repost).performClick();

        Intent chooser = OlderScreens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.older_repost_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The URI is FileProvider's for the file written under the external Pictures folder, which
        // is checked next.
        assertEquals(Uri.parse("content://com.elvaren.reposta.provider/external_pictures/sunset_1080.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sunset_1080.png");
        assertArrayEquals(Files.readAllBytes(OlderScreens.post("Bx1Photo001", "sunset_1080.png").toPath()),
                Files.readAllBytes(file.toPath()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Sunset over the bay #evening", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void repostOfACarouselSharesAllItsFilesThroughTheFileProvider() throws Exception {
        // A post with three items is shared as one ACTION_SEND_MULTIPLE, with one URI per file in
        // post order.
        openPreview("Bx3Sidecar03").findViewById(R.id.btn_repost).performClick();
        Intent share = OlderScreens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        assertEquals("content://com.elvaren.reposta.provider/external_pictures/trip_2.mp4", uris.get(1).toString());
        // Without FLAG_GRANT_READ_URI_PERMISSION, the receiving app could not open the content
        // URIs.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aDownloadWithoutALengthOrOfAMissingFileIsReportedAsAnError() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A length of 0 in sendResponseHeaders makes HttpServer send the body chunked.
        chunked.createContext("/", ex -> { ex.sendResponseHeaders(200, 0); ex.getResponseBody().write(new byte[]{1, 2, 3}); ex.close(); });
        chunked.start();
        List<String> answers = new ArrayList<>();
        IOnDownloadListener listener = new IOnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                answers.add("saved " + file.getName());
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        };
        // a chunked answer carries no Content-Length
        String unsized = "http://localhost:" + chunked.getAddress().getPort() + "/chunked.png";
        // Three downloads, three expected errors: download and downloadShare of the unsized file,
        // then downloadShare of a file that is missing.
        NetworkUtils.download(app, unsized, 0, listener);
        NetworkUtils.downloadShare(app, unsized, 0, listener);
        NetworkUtils.downloadShare(app, "http://scontent.cdninstagram.com/v/t51/removed.png", 0, listener);
        // Listener answers come from background work, so the test waits for all three before
        // stopping the server.
        OlderScreens.waitFor(() -> answers.size() == 3);
        chunked.stop(0);
        assertEquals(Arrays.asList("error", "error", "error"), answers);
    }

    @Test
    public void theTwelfthRepostAsksForARating() throws Exception {
        // Starting at 11 makes this repost the twelfth, the one that shows the rating dialog.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putInt("repost_count", 11).apply();
        openPreview("Bx1Photo001").findViewById(R.id.btn_repost).performClick();
        // The share chooser is taken off the queue first, so the next started intent is the one
        // the rating button starts.
        OlderScreens.nextStarted();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, then checks the intent that the tap started.
        OlderScreens.waitFor(() -> !rate.isShowing());
        assertEquals(Uri.parse("market://details?id=com.elvaren.reposta"), OlderScreens.nextStarted().getData());
    }
}

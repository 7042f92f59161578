/*
 * Opens RepostaPreviewActivity with an intent shaped like the fetch's result. Its photo and video
 * are served from a temporary posts folder by InstagramStandIn, used as proxy. The tests check the
 * pager slides, caption and owner, the viewer a tap opens, the clipboard text, and what
 * download-and-share and save-all write under Download/Reposta. Setup writes an 80 by 80 blue PNG
 * and a short MP4 header file and starts the server on the posts folder. It also moves external
 * storage so the public Download folder lies inside it. Tests wait with MediaViewersTest.waitFor
 * while the media arrive.
 */
package com.elvaren.reposta.activities;

import static com.elvaren.reposta.activities.MediaViewersTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import com.elvaren.reposta.R;
import com.elvaren.reposta.Screens;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import media.MediaItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.InstagramStandIn;

/** The preview screen with its media served by the Instagram stand-in (reached as the http proxy). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepostaPreviewActivityTest {
    /**
     * Their last path parts are the names of the files written into Cx1. open() treats a link as a
     * video only by its .mp4 ending.
     */
    private static final String PHOTO = "http://scontent.cdninstagram.test/v/t51/photo.png";
    private static final String VIDEO = "http://scontent.cdninstagram.test/v/t50/clip.mp4";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private InstagramStandIn server;
    private File photo;
    private File video;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed from the default public Download folder when the test object is built, before
     * serveThePost changes the storage root.
     */
    private final File reposta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Reposta");

    @Before
    public void serveThePost() throws IOException {
        // As on a device, Download lies in the external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(reposta.getParentFile().getParentFile().toPath());
        // The files go into posts/Cx1, and the server is started on posts, the parent folder.
        File post = tmp.newFolder("posts", "Cx1");
        photo = new File(post, "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        video = new File(post, "clip.mp4");
        // Twelve bytes of an MP4 header, enough for a byte-for-byte check of the saved copy.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        server = InstagramStandIn.start(post.getParentFile()).useAsProxy();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the preview intent from links. Each becomes a MediaItem, a video only when it ends in
     * .mp4, so a query after .png still gives a photo. Caption, username and the PHOTO avatar are
     * fixed.
     */
    private ActivityController<RepostaPreviewActivity> open(String... links) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String link : links) {
            items.add(new MediaItem(link, link.endsWith(".mp4")));
        }
        Intent intent = new Intent(app, RepostaPreviewActivity.class).putExtra("mylist", items)
                .putExtra("caption", "Sunset at the pier").putExtra("username", "ann")
                .putExtra("userimage", PHOTO);
        return Robolectric.buildActivity(RepostaPreviewActivity.class, intent).setup();
    }

    @Test
    public void showsBothItemsWithCaptionAndOwner() throws Exception {
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO, VIDEO)) {
            RepostaPreviewActivity activity = c.get();
            // getCount counts the adapter's items. getChildCount shows both slides are laid out at
            // once, so getChildAt can reach each of them.
            assertEquals(2, activity.binding.viewPager.getAdapter().getCount());
            assertEquals(2, activity.binding.viewPager.getChildCount());
            View photoSlide = activity.binding.viewPager.getChildAt(0);
            View videoSlide = activity.binding.viewPager.getChildAt(1);
            // Waits for both the first slide's image and the avatar, which are loaded from the
            // same PHOTO URL.
            waitFor(() -> ((ImageView) photoSlide.findViewById(R.id.iv_auto_image_slider)).getDrawable() != null
                    && activity.binding.profileImage.getDrawable() != null);
            // The play overlay shows only on the video slide.
            assertEquals(View.GONE, photoSlide.findViewById(R.id.playButtonImage).getVisibility());
            assertEquals(View.VISIBLE, videoSlide.findViewById(R.id.playButtonImage).getVisibility());
            assertEquals("Sunset at the pier", activity.binding.captionText.getText().toString());
            assertEquals("ann", activity.binding.usernameText.getText().toString());
            Screens.capture(activity, new File(Screens.outDir(), "RepostaPreviewActivity.png"));
        }
    }

    @Test
    public void downloadAndShareWritesTheFileAndOpensAChooserWithAContentUri() throws Exception {
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO, VIDEO)) {
            RepostaPreviewActivity activity = c.get();
            activity.binding.downloadButton.performClick();
            // The dialog is already up right after the click, so the download has not finished in
            // the click itself.
            assertTrue(activity.progressDialog.isShowing());
            // peek leaves the intent queued, so getNextStartedActivity below can still take it.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            // Without this read grant, the app receiving the share cannot open the content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.elvaren.reposta.provider", uri.getAuthority());
            // Exactly one file is cached: the photo, the item shown first. Its name ends the URI
            // path and its bytes equal the served photo.
            File[] cached = new File(reposta, "cache").listFiles();
            assertEquals(1, cached.length);
            assertTrue(uri.getPath().endsWith(cached[0].getName()));
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached[0].toPath()));
            // By the time the share starts, the wait dialog has closed.
            assertFalse(activity.progressDialog.isShowing());
        }
    }

    @Test
    public void saveAllWritesEveryItemUnderDownloadReposta() throws Exception {
        // the last link has the first one's path with a query: it is saved as a file of its own
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO, VIDEO, PHOTO + "?ig_cache_key=2")) {
            c.get().binding.saveAllButton.performClick();
            File savedPhoto = new File(reposta, "images/photo.png");
            File savedVideo = new File(reposta, "videos/clip.mp4");
            // Saves are split into images and videos by type. Two files in images shows that the
            // photo with the query did not overwrite photo.png; the name it gets is not asserted.
            waitFor(() -> savedPhoto.length() == photo.length() && savedVideo.length() == video.length()
                    && new File(reposta, "images").list().length == 2);
            assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(savedVideo.toPath()));
        }
    }

    @Test
    public void copyCaptionPutsCaptionAndOwnerOnTheClipboard() {
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO)) {
            c.get().binding.copyCaption.performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("Sunset at the pier\nReposted from @ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.getString(R.string.copy_done), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tappingAnItemOpensItsViewer() {
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO, VIDEO)) {
            RepostaPreviewActivity activity = c.get();
            // A tap hands the slide's own URL, not a downloaded file, to the viewer that matches
            // its type.
            activity.binding.viewPager.getChildAt(0).performClick();
            Intent image = shadowOf(app).getNextStartedActivity();
            assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
            assertEquals(PHOTO, image.getStringExtra("myimgfile"));
            activity.binding.viewPager.getChildAt(1).performClick();
            Intent player = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(VIDEO, player.getStringExtra("videourl"));
        }
    }

    @Test
    public void failedDownloadsCloseTheDialogAndShareNothing() throws Exception {
        // A path the server has no file for, so this download fails.
        try (ActivityController<RepostaPreviewActivity> c = open("http://scontent.cdninstagram.test/v/gone.png")) {
            RepostaPreviewActivity activity = c.get();
            activity.binding.downloadButton.performClick();
            // Waiting for the dialog to close covers the failure path, which must end with no
            // share started.
            waitFor(() -> !activity.progressDialog.isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // The cache folder cannot be made (a file has its name): the download cannot start.
        File cache = new File(reposta, "cache");
        // The cache folder exists from the earlier download. Its contents go first, because
        // File.delete fails on a non-empty folder.
        for (File f : cache.listFiles()) {
            f.delete();
        }
        // Both steps must succeed, or the second part would not run with a blocked cache folder.
        assertTrue(cache.delete() && cache.createNewFile());
        try (ActivityController<RepostaPreviewActivity> c = open(PHOTO)) {
            RepostaPreviewActivity activity = c.get();
            activity.binding.downloadButton.performClick();
            waitFor(() -> !activity.progressDialog.isShowing());
            // Unlike the failed download above, this path shows the error_occ toast.
            assertEquals(app.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}

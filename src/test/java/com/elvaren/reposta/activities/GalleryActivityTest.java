/*
 * Robolectric tests of GalleryActivity. Files are written into the folders ToastHelper.folderFor
 * picks by extension, and open then waits until both tabs have scanned them. row and choose act on
 * a tab's RecyclerView rows and the long-press options dialog, and each test checks the started
 * intents, the dialogs or the files on disk. Before every test, the external storage root is moved
 * so that it contains Download.
 */
package com.elvaren.reposta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.MediaListBinding;
import app.media.ImageListFragment;
import app.media.VideoListFragment;
import com.elvaren.reposta.R;
import com.elvaren.reposta.utils.ToastHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** As on a device, Download lies inside the external storage root (Robolectric keeps them apart). */
    @Before
    public void oneStorageRoot() {
        // Download's parent becomes the storage root, so files saved under Download lie inside it,
        // as the share test's path assumes.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    private static File save(String ext, String name) throws IOException {
        // The folder depends only on the extension, so save(".png", "b.mp4") puts a file named
        // like a video into the image folder.
        File folder = ToastHelper.folderFor(ext);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** Starts the gallery and waits until both tabs have scanned their folders (io thread, then main looper). */
    private static ActivityController<GalleryActivity> open() throws InterruptedException {
        ActivityController<GalleryActivity> c = Robolectric.buildActivity(GalleryActivity.class).setup();
        // Up to 200 rounds of a 10 ms sleep and a 20 ms looper advance, about 2 s of real time:
        // the sleep lets the off-main scan finish, and the idle delivers its result to the list.
        for (int i = 0; i < 200 && !(scanned(list(c.get(), 0)) && scanned(list(c.get(), 1))); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return c;
    }

    private static boolean scanned(MediaListBinding b) {
        // A binding that is still null, with its fragment not yet attached, counts as not scanned.
        return b != null && (b.recyclerView.getChildCount() > 0 || b.emptyText.getVisibility() == View.VISIBLE);
    }

    /** Tab 0 is Videos, tab 1 Images. */
    private static MediaListBinding list(GalleryActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab == 0 && f instanceof VideoListFragment) return ((VideoListFragment) f).binding;
            if (tab == 1 && f instanceof ImageListFragment) return ((ImageListFragment) f).binding;
        }
        return null;
    }

    private static View row(GalleryActivity activity, int tab, int position) {
        RecyclerView rv = list(activity, tab).recyclerView;
        // findViewHolderForAdapterPosition returns null for a position without a bound holder, and
        // this line then throws, so the row must be laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainrelativelayout);
    }

    /** Long-presses a row and picks an entry of the options list. */
    private static void choose(View row, int option) {
        assertTrue(row.performLongClick());
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both the option index; in these tests, 1 is delete and 2 is share.
        options.getListView().performItemClick(null, option, option);
        // Idling runs the work that the chosen entry posts, such as showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothTabsListTheSavedFiles() throws Exception {
        save(".mp4", "a.mp4");
        save(".mp4", "b.mp4");
        save(".png", "c.png");
        try (ActivityController<GalleryActivity> c = open()) {
            MediaListBinding videos = list(c.get(), 0);
            MediaListBinding images = list(c.get(), 1);
            assertEquals(2, videos.recyclerView.getAdapter().getItemCount());
            assertEquals(1, images.recyclerView.getAdapter().getItemCount());
            assertEquals(View.GONE, videos.emptyText.getVisibility());
            assertEquals(View.GONE, images.emptyText.getVisibility());
        }
    }

    @Test
    public void emptyFoldersShowTheEmptyText() throws Exception {
        try (ActivityController<GalleryActivity> c = open()) {
            for (int tab = 0; tab < 2; tab++) {
                MediaListBinding b = list(c.get(), tab);
                assertEquals(View.VISIBLE, b.emptyText.getVisibility());
                // The empty text shows the same wording in both tabs.
                assertEquals("No saved files yet", b.emptyText.getText().toString());
            }
        }
    }

    @Test
    public void aTapOpensThePlayerForAVideoAndTheViewerForAnImage() throws Exception {
        File video = save(".mp4", "a.mp4");
        File image = save(".png", "c.png");
        // Although it is named b.mp4, the file lands in the image folder; being 60 s older than
        // c.png, it leaves c.png at row 0.
        save(".png", "b.mp4").setLastModified(image.lastModified() - 60_000); // a video among the images, bound last
        try (ActivityController<GalleryActivity> c = open()) {
            GalleryActivity activity = c.get();
            row(activity, 0, 0).performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals(new ComponentName(activity, VideoPlayActivity.class), play.getComponent());
            // The player gets the video's absolute path as the "videourl" extra.
            assertEquals(video.getAbsolutePath(), play.getStringExtra("videourl"));

            row(activity, 1, 0).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(new ComponentName(activity, FullViewArrayActivity.class), view.getComponent());
            assertEquals(0, view.getIntExtra("pos", -1));
            // The viewer gets position 0 and a serializable list whose first element is the tapped
            // File itself.
            assertEquals(image, ((List<?>) view.getSerializableExtra("imagesList")).get(0));
            assertTrue(row(activity, 1, 0).performLongClick());
            AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
            // Entry 0 of the options list is the viewimage string.
            assertEquals(activity.getString(R.string.viewimage), options.getListView().getAdapter().getItem(0));
        }
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheRow() throws Exception {
        File image = save(".png", "c.png");
        save(".png", "d.png");
        // Setting c.png 60 s into the future makes it newer than d.png even when both are written
        // within the same millisecond.
        image.setLastModified(System.currentTimeMillis() + 60_000); // newest first: c.png is row 0
        try (ActivityController<GalleryActivity> c = open()) {
            GalleryActivity activity = c.get();
            choose(row(activity, 1, 0), 1);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            // Choosing delete only asks; the file remains until the positive button is pressed.
            assertTrue(image.exists());

            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(image.exists());
            // After confirming, both the file and its row are gone, leaving d.png alone in the
            // list.
            assertEquals(1, list(activity, 1).recyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void shareStartsAChooserWithAContentUri() throws Exception {
        File video = save(".mp4", "a.mp4");
        try (ActivityController<GalleryActivity> c = open()) {
            GalleryActivity activity = c.get();
            choose(row(activity, 0, 0), 2);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.elvaren.reposta.provider", uri.getAuthority());
            // The chooser's send intent grants read access, so the receiving app can open the
            // content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The URI maps to the file under Download/Reposta/videos, which relies on the storage
            // root set in oneStorageRoot.
            assertTrue(uri.getPath().endsWith("/Download/Reposta/videos/" + video.getName()));
        }
    }

    /** A long press by touch shows the options only: lifting the finger must not also open the viewer. */
    @Test
    public void aLongPressByTouchDoesNotAlsoOpenTheViewer() throws Exception {
        save(".png", "c.png");
        try (ActivityController<GalleryActivity> c = open()) {
            GalleryActivity activity = c.get();
            View row = row(activity, 1, 0);
            long down = SystemClock.uptimeMillis();
            // A down event alone starts the long-press timer.
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // Two seconds of looper time pass the long-press timeout, so the options dialog
            // appears while the finger is still down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNotNull(ShadowDialog.getLatestDialog());
            long up = SystemClock.uptimeMillis();
            // The up event reuses the down time, so the system sees one gesture that ended after
            // the long press.
            row.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // No activity was started, so lifting the finger after the long press did not count as
            // a tap.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}

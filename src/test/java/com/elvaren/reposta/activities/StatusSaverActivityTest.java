/*
 * Runs the status-saver screen under Robolectric against real files. One test seeds the messaging
 * app's hidden statuses folder and grants storage permission. It then checks that the list shows
 * only the media files, that the empty message is hidden, and that saving a row copies its bytes
 * and toasts the destination. The other test starts without the permission and checks that the
 * explaining dialog's positive button issues the permission request. Both reach the screen's
 * single fragment through page and pump the main looper, because listing, saving and dialogs
 * finish asynchronously.
 */
package com.elvaren.reposta.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.storage.HostFragment;
import com.elvaren.reposta.R;
import com.elvaren.reposta.utils.ToastHelper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverActivityTest {

    /** As on a device, Download lies inside the external storage root (Robolectric keeps them apart). */
    @Before
    public void oneStorageRoot() {
        // Runs before each test, so the statuses folder built below lies under the same root as
        // the public Download folder.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    private static HostFragment page(StatusSaverActivity activity) {
        // Assumes the activity holds exactly one fragment, a HostFragment at index 0; an
        // IndexOutOfBoundsException or a ClassCastException here means the screen's fragment setup
        // changed.
        return (HostFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void listsTheStatusesAndSavesOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SDK 35: the statuses folder of Android 10 and later.
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // The result of mkdirs is ignored, so a failure to create the dot-folder only shows up as
        // the write below throwing.
        statuses.mkdirs();
        File photo = new File(statuses, "s1.jpg");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        Files.write(new File(statuses, "s2.mp4").toPath(), new byte[]{1});
        // Three entries exist but two rows are expected, so the listing must leave .nomedia out.
        new File(statuses, ".nomedia").createNewFile();
        photo.setLastModified(System.currentTimeMillis() + 60_000); // newest first: the photo is row 0

        try (ActivityController<StatusSaverActivity> c = Robolectric.buildActivity(StatusSaverActivity.class).setup()) {
            // idleFor advances the clock by 100 ms rather than only draining ready tasks, so short
            // delayed posts also run before the adapter is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HostFragment page = page(c.get());
            RecyclerView list = page.binding.recyclerView;
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(View.GONE, page.binding.emptyText.getVisibility());

            // Row 0 must already be bound, or findViewHolderForAdapterPosition returns null; the
            // copy then completes off the main thread.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saveStatus).performClick();
            File copy = new File(ToastHelper.folderFor(".jpg"), "s1.jpg");
            // At most 200 rounds of 10 ms, about two seconds, idling the looper each round so the
            // completion toast can post; the loop stops as soon as any toast exists.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(copy.toPath()));
            // The toast is the saved_to string followed directly by the folder path and the file
            // name.
            assertEquals(c.get().getString(R.string.saved_to) + copy.getParent() + "/s1.jpg", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutThePermissionTheDialogAsksForIt() {
        try (ActivityController<StatusSaverActivity> c = Robolectric.buildActivity(StatusSaverActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Permission is not granted here, so setup ends with the explanation dialog showing as
            // the latest recorded dialog.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(c.get().getString(R.string.storage_permission),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            // The positive button issues the runtime request; idling lets the posted handling run
            // before the shadow is asked for it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            assertEquals(123, request.requestCode);
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        }
    }
}

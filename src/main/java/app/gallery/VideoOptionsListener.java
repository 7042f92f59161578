/*
 * Acts on the option picked in a video row's dialog, matched by label text. Watch plays the stored
 * file, delete asks for confirmation, and any other label shares it. Watch and share use the File
 * captured at construction. Delete instead passes the stored position to DeleteFileListener, which
 * looks the file up in the adapter's list again.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.VideoPlayActivity;
import com.elvaren.reposta.utils.ToastHelper;

import java.io.File;

public final class VideoOptionsListener implements DialogInterface.OnClickListener {
    public final ImageFileAdapter adapter;
    public final File file;
    public final String[] options;
    public final int position;

    public VideoOptionsListener(ImageFileAdapter adapter, String[] options, File file, int position) {
        this.adapter = adapter;
        this.options = options;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageFileAdapter adapter = this.adapter;
        String selectedOption = options[which];
        FragmentActivity activity = adapter.activity;
        File file = this.file;

        // Labels are matched with contains and watch is tested first, so a label holding both the
        // watch and the delete text plays the file.
        if (selectedOption.contains(activity.getString(R.string.watch_arr))) {
            try {
                // The dialog is closed first, so every watch outcome, including the gif toast and
                // the error path, leaves it dismissed.
                dialog.dismiss();
                // Any path with ".gif" in it, such as "/m/a.gif", gets a no-preview toast instead
                // of the player.
                if (!file.getAbsolutePath().contains(".gif")) {
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("videourl", file.getAbsolutePath());
                    activity.startActivity(intent);
                } else {
                    ToastHelper.showToast(activity, activity.getString(R.string.preview_not));
                }
            } catch (Exception e) {
                ToastHelper.showToast(activity, activity.getResources().getString(R.string.somth_video_wrong));
                Log.e("Errorisnewis", e.getMessage());
            }
        } else if (options[which].contains(activity.getString(R.string.del_arr))) {
            Dialogs.DialogBuilder builder = new Dialogs.DialogBuilder(activity);
            String title = activity.getString(R.string.del_arr);
            Dialogs.DialogParams params = (Dialogs.DialogParams) builder.params;
            params.title = title;
            params.message = activity.getResources().getString(R.string.delete_confirm);
            params.cancelable = false;
            String positiveText = activity.getString(R.string.del_arr);
            // Mode 1 marks the video dialog. The listener deletes whatever file sits at this
            // position when the button is pressed.
            DeleteFileListener deleteListener = new DeleteFileListener(adapter, position, 1);
            params.positiveText = positiveText;
            params.positiveListener = deleteListener;
            params.negativeText = activity.getString(R.string.cancel_option);
            params.negativeListener = null;
            builder.show();
        } else {
            // Reached by any label that matches neither watch nor delete.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            File sharedFile = new File(file.getAbsolutePath());
            // If the file is gone, nothing is shared and nothing is shown.
            if (sharedFile.exists()) {
                try {
                    // The type is always video/mp4 whatever the extension, so a .gif or .webm file
                    // is offered as mp4.
                    shareIntent.setType("video/mp4");
                    // Needs the same FileProvider authority and paths as the image share, plus the
                    // read grant added on the next line.
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, "com.elvaren.reposta.provider", sharedFile));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.SharingVideoSubject));
                    shareIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.SharingVideoBody));
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.SharingVideoTitle)));
                } catch (ActivityNotFoundException e2) {
                    ToastHelper.showToast(activity, activity.getResources().getString(R.string.went_shARRE));
                }
            }
        }
    }
}

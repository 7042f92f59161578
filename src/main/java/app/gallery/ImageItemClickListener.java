/*
 * Opens a tapped gallery row. Videos go to a player with the file path, and images go to a full
 * view with the whole list and this row's position.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.FullViewArrayActivity;
import com.elvaren.reposta.activities.VideoPlayActivity;
import com.elvaren.reposta.utils.ToastHelper;

import java.io.File;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageFileAdapter adapter;
    public final File file;
    public final int position;
    /** The type of this row, which the adapter has just set when the row is bound. */
    public final boolean isVideo;

    public ImageItemClickListener(ImageFileAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.isVideo = adapter.isVideo;
    }

    @Override
    public void onClick(View view) {
        int pos = this.position;
        ImageFileAdapter adapter = this.adapter;
        boolean isVideo = this.isVideo;
        FragmentActivity activity = adapter.activity;

        if (isVideo) {
            File file = this.file;
            // The test looks for ".gif" anywhere in the path, so "/a.gif/b.mp4" also gets the
            // no-preview toast.
            if (!file.getAbsolutePath().contains(".gif")) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("videourl", file.getAbsolutePath());
                activity.startActivity(intent);
            } else {
                ToastHelper.showToast(activity, activity.getString(R.string.preview_not));
            }
        } else {
            try {
                Intent intent = new Intent(activity, FullViewArrayActivity.class);
                // The raw ArrayList of Files goes in as a Serializable extra, with pos as this
                // row's index in it.
                intent.putExtra("imagesList", adapter.files);
                intent.putExtra("pos", pos);
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastHelper.showToast(activity, activity.getResources().getString(R.string.somth_video_wrong));
                Log.e("Errorisnewis", e.getMessage());
            }
        }
    }
}

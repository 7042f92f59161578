/*
 * On click, picks the target folder from the status type, copies the file there on a new thread
 * under its own file name, and posts the outcome back to the UI thread.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.models.WAStoryModel;
import com.elvaren.reposta.utils.ToastHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The save button of a status: copies the status file into the Reposta folder of its kind off the
 * main thread, then shows where it went (SaveResultRunner) or the error toast.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final WAStoryModel story;

    public CancelClickListener(FragmentActivity activity, WAStoryModel story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View view) {
        // folderFor takes a file extension: videos get the .mp4 folder, everything else the .jpg
        // one.
        File folder = ToastHelper.folderFor(story.isVideo() ? ".mp4" : ".jpg");
        new Thread(() -> {
            try {
                // The copy is done off the main thread because it is blocking I/O; copyFile
                // overwrites a file of the same name that is already there.
                FileUtils.copyFile(story.getFile(), new File(folder, story.getFilename()));
                // The path passed on ends with a separator; the last argument is 1 for a video and
                // 0 for an image.
                activity.runOnUiThread(new SaveResultRunner(this, folder.getAbsolutePath() + File.separator, story, story.isVideo() ? 1 : 0));
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> ToastHelper.show(activity, activity.getString(R.string.error_occ)));
            }
        }).start();
    }
}

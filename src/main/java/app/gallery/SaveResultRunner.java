/*
 * Runnable that shows a toast saying a story was saved, built from the saved_to string, folderName
 * and the story's filename. The activity is read from host when run() executes, not when the
 * runner is created.
 */
package app.gallery;

import androidx.fragment.app.FragmentActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.models.WAStoryModel;
import com.elvaren.reposta.utils.ToastHelper;

public final class SaveResultRunner implements Runnable {
    public final int mode;
    public final CancelClickListener host;
    public final String folderName;
    public final WAStoryModel story;

    public SaveResultRunner(CancelClickListener host, String folderName, WAStoryModel story, int mode) {
        this.mode = mode;
        this.host = host;
        this.folderName = folderName;
        this.story = story;
    }

    @Override public void run() {
        // The parts are joined with no separator. For example, folderName "Status/" and filename
        // "a.jpg" give the saved_to text followed by "Status/a.jpg".
        switch (mode) {
            case 0 -> {
                FragmentActivity activity = host.activity;
                ToastHelper.show(activity,activity.getString(R.string.saved_to) + folderName + story.getFilename());

            }
            default -> {
                FragmentActivity  activity = host.activity;
ToastHelper.show(activity,activity.getString(R.string.saved_to) + folderName + story.getFilename());

            }
        }
    }
}

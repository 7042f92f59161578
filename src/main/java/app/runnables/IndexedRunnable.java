/*
 * UI-thread error handler for the preview's download: it reaches RepostaPreviewActivity through
 * its owner listener, closes the progress dialog and shows the error toast.
 */
package app.runnables;

import app.callbacks.DownloadClickListener;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.RepostaPreviewActivity;
import com.elvaren.reposta.utils.ToastHelper;

/**
 * Posted to the UI thread by the preview's download button when the download cannot be started
 * (index 14): closes the progress dialog and tells the user.
 */
public final class IndexedRunnable implements Runnable {
    public final DownloadClickListener owner;
    public final int index;

    public IndexedRunnable(DownloadClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // The cast needs owner.host to be a RepostaPreviewActivity; run does the same whatever
        // index holds.
        RepostaPreviewActivity activity = (RepostaPreviewActivity) owner.host;
        activity.progressDialog.dismiss();
        ToastHelper.showToast(activity, activity.getString(R.string.error_occ));
    }
}

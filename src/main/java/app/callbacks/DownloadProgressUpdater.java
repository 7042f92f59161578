/*
 * Updates the preview activity's progress dialog message with a download's remaining seconds and
 * its rate. The text is built once, from values captured when the task was made.
 */
package app.callbacks;

import com.elvaren.reposta.activities.RepostaPreviewActivity;
import com.elvaren.reposta.utils.ToastHelper;

/**
 * listener.owner.host must be a RepostaPreviewActivity for the cast in run.
 */
public final class DownloadProgressUpdater implements Runnable {
    public final  PreviewDownloadListener listener;
    public final  long etaSeconds;
    public final  long downloadRate;

    public DownloadProgressUpdater(PreviewDownloadListener listener, long etaSeconds, long downloadRate) {
        this.listener = listener;
        this.etaSeconds = etaSeconds;
        this.downloadRate = downloadRate;
    }

    /**
     * With etaSeconds 12 the message starts "Downloading ETA(sec): 12 Download Rate: ", followed
     * by whatever ToastHelper.formatRate returns for downloadRate.
     */
    @Override
    public final void run() {

        ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.setMessage("Downloading ETA(sec): " + this.etaSeconds + " Download Rate: " + ToastHelper.formatRate(this.downloadRate));
    }
}

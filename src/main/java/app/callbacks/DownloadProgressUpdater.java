package app.callbacks;

import com.elvaren.reposta.activities.RepostaPreviewActivity;
import com.elvaren.reposta.utils.ToastHelper;

/**
 * holder.owner.activity must be a RepostaPreviewActivity for the cast in run.
 */
public final class DownloadProgressUpdater implements Runnable {
    public final  PreviewDownloadListener holder;
    public final  long etaSeconds;
    public final  long downloadRate;

    public DownloadProgressUpdater(PreviewDownloadListener job, long j, long j2) {
        this.holder = job;
        this.etaSeconds = j;
        this.downloadRate = j2;
    }

    /**
     * e.g. etaSeconds 12 gives "Downloading ETA(sec): 12 Download Rate: " plus the formatted rate.
     */
    @Override
    public final void run() {

        ((RepostaPreviewActivity) this.holder.owner.host).progressDialog.setMessage("Downloading ETA(sec): " + this.etaSeconds + " Download Rate: " + ToastHelper.formatRate(this.downloadRate));
    }
}

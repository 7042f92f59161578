/*
 * Changes the progress dialog of the RepostaPreviewActivity that hosts the listener's owner, and
 * is posted to the UI thread by PreviewDownloadListener for each download event. The action code
 * picks the change: 0 (waiting for network), 1 (started) and 3 (queued) set a message, while 2 and
 * any other value dismiss the dialog.
 */
package app.callbacks;

import com.elvaren.reposta.activities.RepostaPreviewActivity;

public final class PreviewDialogUpdater implements Runnable {
    public final int action;
    public final PreviewDownloadListener listener;

    public PreviewDialogUpdater(final PreviewDownloadListener listener, final int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // PreviewDownloadListener passes 2 on error and 4 on completion, so both end in a dismiss.
        switch (this.action) {
            case 0:
                ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.setMessage("Waiting for network ..");
                break;
            case 1:
                ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.setMessage("Download Started Wait..");
                break;
            case 2:
                ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.dismiss();
                break;
            case 3:
                ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.setMessage("Download Queued Wait..");
                break;
            default:
                ((RepostaPreviewActivity) this.listener.owner.host).progressDialog.dismiss();
                break;
        }
    }
}

/*
 * Runnable that shows an error toast, using the bulk story downloader as the Context for both the
 * string lookup and the toast. The mode passed at construction picks the message.
 */
package downloader;

import android.app.ProgressDialog;
import android.content.Context;

import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.snapchatstorysaver.SnapChatBulkStoryDownloader;
import com.elvaren.reposta.utils.ToastHelper;

public final class ErrorNotifier implements Runnable {
    public final int mode;
    public final SnapChatBulkStoryDownloader downloader;

    public ErrorNotifier(SnapChatBulkStoryDownloader downloader, int mode) {
        this.mode = mode;
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        Context context = this.downloader;
        // Mode 0 shows a fixed text about getting details; every other mode, not only 1, shows the
        // R.string.error_occ resource.
        switch (mode) {
            case 0:
                ProgressDialog progressDialog = SnapChatBulkStoryDownloader.progressDialog;
                ToastHelper.show(context, "Error Getting Detail !!!");
                return;
            default:
                ProgressDialog progressDialog2 = SnapChatBulkStoryDownloader.progressDialog;
                ToastHelper.show(context, "" + context.getString(R.string.error_occ));
                return;
        }
    }
}

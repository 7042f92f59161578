/*
 * Follows a Fetch download started from a preview screen, mirrors its state in the host activity's
 * progress dialog, then shares the finished file. Each state callback posts a PreviewDialogUpdater
 * or DownloadProgressUpdater through runOnUiThread, so the dialog is only changed on the main
 * thread. On completion the file at filePath is wrapped in a FileProvider content URI and offered
 * through a share chooser, as a video or an image depending on the first MediaItem in the owner's
 * payload. The owner's host must be a RepostaPreviewActivity and its payload an ArrayList of
 * MediaItem, or the casts throw.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.RepostaPreviewActivity;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

import media.MediaItem;
import androidx.core.content.FileProvider;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PreviewDownloadListener implements FetchListener {
    /**
     * Supplies the host activity and the payload; both are cast on each callback that uses them.
     */
    public final DownloadClickListener owner;
    public final String filePath;

    public PreviewDownloadListener(final DownloadClickListener owner, final String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onCompleted(final Download download) {
        try {
            final File file = new File(this.filePath);
            final Intent intent = new Intent("android.intent.action.SEND");
            // A missing file returns here, before the dialog is dismissed, so nothing is shared.
            if (!new File(file.getAbsolutePath()).exists()) {
                return;
            }
            ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new PreviewDialogUpdater(this, 4));
            if (((MediaItem) ((ArrayList) this.owner.payload).get(0)).isVideo()) {
                final RepostaPreviewActivity host = (RepostaPreviewActivity) this.owner.host;
                try {
                    try {
                        // The authority is the package name plus .provider and must match a
                        // FileProvider declared by the app; a file outside its configured paths
                        // makes getUriForFile throw IllegalArgumentException, which the catch
                        // below prints.
                        final Uri uri = FileProvider.getUriForFile(host, host.getPackageName() + ".provider", file);
                        intent.setType("video/mp4");
                        // setFlags replaces any earlier flags with read access, and the next line
                        // adds write access.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra("android.intent.extra.SUBJECT", "Sharing from Reposta");
                        host.grantUriPermission(host.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        host.startActivity(Intent.createChooser(intent, host.getString(R.string.SharingVideoTitle)));
                        return;
                    }
                    catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Toast.makeText(host, "" + host.getResources().getString(R.string.went_shARRE), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            // Items that are not videos reach this image path.
            final RepostaPreviewActivity host = (RepostaPreviewActivity) this.owner.host;
            try {
                try {
                    final Uri uri = FileProvider.getUriForFile(host, host.getPackageName() + ".provider", file);
                    intent.setType("image/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.SUBJECT", "Sharing from Reposta");
                    host.grantUriPermission(host.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    host.startActivity(Intent.createChooser(intent, host.getString(R.string.SharingimageTitle)));
                    return;
                }
                catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    Toast.makeText(host, "" + host.getResources().getString(R.string.went_shARRE), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An error only dismisses the dialog, through action 2; nothing is shared.
     */
    @Override
    public void onError(final Download download, final Error error, final Throwable throwable) {
        ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new PreviewDialogUpdater(this, 2));
    }

    @Override
    public void onQueued(final Download download, final boolean waitingNetwork) {
        ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new PreviewDialogUpdater(this, 3));
    }

    @Override
    public void onProgress(final Download download, final long etaMillis, final long bytesPerSecond) {
        // Fetch gives the ETA in milliseconds; conversion truncates to whole seconds, so 2500 ms
        // becomes 2.
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(etaMillis);
        ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new DownloadProgressUpdater(this, seconds, bytesPerSecond));
    }

    @Override
    public void onWaitingNetwork(final Download download) {
        ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new PreviewDialogUpdater(this, 0));
    }

    @Override
    public void onStarted(final Download download, final List downloadBlocks, final int totalBlocks) {
        ((RepostaPreviewActivity) this.owner.host).runOnUiThread(new PreviewDialogUpdater(this, 1));
    }

    /**
     * Block updates and removal leave the dialog unchanged.
     */
    @Override
    public void onDownloadBlockUpdated(final Download download, final DownloadBlock downloadBlock, final int totalBlocks) {
    }

    @Override
    public void onRemoved(final Download download) {
    }
}

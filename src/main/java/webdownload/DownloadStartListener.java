package webdownload;

import android.webkit.DownloadListener;

import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;

/**
 * Starts no download: onDownloadStart only reads CODE and ignores the URL, agent, disposition,
 * mime type and length.
 */
public final class DownloadStartListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = FacebookDownloadCloudBypassWebview_method_2.CODE;
    }
}

/*
 * Receives WebView download-start events and ignores them: onDownloadStart only reads a static
 * code and starts nothing.
 */
package webdownload;

import android.webkit.DownloadListener;

import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;

public final class DownloadStartListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        int i = FacebookDownloadCloudBypassWebview_method_2.CODE;
    }
}

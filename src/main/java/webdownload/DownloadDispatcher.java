/*
 * Handles WebView download events by passing the URL and the host activity to
 * ToastHelper.downloadFile, according to the case index fixed at construction. Each handled case
 * casts the host, so its runtime type must match the index, or ClassCastException is thrown when a
 * download starts. Files are named from a fixed prefix plus the current time in milliseconds, with
 * an .mp4 extension passed separately.
 */
package webdownload;

import Dialogs.BaseActivity;

import android.webkit.DownloadListener;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.elvaren.reposta.utils.ToastHelper;

public final class DownloadDispatcher implements DownloadListener{
    /**
     * Only 6 (method_4) and 8 (method_6) have screens in this version; any other value does nothing.
     */
    public final int caseIndex;
    /**
     * Cast in onDownloadStart, so its runtime type must match caseIndex.
     */
    public final BaseActivity host;
    public DownloadDispatcher(BaseActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }
    @Override
     public final void onDownloadStart(String url, String userAgent,String contentDisposition,String mimeType,long contentLength){
        // caseIndex tells which webview screen the host is
        switch (this.caseIndex)
        {
            case 6:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4;
                tikTokDownloadCloudBypassWebview_method_4=(TikTokDownloadCloudBypassWebview_method_4)this.host;
                // Called only so that a null host throws NullPointerException here, before the
                // download call.
                tikTokDownloadCloudBypassWebview_method_4.getClass();
                // At 1234 ms the name is the prefix with 1234 appended. userAgent,
                // contentDisposition, mimeType and contentLength are not used.
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_4,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 8:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6;
                tikTokDownloadCloudBypassWebview_method_6=(TikTokDownloadCloudBypassWebview_method_6)this.host;
                tikTokDownloadCloudBypassWebview_method_6.getClass();
                // Same steps as the case above, with the other activity type.
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_6,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
        }
        return;


    }

}

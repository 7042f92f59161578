package webdownload;

import Dialogs.BaseActivity;

import android.webkit.DownloadListener;

import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.elvaren.reposta.oldcode.tiktok_methods.WebViewDownloadTesting;
import com.elvaren.reposta.utils.ToastHelper;

/**
 * WebView download callback that hands every download to the host activity. caseIndex picks the
 * activity type, so it must match the host's real class or the cast throws ClassCastException.
 */
public final class DownloadDispatcher implements DownloadListener{
    /**
     * 0 to 9 map to fixed host types. Any other value, negative ones included, falls to the
     * default branch.
     */
    public final int caseIndex;
    public final BaseActivity host;
    public DownloadDispatcher(BaseActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }
    /**
     * Only url is used. userAgent, contentDisposition, mimeType and contentLength have no effect,
     * and the saved extension is always ".mp4".
     */
    @Override
     public final void onDownloadStart(String url, String userAgent,String contentDisposition,String mimeType,long contentLength){
        // caseIndex tells which webview screen the host is
        switch (this.caseIndex)
        {case 0:
            FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1;
            String facebookTag1 = FacebookDownloadCloudBypassWebview_method_1.TAG;
            // The cast is checked only here, when a download starts, not when the dispatcher is
            // built.
            facebookDownloadCloudBypassWebview_method_1=(FacebookDownloadCloudBypassWebview_method_1)this.host;
            // Calling getClass() on the cast reference throws NullPointerException when host is
            // null, before any download is attempted.
            facebookDownloadCloudBypassWebview_method_1.getClass();
            // The name is a prefix plus the current time in milliseconds, so two downloads in the
            // same millisecond get the same name.
            ToastHelper.downloadFile(facebookDownloadCloudBypassWebview_method_1,url,"Facebook_video_"+System.currentTimeMillis(),".mp4");
            break;
            case 1:
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3;
                String facebookTag3 = FacebookDownloadCloudBypassWebview_method_3.TAG;
                facebookDownloadCloudBypassWebview_method_3=(FacebookDownloadCloudBypassWebview_method_3)this.host;
                facebookDownloadCloudBypassWebview_method_3.getClass();
                ToastHelper.downloadFile(facebookDownloadCloudBypassWebview_method_3,url,"Facebook_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 2:
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0;
                String instagramTag = InstagramDownloadCloudBypassWebview_method_0.TAG;
                instagramDownloadCloudBypassWebview_method_0=(InstagramDownloadCloudBypassWebview_method_0)this.host;
                instagramDownloadCloudBypassWebview_method_0.getClass();
                ToastHelper.downloadFile(instagramDownloadCloudBypassWebview_method_0,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 3:
                TikTokDownloadCloudBypassWebview tikTokDownloadCloudBypassWebview;
                String tikTokTag = TikTokDownloadCloudBypassWebview.TAG;
                tikTokDownloadCloudBypassWebview=(TikTokDownloadCloudBypassWebview)this.host;
                tikTokDownloadCloudBypassWebview.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 4:
                TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2;
                String tikTokTag2 = TikTokDownloadCloudBypassWebview_method_2.TAG;
                tikTokDownloadCloudBypassWebview_method_2=(TikTokDownloadCloudBypassWebview_method_2)this.host;
                tikTokDownloadCloudBypassWebview_method_2.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_2,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 5:
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3;
                String tikTokTag3 = TikTokDownloadCloudBypassWebview_method_3.TAG;
                tikTokDownloadCloudBypassWebview_method_3=(TikTokDownloadCloudBypassWebview_method_3)this.host;
                tikTokDownloadCloudBypassWebview_method_3.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_3,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 6:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4;
                String tikTokTag4 = TikTokDownloadCloudBypassWebview_method_4.TAG;
                tikTokDownloadCloudBypassWebview_method_4=(TikTokDownloadCloudBypassWebview_method_4)this.host;
                tikTokDownloadCloudBypassWebview_method_4.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_4,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 7:
                TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5;
                int i = TikTokDownloadCloudBypassWebview_method_5.REQUEST_CODE;
                tikTokDownloadCloudBypassWebview_method_5=(TikTokDownloadCloudBypassWebview_method_5)this.host;
                tikTokDownloadCloudBypassWebview_method_5.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_5,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 8:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6;
                String tikTokTag6 = TikTokDownloadCloudBypassWebview_method_6.TAG;
                tikTokDownloadCloudBypassWebview_method_6=(TikTokDownloadCloudBypassWebview_method_6)this.host;
                tikTokDownloadCloudBypassWebview_method_6.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_6,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            case 9:
                TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7;
                String tikTokTag7 = TikTokDownloadCloudBypassWebview_method_7.TAG;
                tikTokDownloadCloudBypassWebview_method_7=(TikTokDownloadCloudBypassWebview_method_7)this.host;
                tikTokDownloadCloudBypassWebview_method_7.getClass();
                ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_7,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break;
            // Reached for every caseIndex outside 0 to 9, so host must then be a
            // WebViewDownloadTesting.
            default:
                WebViewDownloadTesting webViewDownloadTesting;
                String testingTag = WebViewDownloadTesting.TAG;
                webViewDownloadTesting=(WebViewDownloadTesting)this.host;
                webViewDownloadTesting.getClass();
                ToastHelper.downloadFile(webViewDownloadTesting,url,"Tiktok_video_"+System.currentTimeMillis(),".mp4");
                break; // end of default case
        }
        return;


    }

}

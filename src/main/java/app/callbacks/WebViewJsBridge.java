package app.callbacks;

import android.webkit.JavascriptInterface;

import com.elvaren.reposta.activities.GetTiktokLinkThroughWebview;

/**
 * Exposed to page JavaScript, so its methods run on a WebView background thread, not the main
 * thread.
 */
public final class WebViewJsBridge {
    public final GetTiktokLinkThroughWebview activity;

    public WebViewJsBridge(final GetTiktokLinkThroughWebview activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showHTML(final String url, final String videoUrl) {
        activity.progressDialog.dismiss();
        System.out.println("myhtml res uu =" + url);
        System.out.println("myhtml res =" + videoUrl);
        // The dialog is dismissed on every call, but only the first call with a TikTok address
        // gets past this flag.
        if (activity.handled) {
            return;
        }
        if (!url.contains("tiktok")) {
            activity.progressDialog.dismiss();
            return;
        }
        activity.handled = true;
        System.out.println("htmlissss vid_url=" + videoUrl + " url=" + url);
    }
}

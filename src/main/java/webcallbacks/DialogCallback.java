/*
 * Receives the address that WebViewDialogFragment reached and, for the one mode it knows, loads it
 * in the activity's WebView.
 */
package webcallbacks;

import android.app.Activity;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

/**
 * Told by WebViewDialogFragment once its page is past the site's check. Mode 25
 * (TikTokDownloadCloudBypassWebview_method_6) then opens that page in the screen's own WebView,
 * which shares the dialog's cookies, so its DownloadHost can send the form there.
 */
public final class DialogCallback {
    public final Activity activity;
    public final int mode;

    public DialogCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onPagePassed(String url) {
        // Every other mode ignores the page; mode 25 casts the activity, so the activity must be
        // that screen.
        if (mode == 25) {
            ((TikTokDownloadCloudBypassWebview_method_6) activity).binding.webView.loadUrl(url);
        }
    }
}

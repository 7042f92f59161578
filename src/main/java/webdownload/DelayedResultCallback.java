package webdownload;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.callbacks.DownloadHost;
import holder.ContextHolder;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

/**
 * Logs a WebView script result for TikTokDownloadCloudBypassWebview_method_4, then schedules the
 * follow-up poll two seconds later.
 * That follow-up poll is a ContextHolder of kind 4 (TaskRunnable, a merged class, stays out of the build).
 */
public final class DelayedResultCallback implements ValueCallback {
    public final DownloadHost owner;
    public final WebView webView;

    public DelayedResultCallback(DownloadHost downloadHost, WebView webView) {
        this.owner = downloadHost;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        DownloadHost downloadHost = this.owner;
        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data ");
        // value must be non-null: toString on null throws before anything is logged or scheduled.
        sb.append(value.toString());
        String message = sb.toString();
        String tag = ((TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity).logTag;
        Log.e(tag, message);
        try {
            // new Handler() needs a Looper on the calling thread. If creating or posting fails,
            // the download is finished instead of retried.
            Handler handler = new Handler();
            handler.postDelayed(new ContextHolder(4, this, this.webView, handler), 2000);
        } catch (Exception unused) {
            ((TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity).dismissAndFinish();
        }
    }
}

/*
 * Repeatedly runs a script in a download page's WebView to read a link, and passes each answer to
 * DownloadResultCallback. The holder is both the Runnable and the state the callback reads: kind
 * picks the script, target the screen, and handler the loop to stop.
 */
package holder;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import webdownload.DownloadResultCallback;

/**
 * The page poll of a web download screen: each run asks the page for the video link and hands the
 * answer to DownloadResultCallback(kind, this, handler), then runs again 2 s later on the handler,
 * until that callback finds the link and clears the handler.
 * Kind 4 (method_4, started by DelayedResultCallback): the page's without_watermark link.
 * Kind 5 (method_6, started by DownloadHost mode 13): the page's download-file link.
 */
public final class ContextHolder implements Runnable {
    /** What the callback reads the screen from: the DelayedResultCallback (kind 4) or the DownloadHost (kind 5). */
    public final Object target;
    public final int kind;
    public final WebView webView;
    public final Handler handler;

    public ContextHolder(int kind, Object target, WebView webView, Handler handler) {
        this.kind = kind;
        this.target = target;
        this.webView = webView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.d("ContextHolder", "polling the page, kind " + kind);
        // Every kind other than 4 gets the download-file script, which returns null when the page
        // has no such anchor.
        String script = kind == 4
                ? "javascript:document.getElementsByClassName('without_watermark')[0].getAttribute('href')"
                : "(function() { var a = document.querySelector('a.download-file, a[download]'); return a ? a.getAttribute('href') : null; })();";
        webView.evaluateJavascript(script, new DownloadResultCallback(kind, this, handler));
        // evaluateJavascript delivers its result later on the UI thread, so this repeat is already
        // queued by the time the callback sees the link and clears the handler.
        handler.postDelayed(this, 2000);
    }
}

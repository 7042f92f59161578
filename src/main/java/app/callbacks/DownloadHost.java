/*
 * Drives the download site's page in a WebView. On the first finished page load it injects the
 * script built by fillForm with the screen's static videoUrl, then starts polling for the result
 * in the way that mode selects. The formSent flag keeps later page loads from sending the form
 * again.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import Dialogs.BaseActivity;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

import org.json.JSONObject;

import holder.ContextHolder;
import webdownload.DelayedResultCallback;

/**
 * The page hook of the web download screens. When the download site's page has loaded, it puts the
 * post link (the screen's videoUrl) into the site's form and sends it, then the page is polled for
 * the video link (DownloadResultCallback downloads it and closes the screen):
 * mode 11 (method_4): the form script's answer goes to DelayedResultCallback, which starts the poll;
 * mode 13 (method_6): the poll starts 2 s after the form is sent.
 * The form is sent once per screen.
 */
public final class DownloadHost extends WebViewClient {
    public final BaseActivity activity;
    public final int mode;
    private boolean formSent;

    public DownloadHost(BaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (formSent) {
            return;
        }
        // Set before the script runs, because sending the form loads a new page, which calls
        // onPageFinished again.
        formSent = true;
        switch (mode) {
            case 11:
                // DelayedResultCallback receives the script's return value: the link, or an empty
                // string when the page has no form or no fitting input.
                view.evaluateJavascript(fillForm(TikTokDownloadCloudBypassWebview_method_4.videoUrl), new DelayedResultCallback(this, view));
                return;
            case 13:
                view.evaluateJavascript(fillForm(TikTokDownloadCloudBypassWebview_method_6.videoUrl), null);
                Handler handler = new Handler(Looper.getMainLooper());
                // ContextHolder with code 5 is posted to the main looper and runs after 2000 ms;
                // it also receives the handler.
                handler.postDelayed(new ContextHolder(5, this, view, handler), 2000);
                return;
            default:
        }
    }

    /** A script that writes the link into the page's first form, sends the form and answers with the link. */
    static String fillForm(String link) {
        // JSONObject.quote makes the link a quoted, escaped JavaScript string, so quotes or
        // backslashes in it cannot break the script. The first URL, text or untyped input is used,
        // and a submit control is clicked so the page's own handlers run; without one the form is
        // submitted directly.
        return "(function() { var f = document.forms[0]; if (!f) return '';"
                + " var i = f.querySelector('input[type=url], input[type=text], input:not([type])'); if (!i) return '';"
                + " i.value = " + JSONObject.quote(link) + ";"
                + " var b = f.querySelector('[type=submit], button'); if (b) { b.click(); } else { f.submit(); }"
                + " return i.value; })();";
    }
}

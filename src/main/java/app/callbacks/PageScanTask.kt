/*
 * Injects a link-collecting script into MainActivity's WebView and passes the result to
 * HtmlMediaCallback, together with the shared urls list, the found flag, the handler and the post
 * link.
 */
package app.callbacks

import android.os.Handler
import com.elvaren.reposta.activities.MainActivity
import kotlin.jvm.internal.Ref

/**
 * One scan of the download page in MainActivity's WebView: collects the page's links, joined by
 * "@_@", and hands them to HtmlMediaCallback (mode 1), which keeps the media links and opens the
 * preview or falls back to the JSON fetch. RepeatingUiPoster runs it until the page shows them.
 */
class PageScanTask(
    private val activity: MainActivity,
    private val urls: ArrayList<String>,
    private val found: Ref.BooleanRef,
    private val handler: Handler,
    private val instaUrl: String
) : Runnable {

    override fun run() {
        // With ?. the scan is skipped while the WebView is null. Each href is followed by "@_@",
        // so links a and b give "a@_@b@_@", and a page with no links gives an empty string.
        activity.webView?.evaluateJavascript(
            "(function() { var a = document.getElementsByTagName('a'); var s = '';" +
                " for (var i = 0; i < a.length; i++) { s += a[i].href + '@_@'; } return s; })();",
            HtmlMediaCallback(activity, urls, found, handler, instaUrl)
        )
    }
}

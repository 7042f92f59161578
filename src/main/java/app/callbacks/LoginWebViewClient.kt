/*
 * Drives the activity's WebView through a page that takes a link. When a page finishes loading,
 * injected JavaScript puts instaUrl into the first input and clicks the third button. The result
 * goes to HtmlMediaCallback along with the shared handler, urls list and found flag. If the script
 * cannot be started or the page reports an error, a task is posted to the UI thread and the login
 * dialog is shown. Requests whose URL mentions Google or Facebook get an empty body.
 */
package app.callbacks

import android.os.Handler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elvaren.reposta.activities.MainActivity
import helpers.ActivityGuard
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref

class LoginWebViewClient(
    private val handler: Handler, 
    private val activity: MainActivity, 
    private val urls: ArrayList<String>, 
    private val found: Ref.BooleanRef, 
    private val instaUrl: String
) : WebViewClient() 
{
    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)
        ActivityGuard.log("binding.progressBar reciveing data ", url, "workkkk url")
        try {
            // Escape the link so it stays inside the JavaScript string literal
            val escapedUrl = instaUrl.replace("\\", "\\\\").replace("'", "\\'")
            // Fill the first input with the link and press the submit button
            val js = "javascript:(function() { var ell = document.getElementsByTagName('input');" +
                "ell[0].value ='$escapedUrl';" +
                "var bbb = document.getElementsByTagName('button');" +
                "bbb[2].click();})();"
            // A null webView throws here and falls into the catch block. A script error inside the
            // page, such as having fewer than three buttons, stays in the page and does not reach
            // that catch.
            activity.webView!!.evaluateJavascript(js, HtmlMediaCallback(
                handler, activity, urls, found, instaUrl
            ))
        } catch (e: Exception) {
            e.printStackTrace()
            // Type 0 dismisses the progress dialog before the login prompt appears.
            activity.runOnUiThread(ActivityTask(activity, 0))
            activity.showLoginDialog()
        }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        activity.runOnUiThread(
            MainActivityTask(activity, 29)
        )
        activity.showLoginDialog()
    }

    // Requests to Google and Facebook are answered with an empty response
    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        // This is a substring test, so a URL carrying either word anywhere, even in a query
        // parameter, also gets the empty response.
        return if (url!!.contains("google") || url.contains("facebook")) {
            WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(
                "".toByteArray(Charsets.UTF_8)
            ))
        } else {
            super.shouldInterceptRequest(webView, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Every navigation is loaded in this same WebView, and returning true stops the default
        // handling. Each new page then fires onPageFinished again, which injects the script once
        // more.
        view.loadUrl(url!!)
        return true
    }
}

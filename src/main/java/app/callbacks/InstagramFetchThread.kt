/*
 * Runs the blocking embed-page fetch on its own thread and, on any exception, hands a
 * PleaseWaitTask with the same url and mode to the UI thread.
 */
package app.callbacks

import com.elvaren.reposta.activities.MainActivity

/**
 * The Instagram fetch off the main thread: reads the post's embed page (MainActivity's M2). When that
 * fails with an error (no network, a page it cannot read), the WebView / JSON fallback takes over
 * on the main thread, as M2 itself does for a page without the post.
 */
class InstagramFetchThread(
    private val activity: MainActivity,
    private val url: String,
    private val mode: Int
) : Thread() {

    override fun run() {
        try {
            activity.downloadInstagramImageOrVideodataUnirest_M2(url)
        } catch (e: Exception) {
            e.printStackTrace()
            // runOnUiThread is needed because PleaseWaitTask drives the WebView fallback, and a
            // WebView must be used on the main thread.
            activity.runOnUiThread(PleaseWaitTask(activity, url, mode))
        }
    }
}

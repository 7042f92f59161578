/*
 * Receives the value of a script run in MainActivity's WebView and acts in one of two modes fixed
 * at construction. Mode 0 only reschedules a RepeatingUiPoster with the same shared state. Mode 1
 * clicks a page button, pulls media entries out of the value into activity.sliderItems, and then
 * either opens RepostaPreviewActivity or falls back to requesting the post over HTTP. The urls
 * list, the found flag and the handler are shared with RepeatingUiPoster, and found keeps later
 * calls from opening the preview again.
 */
package app.callbacks

import android.content.Intent
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.webkit.ValueCallback
import media.MediaItem
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.activities.RepostaPreviewActivity
import com.elvaren.reposta.utils.PrefsHelper
import com.elvaren.reposta.utils.ToastHelper
import com.elvaren.reposta.R
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * The mode is set only through the two public constructors, which take the same arguments in a
 * different order: Handler first gives mode 0, MainActivity first gives mode 1.
 */
class HtmlMediaCallback private constructor(
    private val mode: Int,
    private val activity: MainActivity,
    private val urls: ArrayList<String>,
    private val found: Ref.BooleanRef,
    private val handler: Handler,
    private val instaUrl: String
) : ValueCallback<String?> {

    constructor(
        handler: Handler,
        activity: MainActivity,
        urls: ArrayList<String>,
        found: Ref.BooleanRef,
        instaUrl: String
    ) : this(0, activity, urls, found, handler, instaUrl)

    constructor(
        activity: MainActivity,
        urls: ArrayList<String>,
        found: Ref.BooleanRef,
        handler: Handler,
        instaUrl: String
    ) : this(1, activity, urls, found, handler, instaUrl)

    override fun onReceiveValue(value: String?) {
        // The page script's value arrives JSON-quoted; null fails the !! in mode 1.
        val result = ToastHelper.unquote(value)
        Log.e("workkkk0", "binding.progressBar reciveing data $result")
        // Mode 0 ignores the value and queues a new RepeatingUiPoster 2000 ms later on the same
        // handler, so polling goes on until some call clears the handler.
        if (mode == 0) {
            try {
                handler.postDelayed(RepeatingUiPoster(handler, activity, urls, found, instaUrl), 2000L)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }
        // The click on the third button is sent before the value is parsed, and its result goes to
        // JsResultCallback(1); webView must be set or the !! throws.
        activity.webView!!.evaluateJavascript(
            "javascript:(function() { var bbb = document.getElementsByTagName(\"button\");bbb[2].click();})();",
            JsResultCallback(1)
        )
        // Entries are joined by "@_@", so "a@_@b" gives a and b; only entries holding "?token="
        // are looked at.
        for (url in result!!.split("@_@")) {
            if (url.contains("?token=")) {
                Log.d("HTMLimg", url)
                var urlAndFilename: Array<String>? = null
                // The token runs up to the next & or the end, so "x?token=h.p.s&y=1" gives
                // "h.p.s".
                val tokenMatcher = Pattern.compile("[?&]token=([^&]+)").matcher(url)
                val token = if (tokenMatcher.find()) tokenMatcher.group(1) else null
                if (token != null) {
                    // Split the token into parts: header.payload.signature
                    val parts = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // The payload must be URL-safe Base64 JSON with both "url" and "filename". A
                    // missing key or bad encoding leaves urlAndFilename null.
                    if (parts.size == 3) {
                        // Decode the payload (second part)
                        val payloadBase64 = parts[1] // Get the payload part

                        // Parse the decoded payload to extract the URL and the file name
                        try {
                            val decodedBytes =
                                Base64.decode(payloadBase64, Base64.URL_SAFE)
                            val decodedPayload = String(decodedBytes)
                            val jsonObject =
                                JSONObject(decodedPayload)
                            urlAndFilename = arrayOf(jsonObject.getString("url"), jsonObject.getString("filename"))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // A token that can't be decoded gives no media
                if (urlAndFilename == null) continue
                System.out.println("URL: " + urlAndFilename[0])
                System.out.println("Filename: " + urlAndFilename[1])
                // The type comes from the decoded filename, but the MediaItem keeps the whole
                // token URL. Images go to both sliderItems and urls, videos only to sliderItems,
                // and other filenames are dropped. Since .jpg is tested first, "a.jpg.mp4" counts
                // as an image.
                if (urlAndFilename[1].contains(".jpg") || urlAndFilename[1].contains(".png")) {
                    Log.d("HTML__ img", url)
                    activity.sliderItems.add(MediaItem(url, false))
                    urls.add(url)
                } else if (urlAndFilename[1].contains(".mp4")) {
                    Log.d("HTML__ vid", url)
                    activity.sliderItems.add(MediaItem(url, true))
                }
            }
        }
        // On the first call that finds media, the UI task runs and every pending callback and
        // message on handler is removed, so polling stops; found is then set so later calls skip
        // this branch.
        if (!found.element && activity.sliderItems.size > 0) {
            activity.runOnUiThread(
                ActivityTask(
                    activity,
                    1
                )
            )
            Log.d("HTML gdfg", "" + activity.sliderItems[0].url)
            handler.removeCallbacksAndMessages(null)
            found.element = true

            if (activity.sliderItems.size > 0) {
                val intent = Intent(
                    activity, RepostaPreviewActivity::class.java
                )
                intent.putExtra("mylist", activity.sliderItems)
                intent.putExtra("caption", "not avaliable")
                intent.putExtra("username", "not avaliable")
                intent.putExtra("userimage", "not avaliable")
                intent.putExtra("instaurl", instaUrl)
                activity.startActivity(intent)
            }
        } else {
            // Reached when nothing was found or found was already set: polling stops, ActivityTask
            // mode 2 runs on the UI thread, and the post is requested again with ?__a=1&__d=dis
            // appended to instaUrl.
            handler.removeCallbacksAndMessages(null)
            activity.runOnUiThread(ActivityTask(activity, 2))

            Log.d("HTML nolink fould", "")

            try {
                val link = "$instaUrl?__a=1&__d=dis"


                System.err.println("workkkkkkkkk 4");

                val loginPrefs = PrefsHelper(activity, 0)
                val loginData = loginPrefs.loginData()
                if (loginData != null) {
                    // A stored user_id that is non-null, non-empty and not "oopsDintWork" selects
                    // the logged-in request with a ds_user_id/sessionid cookie; otherwise, as with
                    // no login data, ToastHelper.defaultCookie is used.
                    if (loginData["user_id"] != null && loginData["user_id"] != "oopsDintWork" && loginData["user_id"] != "") {
                        val userid = loginData["user_id"]
                        val sessionid = loginData["session_id"]
                        System.err.println("workkkkkkkkk 5.2")
                        activity.fetchInstagramDataWithSession(
                            link, "ds_user_id=$userid; sessionid=$sessionid"
                        )
                    } else {
                        System.err.println("workkkkkkkkk 4.5")
                        activity.fetchInstagramData(link, ToastHelper.defaultCookie)
                    }
                } else {
                    System.err.println("workkkkkkkkk 4.5")
                    activity.fetchInstagramData(link, ToastHelper.defaultCookie)
                }
            } catch (e: java.lang.Exception) {
                // Any exception in the fallback closes the progress dialog and shows the error_occ
                // toast.
                activity.progressDialog.dismiss()
                System.err.println("workkkkkkkkk 5.1")
                e.printStackTrace()
                ToastHelper.showToast(activity, activity.getString(R.string.error_occ))
            }
        }
    }
}

/*
 * Turns a post's JSON into preview entries on MainActivity. It parses the body, records the
 * caption and owner, adds one MediaItem per photo or video, and runs a numbered MainActivityTask
 * after each. It opens RepostaPreviewActivity when there are entries and owner details. The
 * entries, videoUrl, currentImageUrl, username and userImage live on the activity, so this
 * callback and the tasks it posts share them. A null parse takes the toast-and-login path; a
 * thrown exception either retries or joins onFailure.
 */
package netcallbacks

import android.content.Intent
import android.widget.Toast
import app.callbacks.InstagramResponseType
import app.callbacks.MainActivityTask
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.activities.RepostaPreviewActivity
import com.elvaren.reposta.models.storymodels.ModelEdNode
import com.elvaren.reposta.models.storymodels.ModelGetEdgetoNode
import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import media.MediaItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

/**
 * The Retrofit callback of MainActivity's JSON fetches of a post (?__a=1), as guest and with the
 * session. It was the kind-6 branch of app.reposta.data.TypedHolder.
 * The activity is the MainActivity and url the link handed to the retry. Any exception while
 * parsing or walking the response falls through to that retry, including one from an empty
 * display-resource list. Only the session fetch (retryAsGuest) retries, as a guest: a guest fetch
 * that fails ends like onFailure, so the two cannot retry each other without end.
 */
class RetryClickListener(
    private val activity: MainActivity,
    private val url: String,
    private val retryAsGuest: Boolean = false
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A response without a body leaves body null; its toString is the text null, which Gson
        // reads back as null, so such a reply ends in the else branch below.
        val body = response.body()
        println("response1122334455 ress :   " + body)
        try {
            // The JsonObject is turned back into text and parsed a second time, with the model
            // Type that InstagramResponseType supplies.
            val type: Type = InstagramResponseType().type
            val instagramResponse = GsonBuilder().create()
                .fromJson<Any?>(body.toString(), type) as ModelInstagramResponse?
            if (instagramResponse != null) {
                activity.extractCaptionAndOwner(instagramResponse)
                // A sidecar post adds one entry per child. Otherwise the single media item is
                // added.
                if (instagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children() != null) {
                    val edgeSidecarToChildren: ModelGetEdgetoNode = instagramResponse.getModelGraphshortcode()
                        .getShortcode_media()
                        .getEdge_sidecar_to_children()
                    val modelEdNodes: List<*> = edgeSidecarToChildren.getModelEdNodes()
                    val size = modelEdNodes.size
                    // Children are added in list order, so the preview shows them in the same
                    // order.
                    for (i in 0 until size) {
                        // A child's is_video flag picks the branch: with children [photo, video],
                        // task 9 runs and then task 8, and two entries are added.
                        if ((modelEdNodes[i] as ModelEdNode).getModelNode().isIs_video()) {
                            activity.videoUrl = (modelEdNodes[i] as ModelEdNode).getModelNode().getVideo_url()
                            activity.sliderItems.add(MediaItem(activity.videoUrl, true))
                            activity.runOnUiThread(MainActivityTask(activity, 8))
                            // If onResponse runs on the main thread, runOnUiThread runs task 8 at
                            // once, so the task still reads videoUrl before this reset.
                            activity.videoUrl = ""
                        } else {
                            // Takes the last display resource: with resources [a, b, c] that is c,
                            // at index 3 - 1 = 2.
                            activity.currentImageUrl = (modelEdNodes[i] as ModelEdNode).getModelNode()
                                .getDisplay_resources()
                                .get((modelEdNodes[i] as ModelEdNode).getModelNode().getDisplay_resources()
                                    .size - 1).getSrc()
                            activity.sliderItems.add(MediaItem(activity.currentImageUrl, false))
                            activity.currentImageUrl = ""
                            activity.runOnUiThread(MainActivityTask(activity, 9))
                        }
                    }
                } else if (instagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video()) {
                    activity.videoUrl = instagramResponse.getModelGraphshortcode().getShortcode_media().getVideo_url()
                    activity.sliderItems.add(MediaItem(activity.videoUrl, true))
                    activity.runOnUiThread(MainActivityTask(activity, 10))
                    activity.videoUrl = ""
                } else {
                    activity.currentImageUrl = instagramResponse.getModelGraphshortcode().getShortcode_media()
                        .getDisplay_resources()
                        .get(instagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size
                            - 1).getSrc()
                    activity.sliderItems.add(MediaItem(activity.currentImageUrl, false))
                    // On the main thread, task 11 runs before currentImageUrl is cleared, so it
                    // still sees the link.
                    activity.runOnUiThread(MainActivityTask(activity, 11))
                    activity.currentImageUrl = ""
                }
                // The preview opens only when there is at least one media entry and username and
                // userImage are both non-empty (a post may have no caption). Otherwise nothing is started.
                if (activity.sliderItems.size > 0
                    && activity.username != ""
                    && activity.userImage != ""
                ) {
                    val intent = Intent(activity, RepostaPreviewActivity::class.java)
                    // The entries are MediaItem, which is Serializable, so the whole list can go
                    // in the intent as one extra.
                    intent.putExtra("mylist", activity.sliderItems)
                    intent.putExtra("caption", activity.caption)
                    intent.putExtra("username", activity.username)
                    intent.putExtra("userimage", activity.userImage)
                    activity.startActivity(intent)
                }
            } else {
                // A null parse result gets the same handling as onFailure: a toast, a UI task and
                // the login prompt.
                Toast.makeText(activity, activity.resources.getString(R.string.somthing), Toast.LENGTH_SHORT).show()
                activity.runOnUiThread(MainActivityTask(activity, 12))
                activity.showLoginDialog()
            }
        } catch (e: Exception) {
            try {
                System.err.println("workkkkkkkkk 4")
                // onFailure returns Unit, so this line reports the failure and leaves onResponse;
                // a guest fetch never reaches the retry.
                if (!retryAsGuest) return onFailure(call, e)
                // The retry passes the url and an empty cookie. If the retry throws as well, the
                // wait ends on the UI thread.
                activity.fetchInstagramData(url, "")
            } catch (e1: Exception) {
                e1.printStackTrace()
                // Task 14 also runs when onFailure itself throws, because that call sits inside
                // this try.
                activity.runOnUiThread(MainActivityTask(activity, 14))
            }
        }
    }

    /**
     * Same outcome as a null parse in onResponse, except that UI task 13 runs instead of 12; then
     * the toast and the login prompt follow.
     */
    override fun onFailure(call: Call<JsonObject>, error: Throwable) {
        println("response1122334455:   Failed0")
        // Toast.makeText needs a thread with a Looper, so the toast and login prompt here expect
        // the callback to arrive on the main thread.
        activity.runOnUiThread(MainActivityTask(activity, 13))
        Toast.makeText(activity, activity.resources.getString(R.string.somthing), Toast.LENGTH_SHORT).show()
        activity.showLoginDialog()
    }
}

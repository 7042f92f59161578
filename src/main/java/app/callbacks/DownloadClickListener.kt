/*
 * Handles taps in one of three ways chosen by mode, and casts the loosely typed host and payload
 * to whatever that branch needs. Mode 0 empties a cache folder under public Downloads. It then has
 * Fetch download the first MediaItem into a file named by timestamp, stores the Fetch instance on
 * RepostaPreviewActivity, and registers a PreviewDownloadListener that holds this listener and the
 * target path. Mode 1 saves every listed item through ToastHelper.saveMedia. Any other mode opens
 * one MediaItem from a MediaPreviewAdapter in a video or image viewer.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.View
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import app.gallery.MediaPreviewAdapter
import media.MediaItem
import app.runnables.IndexedRunnable
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.FullImageActivity
import com.elvaren.reposta.activities.RepostaPreviewActivity
import com.elvaren.reposta.activities.VideoPlayActivity
import com.elvaren.reposta.utils.ToastHelper
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Modes 0 and 1 need host to be a RepostaPreviewActivity and payload an ArrayList of MediaItem.
 * Every other mode needs a MediaPreviewAdapter and a single MediaItem. A mismatch throws
 * ClassCastException.
 */
class DownloadClickListener
// click listener
(
    @JvmField
    val host: Any,
    @JvmField
    val payload: Serializable?,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            // 0 — RepostaPreviewActivity button
            0 -> {
                ((host as RepostaPreviewActivity).progressDialog).show()
                // The progress dialog is shown before this try. Any later failure, such as an
                // empty list or a failed cast, posts IndexedRunnable 14 on the UI thread instead
                // of leaving onClick.
                try {
                    // Only element 0 is downloaded, even when the list holds more items.
                    val url = ((payload as ArrayList<*>)[0] as MediaItem).url()

                    val extension =
                        if (((payload as ArrayList<*>)[0] as MediaItem).isVideo()) ".mp4" else ".png"
                    // The millisecond clock supplies the file name, so an id of 123 for a video
                    // gives .../Reposta/cache/123.mp4 under public Downloads.
                    val id = System.currentTimeMillis()
                    val filePath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/Reposta/cache/" + id + extension

                    val folder = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/Reposta/cache/"
                    )
                    // Each direct entry of the cache folder is deleted first, so earlier downloads
                    // do not pile up. Both branches then call mkdirs, which does nothing when the
                    // folder already exists.
                    if (folder.exists()) {
                        if (folder.isDirectory) {
                            val children = folder.list()
                            if (children != null) {
                                for (i in children.indices) {
                                    File(folder, children[i]).delete()
                                }
                            }
                        }
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .toString() + "/Reposta/cache/"
                        ).mkdirs()
                    } else {
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .toString() + "/Reposta/cache/"
                        ).mkdirs()
                    }

                    // Fetch is configured with the application context rather than the activity.
                    // The instance is kept in the activity's fetchManager, which the listener and
                    // enqueue steps below use.
                    val downloaderContext: Context = (host as RepostaPreviewActivity).applicationContext
                    val fetchConfig = FetchConfiguration.Builder(downloaderContext).build()
                    (host as RepostaPreviewActivity).fetchManager = Fetch.getInstance(fetchConfig)
                    val downloadRequest = Request(url, filePath)
                    downloadRequest.priority = Priority.HIGH
                    downloadRequest.networkType = NetworkType.ALL

                    val fetchListener = PreviewDownloadListener(this, filePath)
                    (host as RepostaPreviewActivity).fetchManager.addListener(fetchListener)

                    // Enqueue gets no success callback. If enqueueing fails, this Func posts the
                    // same IndexedRunnable 14 as the catch block.
                    val errorAction = Func<Error> { (host as RepostaPreviewActivity).runOnUiThread(IndexedRunnable(this, 14)) }
                    (host as RepostaPreviewActivity).fetchManager.enqueue(downloadRequest, null, errorAction)

                } catch (e: Exception) {
                    (host as RepostaPreviewActivity).runOnUiThread(IndexedRunnable(this, 14))
                    e.printStackTrace()
                }
            }

            // 1 — save every item of the RepostaPreviewActivity list
            1 -> {
                // Each item's url serves as the source and, through fileNameFor, as the name. The
                // extension is .mp4 for videos and .png otherwise. An empty list saves nothing.
                for (i in (payload as ArrayList<*>).indices) {
                    if (((payload as ArrayList<*>)[i] as MediaItem).isVideo()) {
                        ToastHelper.saveMedia((host as RepostaPreviewActivity), ((payload as ArrayList<*>)[i] as MediaItem).url(), ToastHelper.fileNameFor(((payload as ArrayList<*>)[i] as MediaItem).url()), ".mp4")
                    } else {
                        ToastHelper.saveMedia((host as RepostaPreviewActivity), ((payload as ArrayList<*>)[i] as MediaItem).url(), ToastHelper.fileNameFor(((payload as ArrayList<*>)[i] as MediaItem).url()), ".png")
                    }
                }
            }

            // other — open a single MediaPreviewAdapter item
            else -> {
                // Reached for every mode other than 0 and 1.
                val item = payload as MediaItem
                val adapter = host as MediaPreviewAdapter
                if (item.isVideo()) {
                    try {
                        // The video viewer gets the url under the extra videourl and the image
                        // viewer under myimgfile. If either fails to start, the same
                        // somth_video_wrong toast is shown.
                        adapter.activity.startActivity(Intent(adapter.activity, VideoPlayActivity::class.java).putExtra("videourl", item.url()))
                        println("instaurlis " + item.url())
                    } catch (e: Exception) {
                        ToastHelper.showToast(adapter.activity, adapter.activity.resources.getString(R.string.somth_video_wrong))
                        // e.message can be null, and toString then logs the text null.
                        Log.e("Errorisnewis", e.message.toString())
                    }
                } else {
                    try {
                        val intent = Intent(adapter.activity, FullImageActivity::class.java)
                        intent.putExtra("myimgfile", item.url())
                        adapter.activity.startActivity(intent)
                    } catch (e: Exception) {
                        ToastHelper.showToast(adapter.activity, adapter.activity.resources.getString(R.string.somth_video_wrong))
                        Log.e("Errorisnewis", e.message.toString())
                    }
                }
            }
        }
    }

}

/*
 * Polls every 3000 ms. Each run posts a new PageScanTask to the UI thread with the same urls list
 * and found flag as earlier runs, then reschedules itself on handler until it is removed from it.
 */
package app.callbacks

import android.os.Handler
import com.elvaren.reposta.activities.MainActivity
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class RepeatingUiPoster(
    val handler: Handler,
    val activity: MainActivity,
    val urls: ArrayList<String>,
    val found: Ref.BooleanRef,
    val instaUrl: String
) : Runnable {

    override fun run() {
        activity.runOnUiThread(
            PageScanTask(activity, urls, found, handler, instaUrl)
        )
        handler.postDelayed(this, 3000L)
    }
}

package app.callbacks

import android.os.Handler
import androidx.work.Com5w2_2
import com.elvaren.reposta.activities.MainActivity
import kotlin.jvm.internal.CoB_2
import java.util.ArrayList

class RepeatingUiPoster(
    val handler: Handler,
    val activity: MainActivity,
    val items: ArrayList<*>,
    val callback: CoB_2,
    val message: String
) : Runnable {

    override fun run() {
        activity.runOnUiThread(
            Com5w2_2(activity, items, callback, handler, message)
        )
        // Re-posts itself every 3000 ms, so it keeps repeating until it is removed from handler.
        handler.postDelayed(this, 3000L)
    }
}

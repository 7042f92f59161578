package app.callbacks

import com.elvaren.reposta.activities.MainActivity

class PleaseWaitTask
(
    val activity: MainActivity,
    val url: String?,
    val mode: Int
) : Runnable {

    // Both modes behave the same. setMessage runs first, and a null url then throws at !!.
    override fun run() {
        when (mode) {

            0 -> {
                activity.progressDialog.setMessage("Please Wait")
                activity.loadInstagramInWebView(url!!)
            }

            else -> {
                activity.progressDialog.setMessage("Please Wait")
                activity.loadInstagramInWebView(url!!)
            }
        }
    }
}

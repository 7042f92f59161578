package app.callbacks

import com.elvaren.reposta.activities.MainActivity
import helpers.ActivityGuard

class ActivityTask(private val activity: MainActivity, private val type: Int) : Runnable
{
    // Types 0 and 1 close the progress dialog: the page failed (the login prompt follows) or the preview
    // opened. Any other type sets the progress dialog message instead.
    override fun run() {
        when (type) {
            0, 1 -> {
                ActivityGuard.guard(activity, "this\$0")
                activity.progressDialog.dismiss()
            }
            else -> {
                activity.progressDialog.setMessage("Please Wait")
            }
        }
    }
}

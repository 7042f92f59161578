/*
 * Implements SaveListener with empty callbacks, so subclasses override only the events they need.
 */
package app.lifecycle

import android.app.Activity

open class ActivityLifecycleListener : SaveListener {
    override fun onActivityAvailable(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}

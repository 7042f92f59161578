/* Stand-in for the rating prompt of awesome-app-rating (com.suddenh4x.ratingdialog), which no registry here serves and whose options, dialog and preferences are internal to it: the options, the dialog and its stored state that the app's own launch-count and days check reads. */
package apprating

import android.content.Context
import android.content.SharedPreferences

/**
 * The prompt's stored state, in prefs awesome_app_rate: launch_times, timestamp (first start or last "later"),
 * dialog_agreed, dialog_show_later, dialog_do_not_show_again, and the minimum launches/days the app sets.
 */
object RatingPreferences {
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE)
}

/* Stand-in for the rating prompt of awesome-app-rating (com.suddenh4x.ratingdialog), which no registry here serves and whose options, dialog and preferences are internal to it: the options, the dialog and its stored state that the app's own launch-count and days check reads. */
package apprating

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment

/**
 * The rating prompt: stars and three buttons. "Rate" with at least the threshold's stars opens the store page;
 * any "Rate" stores dialog_agreed, so the prompt stays away. "Later" stores dialog_show_later and starts the
 * count of days and launches anew. "Never" stores dialog_do_not_show_again.
 */
class RatingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = arguments?.getSerializable("DialogOptions") as? RatingDialogOptions ?: RatingDialogOptions()
        val context = requireContext()
        val stars = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        val prefs = RatingPreferences.get(context)
        return AlertDialog.Builder(context)
            .setTitle("Enjoying the app?")
            .setMessage("Please rate it.")
            .setView(stars)
            .setPositiveButton("Rate") { _, _ ->
                prefs.edit().putBoolean("dialog_agreed", true).apply()
                // A rating under the threshold only closes the prompt here, whereas the library
                // goes on to a feedback dialog.
                if (stars.rating >= options.ratingThreshold) {
                    openStorePage()
                }
            }
            .setNeutralButton("Later") { _, _ ->
                prefs.edit()
                    .putBoolean("dialog_show_later", true)
                    .putLong("timestamp", System.currentTimeMillis())
                    .putInt("launch_times", 0)
                    .apply()
            }
            .setNegativeButton("Never") { _, _ ->
                prefs.edit().putBoolean("dialog_do_not_show_again", true).apply()
            }
            .create()
    }

    private fun openStorePage() {
        val activity = activity ?: return
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}

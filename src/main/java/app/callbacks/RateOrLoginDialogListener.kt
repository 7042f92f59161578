/*
 * Handles a dialog button press for MainActivity, acting on mode rather than on which button was
 * pressed. Mode 0 opens this app's store listing. Every other mode, 1 through 6 and the else
 * branch alike, dismisses the dialog and starts InstagramLoginActivity for a result with request
 * code 200, which the activity's onActivityResult receives.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.elvaren.reposta.activities.InstagramLoginActivity
import com.elvaren.reposta.activities.MainActivity

class RateOrLoginDialogListener(
    val activity: MainActivity,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {

            0 -> {
                // The activity's own package name makes both links point at this app's listing.
                val packageName = activity.packageName
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException means no app handles the market scheme, so the
                    // same listing is opened as an https page instead. A failure at this point is
                    // not caught.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }

            1 -> {
                // The dialog is dismissed before the login screen starts, and every branch below
                // repeats the same steps.
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            2 -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            3 -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            4 -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            5 -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            6 -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }

            else -> {
                dialog.dismiss()
                activity.startActivityForResult(
                    Intent(activity, InstagramLoginActivity::class.java), 200
                )
            }
        }
    }
}

/*
 * Runs MainActivity's reactions to a fetch, chosen by an integer mode. After the dismiss that
 * every mode but 20 and 21 gets, the when either does nothing, changes the progress message, or
 * shows a login prompt. Each prompt mode builds an AlertDialog with the same title and message and
 * differs only in the codes passed to the two button listeners. It touches dialogs, so it has to
 * run on the main thread.
 */
package app.callbacks

import android.app.AlertDialog
import com.elvaren.reposta.R
import com.elvaren.reposta.activities.MainActivity

/**
 * Runnable that acts on MainActivity's progress dialog. The mode picks the action; modes with an
 * empty branch, or with no branch at all, only dismiss it.
 */
class MainActivityTask(private val activity: MainActivity, private val mode: Int) : Runnable {

    override fun run() {
        // Every mode but the progress-text ones (20, 21) ends the wait: the non-cancelable dialog must not stay
        // up over the main screen once the preview opened or the fetch failed (the empty modes left it up).
        if (mode != 20 && mode != 21) activity.progressDialog.dismiss()
        when (mode) {
            0 -> {
            }

            1 -> {
            }

            // The dismiss here repeats the one above, and dismissing a dialog that is no longer
            // showing does nothing. Both buttons are set before show: the positive one gets
            // RateOrLoginDialogListener with code 2, the negative one RatingDialogClickListener
            // with code 1.
            2 -> {
                activity.progressDialog.dismiss()
                val ad = AlertDialog.Builder(activity).create();
                ad.setTitle(activity.getString(R.string.logininsta));
                ad.setMessage(activity.getString(R.string.urlisprivate));
                ad.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.logininsta),
                    RateOrLoginDialogListener(activity, 2)
                );
                ad.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.cancel),
                    RatingDialogClickListener(1)
                );

                ad.show();
            }

            3 -> {
            }

            4 -> {
            }

            5 -> {
            }

            6 -> {
            }

            7 -> {
            }

            // Modes 20 and 21 keep the dialog up and only replace its text, both with the same
            // literal rather than a string resource.
            20 -> activity.progressDialog.setMessage("Please Wait");
            21 -> activity.progressDialog.setMessage("Please Wait");
            // Same prompt as mode 2; only the listener codes differ, 4 and 3.
            23 -> {
                activity.progressDialog.dismiss()
                val ad = AlertDialog.Builder(activity).create();
                ad.setTitle(activity.getString(R.string.logininsta));
                ad.setMessage(activity.getString(R.string.urlisprivate));
                ad.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.logininsta),
                    RateOrLoginDialogListener(activity, 4)
                );
                ad.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.cancel),
                    RatingDialogClickListener(3)
                );

                ad.show();

            }

            // Same prompt again, with listener codes 5 and 4.
            25 -> {
                activity.progressDialog.dismiss()
                val ad = AlertDialog.Builder(activity).create();
                ad.setTitle(activity.getString(R.string.logininsta));
                ad.setMessage(activity.getString(R.string.urlisprivate));
                ad.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.logininsta),
                    RateOrLoginDialogListener(activity, 5)
                );
                ad.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.cancel),
                    RatingDialogClickListener(4)
                );

                ad.show();

            }

            // Same prompt, with listener codes 6 and 5.
            26 -> {
                activity.progressDialog.dismiss()
                val ad = AlertDialog.Builder(activity).create();
                ad.setTitle(activity.getString(R.string.logininsta));
                ad.setMessage(activity.getString(R.string.urlisprivate));
                ad.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.logininsta),
                    RateOrLoginDialogListener(activity, 6)
                );
                ad.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    activity.getString(R.string.cancel),
                    RatingDialogClickListener(5)
                );

                ad.show();

            }

        }

        // Mode 27 is checked after the when, yet builds the same prompt, with listener codes 7 and
        // 6.
        if (mode == 27) {
            activity.progressDialog.dismiss()
            val ad = AlertDialog.Builder(activity).create();
            ad.setTitle(activity.getString(R.string.logininsta));
            ad.setMessage(activity.getString(R.string.urlisprivate));
            ad.setButton(
                AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.logininsta),
                RateOrLoginDialogListener(activity, 7)
            );
            ad.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                activity.getString(R.string.cancel),
                RatingDialogClickListener(6)
            );

            ad.show();

        }

    }
}

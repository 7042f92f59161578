/*
 * Button handler for a rating dialog. Actions 0 through 7 dismiss the dialog, and any other action
 * logs the mail feedback click under the awesome_app_rating tag and leaves the dialog open.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chosen at construction. The which argument is ignored, so one instance behaves the same for
     * any button it is attached to.
     */
    public final int action;

    public RatingDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            // This branch does not dismiss, so the dialog stays visible after the three log lines.
            default:
                Log.i("awesome_app_rating", "Mail feedback button clicked.");
                Log.e("awesome_app_rating", "Mail feedback button has no click listener and mail settings hasn't been set. Nothing happens.");
                Log.i("awesome_app_rating", "Additional mail feedback button click listener not set.");
                break;
        }
    }
}

package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Com5w2_2;

import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.SubscriptionActivity;

import app.feedback.FeedbackSettings;
import app.rating.RatingDialogOptions;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public RatingDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                int i = MainActivity.dialogState;
                dialog.dismiss();
                break;
            case 1:
                int i2 = MainActivity.dialogState;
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
                int i3 = SubscriptionActivity.dialogState;
                dialog.dismiss();
                break;
            default:
                Log.i("awesome_app_rating", "Mail feedback button clicked.");
                Log.e("awesome_app_rating", "Mail feedback button has no click listener and mail settings hasn't been set. Nothing happens.");
                Log.i("awesome_app_rating", "Additional mail feedback button click listener not set.");
                break;
        }
    }

    public RatingDialogClickListener(RatingDialogOptions options, Com5w2_2 host, FeedbackSettings settings) {
        this.action = 8;
    }
}

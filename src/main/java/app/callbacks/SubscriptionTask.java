/*
 * Performs one of two subscription-screen actions on the activity held by an ActivityHolder. Type
 * 1 shows a string resource as a toast, while 0 and every other value hide the loading dialog. The
 * holder's owner must be a SubscriptionActivity, or each branch's cast fails.
 */
package app.callbacks;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.SubscriptionActivity;
import com.elvaren.reposta.utils.ToastHelper;

public final class SubscriptionTask implements Runnable {
    public final int type;

    public SubscriptionTask(holders.ActivityHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0:
                ((SubscriptionActivity) holder.owner).loadingDialog.hide();
                break;
            case 1:
                Dialogs.BaseActivity activity = (SubscriptionActivity) holder.owner;
                ToastHelper.show(activity, activity.getResources().getString(R.string.yourasrediss));
                break;
            default:
                ((SubscriptionActivity) holder.owner).loadingDialog.hide();
                break;
        }

    }

    /**
     * Set once in the constructor; run reads only its owner.
     */
    public final holders.ActivityHolder holder;
}

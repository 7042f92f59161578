/*
 * Runs one of two steps for a FacebookDownloadCloudBypassWebview_method_1 activity, picked by
 * action. Action 0 shows the pressagain string as a toast on that activity. Any other action
 * clears the activity's backPressedOnce flag, so the state the toast belongs to is reset.
 */
package webdownload;

import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.elvaren.reposta.utils.ToastHelper;

public final class FacebookMethod1Task implements Runnable {
    public final FacebookDownloadCloudBypassWebview_method_1 activity;
    public final int action;

    public FacebookMethod1Task(FacebookDownloadCloudBypassWebview_method_1 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = this.activity;
        // Every action other than 0, not only 1, falls to the default branch and resets the flag.
        switch (this.action) {
            case 0:
                String tag = FacebookDownloadCloudBypassWebview_method_1.TAG;
                ToastHelper.showToast(facebookDownloadCloudBypassWebview_method_1, facebookDownloadCloudBypassWebview_method_1.getString(R.string.pressagain));
                return;
            default:
                facebookDownloadCloudBypassWebview_method_1.backPressedOnce = false;
                return;
        }
    }
}

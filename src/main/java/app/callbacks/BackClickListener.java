/*
 * Click handler that looks at mode and calls dismissAndFinish on the matching web download
 * activity, which is held as a BaseActivity and cast for each mode.
 */
package app.callbacks;

import android.view.View;

import Dialogs.BaseActivity;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

/**
 * The back arrow of the web download screens: closes the screen with its wait dialog.
 * Mode 12 is TikTokDownloadCloudBypassWebview_method_4, mode 14 is _method_6.
 */
public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int mode;

    public BackClickListener(BaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The mode must match the activity's real class, or the cast throws ClassCastException;
        // any mode other than 12 or 14 makes the click do nothing.
        switch (mode) {
            case 12:
                ((TikTokDownloadCloudBypassWebview_method_4) activity).dismissAndFinish();
                return;
            case 14:
                ((TikTokDownloadCloudBypassWebview_method_6) activity).dismissAndFinish();
                return;
            default:
        }
    }
}

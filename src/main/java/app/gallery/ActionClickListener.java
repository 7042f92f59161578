/*
 * Runs one of three click actions chosen by actionType, and reads target and payload as different
 * types depending on that value. For 0 and 1 the target must be a RetryClickListener, whose
 * namePrefix starts the download name, and the payload must be a Video or a Format. For any other
 * value the target must be a Context and the payload a Dialog. A mismatched pair fails with a
 * ClassCastException on click.
 */
package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvaren.reposta.oldcode.models.dlapismodels.Format;
import com.elvaren.reposta.oldcode.models.dlapismodels.Video;
import com.elvaren.reposta.utils.ToastHelper;

/**
 * Click listener that downloads a video (actionType 0) or a format (actionType 1),
 * or otherwise opens the app's store page and dismisses a dialog.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 downloads a Video, 1 downloads a Format, and every other value, negative ones included,
     * takes the store-page path.
     */
    public final int actionType;
    public final Object target; // RetryClickListener or Context
    public final Object payload; // Video, Format, or Dialog

    public ActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                onVideoClick();
                break;
            case 1:
                onFormatClick();
                break;
            default:
                onRateClick();
                break;
        }
    }

    private void onVideoClick() {
        RetryClickListener target = (RetryClickListener) this.target;
        Video video = (Video) payload;

        // An extension of "com" or an empty one becomes ".mp4", and any other is kept. For
        // example, EXT "webm" with prefix "ig" and title "clip" is passed as name "ig_clip" with
        // extension ".webm".
        if (video.getEXT().equals("com") || video.getEXT().equals("")) {
            ToastHelper.downloadFile(null, video.getURL(), target.namePrefix + "_" + video.getTitle(), ".mp4");
        } else if (video.getEXT().equals("gif")) {
            ToastHelper.downloadFile(null, video.getURL(), target.namePrefix + "_" + video.getTitle(), "." + video.getEXT());
        } else {
            ToastHelper.downloadFile(null, video.getURL(), target.namePrefix + "_" + video.getTitle(), "." + video.getEXT());
        }
    }

    private void onFormatClick() {
        RetryClickListener target = (RetryClickListener) this.target;
        Format format = (Format) payload;

        if (format.getEXT().equals("com") || format.getEXT().equals("")) {
            // The name uses the current time in milliseconds instead of a title, so two clicks on
            // the same format give two different names.
            ToastHelper.downloadFile(null, format.getURL(), target.namePrefix + "_" + System.currentTimeMillis(), ".mp4");
        } else if (format.getEXT().equals("gif")) {
            ToastHelper.downloadFile(null, format.getURL(), target.namePrefix + "_" + System.currentTimeMillis(), "." + format.getEXT());
        } else {
            ToastHelper.downloadFile(null, format.getURL(), target.namePrefix + "_" + System.currentTimeMillis(), "." + format.getEXT());
        }
    }

    private void onRateClick() {
        Context context = (Context) target;
        String appPackageName = context.getPackageName();
        try {
            // The market: link needs an installed store app, and without one the
            // ActivityNotFoundException falls through to the web page. FLAG_ACTIVITY_NEW_TASK lets
            // a non-activity Context start it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        ((Dialog) payload).dismiss();
    }
}

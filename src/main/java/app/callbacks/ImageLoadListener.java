/*
 * Hands an image load result back to FullImageActivity. A failure shows a short toast, and a
 * success passes the Bitmap to a UiRunnable posted on the activity's UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.elvaren.reposta.activities.FullImageActivity;
import com.elvaren.reposta.utils.ToastHelper;

import app.images.ImageLoadCallback;
import app.tasks.UiRunnable;

public final class ImageLoadListener implements ImageLoadCallback {
    public final FullImageActivity activity;

    public ImageLoadListener(FullImageActivity fullImageActivity) {
        this.activity = fullImageActivity;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
        // Glide reports on its own thread: the toast is shown on the UI thread.
        activity.runOnUiThread(() -> ToastHelper.showToast(activity, "Cant get image"));
    }

    @Override
    public final void onLoaded(Object resource) {
        // The cast requires that the load was requested as a Bitmap; any other resource type
        // throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        // Runs on the UI thread so the view can be touched, passing mode 13, this listener and the
        // bitmap.
        this.activity.runOnUiThread(new UiRunnable(13, this, bitmap));
    }
}

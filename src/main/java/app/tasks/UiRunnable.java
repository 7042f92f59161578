/*
 * Carries a loaded bitmap to the UI thread and sets it on the full-image view of the listener's
 * activity; index is stored as given and run does not read it.
 */
package app.tasks;

import android.graphics.Bitmap;
import app.callbacks.ImageLoadListener;

/**
 * Runs on the UI thread after FullImageActivity's image has loaded (index 13): shows the bitmap.
 */
public final class UiRunnable implements Runnable {
    public final int index;
    public final ImageLoadListener listener;
    public final Bitmap bitmap;

    public UiRunnable(int index, ImageLoadListener listener, Bitmap bitmap) {
        this.index = index;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.activity.binding.fullImage.setImageBitmap(bitmap);
    }
}

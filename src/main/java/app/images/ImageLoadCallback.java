/*
 * Adapts Glide's four-argument RequestListener callbacks to two simpler abstract methods through
 * default methods, so implementers handle only the bitmap or the exception.
 */
package app.images;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The result of a Glide bitmap load in two calls: onLoaded gets the Bitmap, onLoadFailed the
 * failure. Both may come on a Glide worker thread.
 */
public interface ImageLoadCallback extends RequestListener<Bitmap> {

    void onLoadFailed(GlideException glideException);

    void onLoaded(Object resource);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        onLoadFailed(e);
        // Returning false, here and in onResourceReady, lets Glide carry on with its normal
        // handling of the target instead of treating the event as consumed.
        return false;
    }

    @Override
    default boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return false;
    }
}

/*
 * Holds the container, thumbnail, title and badge views for one media row; the constructor only
 * passes the view to BaseHolder, so these fields start null.
 */
package app.gallery;

import recycler.BaseHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MediaViewHolder extends BaseHolder {
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView titleText;
    public ImageView badge;

    public MediaViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds one grid row's views: the clickable container, the thumbnail, and the play mark that the
 * adapter shows or hides.
 */
package app.gallery;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvaren.reposta.R;

public final class ImageItemViewHolder extends ItemHolder {
    public final ImageView playIcon;
    public final RelativeLayout container;
    public final ImageView thumbnail;

    /**
     * The inflated layout must contain all three ids, or the matching field is null.
     */
    public ImageItemViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.mainrelativelayout);
        this.thumbnail = view.findViewById(R.id.myimage);
        this.playIcon = view.findViewById(R.id.playButtonImageadapter);
    }
}

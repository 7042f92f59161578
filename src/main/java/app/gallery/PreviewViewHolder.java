/*
 * Caches the slider image and play button views of one inflated preview item, looking each one up
 * once in the constructor.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.elvaren.reposta.R;

public final class PreviewViewHolder {
    public final View root;

    public final ImageView sliderImage;
    public final ImageView playButton;
    public final View container;

    public PreviewViewHolder(View root) {
        this.root = root;

        sliderImage = root.findViewById(R.id.iv_auto_image_slider);
        playButton = root.findViewById(R.id.playButtonImage);
        // container is the same view as root, not a child of it.
        container = root;
    }
}

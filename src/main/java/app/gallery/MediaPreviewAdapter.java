/*
 * Pager adapter that builds one slide per MediaItem in items, using activity for inflation and
 * Glide. Both fields must be set before the pager asks for a count or a page.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.DownloadClickListener;
import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.RepostaPreviewActivity;

import java.util.ArrayList;

import media.MediaItem;

public final class MediaPreviewAdapter extends androidx.viewpager.widget.PagerAdapter {
    public ArrayList items;
    public RepostaPreviewActivity activity;

    @Override
    public int getCount() {
        // A null items list throws here.
        return items.size();
    }

    /** One slide: the item's picture, a play mark on videos; a tap opens the item. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PreviewViewHolder holder = new PreviewViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.preview_slide_item, container, false));
        MediaItem item = (MediaItem) items.get(position);
        Glide.with(activity).load(item.url()).into(holder.sliderImage);
        holder.playButton.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new DownloadClickListener(this, item, 2));
        container.addView(holder.root);
        // The root view doubles as the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return holder.root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

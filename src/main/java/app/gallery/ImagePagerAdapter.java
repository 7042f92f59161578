/*
 * Shows a list of image files as ViewPager pages. For each position, instantiateItem inflates a
 * page layout and uses Glide to load that file's path into the page's ImageView, with the app icon
 * as placeholder, then adds the page to the container. destroyItem removes the page, and the page
 * count is the list size. The inflated view itself is the page key, so isViewFromObject is a plain
 * identity check.
 */
package app.gallery;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.util.Preconditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.FullViewArrayActivity;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    public FullViewArrayActivity activity;
    public LayoutInflater inflater;
    public ArrayList files;

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        // The cast requires the page layout's root to be a LinearLayout; any other root makes this
        // throw ClassCastException.
        return view == ((LinearLayout) page);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the page is added only once, by addView below.
        View page = this.inflater.inflate(R.layout.images_array_layout, container, false);
        ImageView imageView = page.findViewById(R.id.fullimage);
        FullViewArrayActivity fullViewArrayActivity = this.activity;
        // If activity has not been assigned, this fails at once with this message instead of
        // starting a Glide load.
        Preconditions.checkNotNull(fullViewArrayActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the image file of this page into the view.
        Glide.get(fullViewArrayActivity).getRequestManagerRetriever().get(fullViewArrayActivity).load(((File) this.files.get(position)).getPath())
                .placeholder(R.drawable.ic_appicon_pro).into(imageView);
        container.addView(page);
        return page;
    }

    @Override
    public final int getCount() {
        // files must be assigned before the pager asks for the count, or this throws
        // NullPointerException.
        return this.files.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((LinearLayout) page);
    }
}

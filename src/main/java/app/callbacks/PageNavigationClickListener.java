/*
 * Click handler for the forward and back buttons of a full-screen pager. Direction 0 moves one
 * page forward, and any other value moves one page back.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elvaren.reposta.activities.FullViewArrayActivity;

public final class PageNavigationClickListener implements View.OnClickListener {

    public final FullViewArrayActivity activity;
    public final int direction;

    public PageNavigationClickListener(FullViewArrayActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.direction) {
            case 0:
                // ViewPager clamps an out-of-range item to its last page, so clicking forward on
                // the last page leaves the page unchanged.
                if (activity.binding.viewPager.getCurrentItem() <= activity.items.size()) {
                    ViewPager viewPager = activity.binding.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
                }
                return;
            default:
                // Going back from page 0 asks for -1, which ViewPager clamps to 0. For example,
                // clicks from page 3 go 2, 1, 0 and then stay at 0.
                if (activity.binding.viewPager.getCurrentItem() >= 0) {
                    ViewPager viewPager = activity.binding.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    return;
                }
                return;
        }
    }
}

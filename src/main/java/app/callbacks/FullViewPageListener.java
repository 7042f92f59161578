/*
 * Tracks which page of the full-view pager the user has landed on. Only selection events are acted
 * on, and both scroll callbacks are empty.
 */
package app.callbacks;

import com.elvaren.reposta.activities.FullViewArrayActivity;

public final class FullViewPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final  FullViewArrayActivity activity;

    public FullViewPageListener(FullViewArrayActivity fullViewArrayActivity) {
        this.activity = fullViewArrayActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {

        // The activity's currentPosition holds the last selected page index, not positions passed
        // through during a drag.
        this.activity.currentPosition = position;
        System.out.println("Current position==" + this.activity.currentPosition);
    }


}

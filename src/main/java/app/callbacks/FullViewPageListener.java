package app.callbacks;

import com.elvaren.reposta.activities.FullViewArrayActivity;

/**
 * Only page selection is tracked; the scroll callbacks do nothing.
 */
public final class FullViewPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final  FullViewArrayActivity activity;

    public FullViewPageListener(FullViewArrayActivity fullViewArrayActivity) {
        this.activity = fullViewArrayActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {

        // Keeps the activity's index in step with the visible page.
        this.activity.currentPosition = i;
        System.out.println("Current position==" + this.activity.currentPosition);
    }


}

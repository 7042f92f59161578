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
                FullViewArrayActivity fullViewArrayActivity = this.activity;
                if (fullViewArrayActivity.binding.viewPager.getCurrentItem() <= fullViewArrayActivity.items.size()) {
                    ViewPager viewPager = fullViewArrayActivity.binding.viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
                }
                return;
            default:
                FullViewArrayActivity fullViewArrayActivity2 = this.activity;
                if (fullViewArrayActivity2.binding.viewPager.getCurrentItem() >= 0) {
                    ViewPager viewPager2 = fullViewArrayActivity2.binding.viewPager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    return;
                }
                return;
        }
    }
}

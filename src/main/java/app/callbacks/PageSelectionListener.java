/*
 * Keeps a pager in step with a TabLayout: selecting a tab moves the target pager to that tab's
 * position. The kind decides how target is cast: 0 for GalleryActivity's viewPager, 1 for a
 * ViewPager, and anything else for a ViewPager2. Unselect and reselect do nothing.
 */
package app.callbacks;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elvaren.reposta.activities.GalleryActivity;
import com.google.android.material.tabs.TabLayout;


public final class PageSelectionListener implements TabLayout.OnTabSelectedListener {

    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
     * either. The cast in onTabSelected must match kind, or it throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final int kind;

    public PageSelectionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                ((GalleryActivity) target).viewPager.setCurrentItem(tab.getPosition());
                return;
            case 1:
                int position = tab.getPosition();
                ((ViewPager) target).setCurrentItem(position);
                return;
            default:
                int pageIndex = tab.getPosition();
                ((ViewPager2) target).setCurrentItem(pageIndex);
                return;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}

package app.callbacks;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elvaren.reposta.activities.GalleryActivity;

import app.tabs.TabEntry;
import app.tabs.TabSelectedListener;

public final class PageSelectionListener implements TabSelectedListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public PageSelectionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabEntry selectedContentDescription) {
        switch (this.kind) {
            case 0:
                ((GalleryActivity) target).viewPager.setCurrentItem(selectedContentDescription.position);
                return;
            case 1:
                int position = selectedContentDescription.position;
                ((ViewPager) target).setCurrentItem(position);
                return;
            default:
                int pageIndex = selectedContentDescription.position;
                ((ViewPager2) target).setCurrentItem(pageIndex);
                return;
        }
    }
}

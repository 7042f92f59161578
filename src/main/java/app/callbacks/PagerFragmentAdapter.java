/*
 * Supplies the fragments for a ViewPager, with kind choosing the set. Kind 0 serves a video list
 * at page 0 and an image list at page 1; any other kind serves a storage fragment at every
 * position. The page count comes from the public count field, which starts at 0 (no pages) until a
 * caller sets it.
 */
package app.callbacks;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.media.ImageListFragment;
import app.media.VideoListFragment;
import app.storage.HostFragment;
import app.storage.ScopedStorageFragment;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter asks getItem only for positions below this value.
     */
    public int count;
    public final int kind;

    public PagerFragmentAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager);
        this.kind = kind;
    }
    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return this.count;
            default:
                return this.count;
        }
    }
    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0:
                if (position == 0) {
                    return new VideoListFragment();
                }
                if (position != 1) {
                    // Positions 2 and up have no fragment, so count must be at most 2 for kind 0.
                    return null;
                }
                return new ImageListFragment();
            default:
                // Android 10 (API 29) and later get ScopedStorageFragment; older devices get
                // HostFragment.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new ScopedStorageFragment() : new HostFragment();
        }
    }
}

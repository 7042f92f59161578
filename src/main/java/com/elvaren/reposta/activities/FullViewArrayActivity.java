/*
 * Full-screen pager over a list of image files taken from the intent. The adapter shares this
 * activity and the list, FullViewPageListener follows page changes, and two
 * PageNavigationClickListener instances drive the next and previous buttons.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;
import android.widget.Button;
import androidx.viewpager.widget.ViewPager;
import app.callbacks.FullViewPageListener;
import app.callbacks.PageNavigationClickListener;
import app.gallery.ImagePagerAdapter;
import com.elvaren.reposta.R;
import Dialogs.BaseActivity;
import java.util.ArrayList;

/**
 * Pages through the image files of the extra imagesList, starting at the extra pos, with next and
 * previous buttons.
 */
public class FullViewArrayActivity extends BaseActivity {
    public Binding binding;
    /** The image files, one page each. */
    public ArrayList<?> items;
    /** The page on screen. */
    public int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_array);
        binding = new Binding(this);
        // Unchecked cast of the serializable extra; a missing extra leaves items null, and the
        // adapter then receives null.
        items = (ArrayList<?>) getIntent().getSerializableExtra("imagesList");
        // A missing pos extra starts on the first page.
        currentPosition = getIntent().getIntExtra("pos", 0);

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        adapter.activity = this;
        adapter.inflater = getLayoutInflater();
        adapter.files = items;
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new FullViewPageListener(this));
        // Must follow setAdapter, because the pager ignores a current item while it has no
        // adapter.
        binding.viewPager.setCurrentItem(currentPosition);

        // Mode 0 drives the next button and mode 1 the previous one; both listeners get this
        // activity.
        binding.nextButton.setOnClickListener(new PageNavigationClickListener(this, 0));
        binding.previousButton.setOnClickListener(new PageNavigationClickListener(this, 1));
    }

    /** The views of activity_full_view_array. */
    public static final class Binding {
        public final ViewPager viewPager;
        public final Button previousButton;
        public final Button nextButton;

        Binding(FullViewArrayActivity activity) {
            viewPager = activity.findViewById(R.id.viewPager);
            previousButton = activity.findViewById(R.id.previousButton);
            nextButton = activity.findViewById(R.id.nextButton);
        }
    }
}

/*
 * Two-tab gallery whose tab strip and pager stay in step both ways: the pager's page changes move
 * the selected tab, and PageSelectionListener in mode 0, given this activity, turns tab taps into
 * page changes.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.elvaren.reposta.R;
import com.google.android.material.tabs.TabLayout;

import Dialogs.BaseActivity;
import app.callbacks.PageSelectionListener;
import app.callbacks.PagerFragmentAdapter;

/** The saved files: a Videos tab and an Images tab over Download/Reposta/videos and images. */
public class GalleryActivity extends BaseActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        TabLayout tabs = findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.tab_videos));
        tabs.addTab(tabs.newTab().setText(R.string.tab_images));
        // Kind 0 selects the gallery pages, and count must stay equal to the two tabs added above,
        // with videos first.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), 0);
        adapter.count = 2;
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new PageSelectionListener(this, 0));
    }
}

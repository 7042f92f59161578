/*
 * Single-tab screen reusing the gallery layout: a pager adapter of kind 1 supplies one status
 * page, and the tab strip and pager are linked both ways, with PageSelectionListener in mode 1
 * given the pager itself instead of the activity.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.elvaren.reposta.R;
import com.google.android.material.tabs.TabLayout;

import Dialogs.BaseActivity;
import app.callbacks.PageSelectionListener;
import app.callbacks.PagerFragmentAdapter;

/** The WhatsApp statuses seen on this device, each of which can be saved to the Reposta folders. */
public class StatusSaverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        TabLayout tabs = findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.tab_statuses));
        // Kind 1: one page, the status list of the storage model of this Android version.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), 1);
        // Must stay 1 to match the single tab added above.
        adapter.count = 1;
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new PageSelectionListener(viewPager, 1));
    }
}

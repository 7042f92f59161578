/*
 * Shows a fetched post before it is saved, all from intent extras: the media list feeds a pager
 * adapter, the caption and username fill text views, and Glide loads the avatar. The same media
 * list goes to two DownloadClickListener instances, mode 0 for the single download and mode 1 for
 * save all. The progressDialog and fetchManager fields are public for the download path. The
 * caption checkbox goes to CaptionCopyListener.
 */
package com.elvaren.reposta.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.callbacks.CaptionCopyListener;
import app.callbacks.DownloadClickListener;
import app.gallery.MediaPreviewAdapter;
import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tonyodev.fetch2.Fetch;
import Dialogs.BaseActivity;
import java.util.ArrayList;

/**
 * The preview of a fetched post (extras mylist, caption, username, userimage): its media in a
 * slider, the caption, the owner; buttons to download and share the first item, save every item,
 * and copy the caption.
 */
public class RepostaPreviewActivity extends BaseActivity {
    /** Shown while the download button downloads. */
    public ProgressDialog progressDialog;
    /** The downloader of the last download click. */
    public Fetch fetchManager;
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reposta_preview);
        binding = new Binding(this);
        // Unchecked cast; this one list instance is shared by the adapter and both listeners, so a
        // change made by one is seen by the others.
        ArrayList<?> items = (ArrayList<?>) getIntent().getSerializableExtra("mylist");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.preview_please_wait));
        // Not cancelable, so the user cannot back out of it; it stays on screen until code
        // dismisses it.
        progressDialog.setCancelable(false);

        binding.captionText.setText(getIntent().getStringExtra("caption"));
        binding.usernameText.setText(getIntent().getStringExtra("username"));
        Glide.with(this).load(getIntent().getStringExtra("userimage")).into(binding.profileImage);

        MediaPreviewAdapter adapter = new MediaPreviewAdapter();
        // The adapter's fields are filled before setAdapter, so the pager never sees it without
        // its items.
        adapter.items = items;
        adapter.activity = this;
        binding.viewPager.setAdapter(adapter);

        // Mode 0 is the single download button and mode 1 is save all; both get the same list.
        binding.downloadButton.setOnClickListener(new DownloadClickListener(this, items, 0));
        binding.saveAllButton.setOnClickListener(new DownloadClickListener(this, items, 1));
        // Fires on every change of the checked state, including changes made in code, not only on
        // taps.
        binding.copyCaption.setOnCheckedChangeListener(new CaptionCopyListener(this));
    }

    /** The views of activity_reposta_preview. */
    public static final class Binding {
        public final RoundedImageView profileImage;
        public final TextView usernameText;
        public final ViewPager viewPager;
        public final TextView captionText;
        public final CheckBox copyCaption;
        public final Button downloadButton;
        public final Button saveAllButton;

        Binding(RepostaPreviewActivity activity) {
            profileImage = activity.findViewById(R.id.profileImage);
            usernameText = activity.findViewById(R.id.usernameText);
            viewPager = activity.findViewById(R.id.viewPager);
            captionText = activity.findViewById(R.id.captionText);
            copyCaption = activity.findViewById(R.id.copyCaption);
            downloadButton = activity.findViewById(R.id.downloadButton);
            saveAllButton = activity.findViewById(R.id.saveAllButton);
        }
    }
}

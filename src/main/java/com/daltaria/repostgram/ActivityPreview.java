/*
 * Preview screen for a fetched post. onCreate reads the InstaObjectData extra and finishes at once
 * when it has no media. Otherwise it fills in the name and caption, shows each item in a
 * VideoFragment or PhotoFragment page, and links the copy-caption checkbox to its stored setting.
 * Save downloads all items through NetworkUtils.download, asking for the write permission first on
 * older Android and trying again from the permission result. Repost downloads each item on its
 * own, counts the answers until every item has one, then shares the files and may show the rate
 * dialog.
 */
package com.daltaria.repostgram;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltaria.repostgram.data.MediaContent;
import com.daltaria.repostgram.preview.PhotoFragment;
import com.daltaria.repostgram.preview.VideoFragment;
import com.elvaren.reposta.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import Dialogs.BaseActivity;

/**
 * Preview of a fetched post (the "content" extra, an InstaObjectData): pages its media, saves them
 * to the gallery, or reposts them through the share sheet, optionally copying the caption first.
 */
public class ActivityPreview extends BaseActivity {
    /**
     * Request code that onRequestPermissionsResult matches to run save again after the permission
     * is granted.
     */
    private static final int REQUEST_STORAGE = 2;

    /**
     * Set once in onCreate; save and repost can run only after the check for empty media has
     * passed.
     */
    private InstaObjectData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        data = getIntent().getParcelableExtra("content");
        // finish does not stop onCreate, so the return is what skips setting up a pager and
        // buttons over missing or empty media.
        if (data == null || data.getMediaContents() == null || data.getMediaContents().isEmpty()) {
            finish();
            return;
        }
        final List<MediaContent> media = data.getMediaContents();

        ((TextView) findViewById(R.id.txt_username)).setText(data.getCustomerName());
        ((TextView) findViewById(R.id.txt_caption)).setText(data.getCaption());

        ViewPager pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed,
        // and the neighbouring pages stay started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                MediaContent item = media.get(position);
                // The media list read in onCreate backs both getItem and getCount, so page
                // positions match list indexes.
                return item.isVideo() ? VideoFragment.newInstance(item.getUrl()) : PhotoFragment.newInstance(item.getUrl());
            }

            @Override
            public int getCount() {
                return media.size();
            }
        });

        CheckBox copyCaption = findViewById(R.id.chk_copy_caption);
        // The checkbox starts from the stored setting and writes every change back, so repost
        // reads the value the user last chose.
        copyCaption.setChecked(SharePreferenceUtils.isCopyCaptionEnabled(this));
        copyCaption.setOnCheckedChangeListener((button, checked) ->
                SharePreferenceUtils.updateCopyCaptionEnabled(this, checked));

        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        findViewById(R.id.btn_repost).setOnClickListener(v -> repost());
    }

    /** Saves every media item to the gallery; below Q the storage permission is asked first. */
    private void save() {
        // From Q on no check is made here. Below Q a missing permission sends the request and
        // returns, and save runs again from onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            return;
        }
        NetworkUtils.download(this, data.getMediaContents(), new IOnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                // The toast names the folder that holds the saved file.
                Toast.makeText(ActivityPreview.this, getString(R.string.saved_to) + file.getParent(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(ActivityPreview.this, R.string.error_occ, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result because the request was interrupted, does nothing.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            save();
        }
    }

    /**
     * Downloads every item into the app's own Pictures folder, then opens the share chooser: one file
     * with its own type, several files together. Each repost is counted for the rate prompt.
     */
    private void repost() {
        // The caption goes to the clipboard before any download starts, so it is there when the
        // share sheet opens.
        if (SharePreferenceUtils.isCopyCaptionEnabled(this)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("caption", data.getCaption()));
            Toast.makeText(this, R.string.older_caption_copied, Toast.LENGTH_SHORT).show();
        }
        final List<MediaContent> media = data.getMediaContents();
        final List<File> files = new ArrayList<>();
        // A one-element array so the anonymous listeners can raise a shared count; successes and
        // errors both count.
        final int[] answered = {0};
        for (MediaContent item : media) {
            // downloadShare gets 1 for a video and 0 for an image.
            NetworkUtils.downloadShare(this, item.getUrl(), item.isVideo() ? 1 : 0, new IOnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    files.add(file);
                    onAnswer();
                }

                @Override
                public void onError() {
                    onAnswer();
                }

                private void onAnswer() {
                    // Every item must answer before anything is shared: with 3 items the first two
                    // answers stop here (1 and 2 are below 3) and the third goes on.
                    if (++answered[0] < media.size()) {
                        return;
                    }
                    // Reached only when every download failed; when some fail, the files that did
                    // arrive are still shared.
                    if (files.isEmpty()) {
                        Toast.makeText(ActivityPreview.this, R.string.error_occ, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Chosen by item count, not file count: a single item is shared with the type
                    // from its isVideo flag, and several items share whatever files arrived.
                    if (media.size() == 1) {
                        ShareHelper.shareMedia(ActivityPreview.this, getString(R.string.older_repost_with), files.get(0),
                                media.get(0).isVideo() ? ShareHelper.TYPE_VIDEO : ShareHelper.TYPE_IMAGE);
                    } else {
                        ShareHelper.shareMultipleMedia(ActivityPreview.this, files);
                    }
                    // The repost count is raised before the rate check; enableRate and isRated
                    // then decide whether the dialog appears.
                    SharePreferenceUtils.updateCount(ActivityPreview.this);
                    if (SharePreferenceUtils.enableRate(ActivityPreview.this) && !SharePreferenceUtils.isRated(ActivityPreview.this)) {
                        showRateDialog();
                    }
                }
            });
        }
    }

    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.older_rate_title)
                .setMessage(R.string.older_rate_message)
                .setPositiveButton(R.string.older_rate, (dialog, which) -> {
                    // Both buttons call saveCountDown; only the positive one also opens the store.
                    SharePreferenceUtils.saveCountDown(this);
                    try {
                        // The market: URI opens the store app; when no app handles it,
                        // ActivityNotFoundException falls back to the web store page for the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(R.string.older_later, (dialog, which) -> SharePreferenceUtils.saveCountDown(this))
                .show();
    }
}

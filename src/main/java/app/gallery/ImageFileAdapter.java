/*
 * Binds a list of files to grid rows. For each row it decides whether the file is a video or an
 * image, draws a Glide thumbnail, and attaches tap and long-press listeners. On API 26 and up the
 * decision uses the platform's content-type probe, with the file extension as a fallback. The
 * result is written to the shared isVideo field just before the listeners that read it are built.
 * Files are read by position from the list, which DeleteFileListener also edits.
 */
package app.gallery;

import recycler.ItemHolder;
import recycler.ItemAdapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import callbacks.FileDeletedCallback;

import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import com.bumptech.glide.util.Preconditions;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * RecyclerView adapter for the media gallery grid.
 */
public final class ImageFileAdapter extends ItemAdapter {

    public LayoutInflater inflater;
    /**
     * Shared by all rows and overwritten on every bind, so it holds the type of the most recently
     * bound item. The click listeners take it when the row is bound.
     */
    public boolean isVideo = true;

    public final FragmentActivity activity;
    /**
     * Raw list of File objects, shared with listeners that read from it and remove from it. A null
     * list shows zero rows.
     */
    public final ArrayList files;
    public final FileDeletedCallback deleteCallback;

    public ImageFileAdapter(FragmentActivity activity, ArrayList files, FileDeletedCallback deleteCallback) {
        this.activity = activity;
        this.files = files;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent) {
        if (inflater == null) {
            // Made once from the first parent's context and reused for later rows.
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ImageItemViewHolder(inflater.inflate(R.layout.image_item_instagram, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ImageItemViewHolder itemHolder = (ImageItemViewHolder) holder;
        File file = (File) files.get(position);
        try {
            String contentType = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // probeContentType may return null when it can't tell the type, and may throw
                // IOException, which the catch below swallows.
                contentType = Files.probeContentType(file.toPath());
            }
            if (contentType == null) {
                // No type detected; fall back to the file extension below
                contentType = "";
            }
            // A type that names neither image nor video, such as "application/pdf", changes
            // neither the icon nor isVideo, so both keep whatever the last bound row set.
            if (!contentType.equals("")) {
                System.out.println("InstagramImageFileListAdapter_contentType= " + contentType);
                if (contentType.contains("image")) {
                    itemHolder.playIcon.setVisibility(View.GONE);
                    isVideo = false;
                } else if (contentType.contains("video")) {
                    itemHolder.playIcon.setVisibility(View.VISIBLE);
                    isVideo = true;
                }
            } else {
                // A name with no "." gives the whole name here, and the checks below treat it
                // as an image.
                file.getName().substring(file.getName().lastIndexOf(".") + 1);
                // endsWith is case-sensitive, so "clip.MP4" counts as an image here.
                if (file.getAbsolutePath().endsWith(".mp4") ||
                        file.getAbsolutePath().endsWith(".webm") ||
                        file.getAbsolutePath().endsWith(".mkv")) {
                    itemHolder.playIcon.setVisibility(View.VISIBLE);
                    isVideo = true;
                } else {
                    itemHolder.playIcon.setVisibility(View.GONE);
                    isVideo = false;
                }
            }
            Context applicationContext = activity.getApplicationContext();
            // Glide's null check on the context: a null context throws here and lands in the
            // catch.
            Preconditions.checkNotNull(applicationContext,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.get(applicationContext).getRequestManagerRetriever().get(applicationContext)
                    .load(file.getPath())
                    .placeholder(R.drawable.ic_appicon_pro)
                    .into(itemHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is built after the type check so it copies this row's isVideo. Both
        // listeners are attached even when loading failed.
        itemHolder.container.setOnClickListener(new ImageItemClickListener(this, file, position));
        itemHolder.container.setOnLongClickListener(new MediaLongClickListener(this, file, position));
    }

}

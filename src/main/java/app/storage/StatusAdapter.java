/*
 * Binds each WAStoryModel in the shared list to a status_item row. Glide loads the file as the
 * thumbnail, with the app icon as placeholder, the play mark follows isVideo, and the save button
 * gets a CancelClickListener for that status.
 */
package app.storage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.models.WAStoryModel;

import java.util.List;

import app.gallery.CancelClickListener;
import recycler.ItemAdapter;
import recycler.ItemHolder;

/** The grid of statuses: a thumbnail, a play mark on videos, and a save button. */
public final class StatusAdapter extends ItemAdapter {
    private final FragmentActivity activity;
    private final List<WAStoryModel> statuses;

    public StatusAdapter(FragmentActivity activity, List<WAStoryModel> statuses) {
        this.activity = activity;
        this.statuses = statuses;
    }

    @Override
    public int getItemCount() {
        // Reads the list at call time, so its size when the grid lays out decides how many rows
        // there are.
        return statuses.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        WAStoryModel story = statuses.get(position);
        View row = holder.itemView;
        // The request is tied to the activity's lifecycle, and loading into the same ImageView
        // cancels the earlier load of a recycled row.
        Glide.with(activity).load(story.getFile()).placeholder(R.drawable.ic_appicon_pro)
                .into((ImageView) row.findViewById(R.id.statusImage));
        row.findViewById(R.id.statusPlay).setVisibility(story.isVideo() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a recycled row always saves the status now at
        // its position.
        row.findViewById(R.id.saveStatus).setOnClickListener(new CancelClickListener(activity, story));
    }
}

/*
 * View binding for media_list, written by hand: inflate builds the layout without attaching it,
 * and the private constructor looks up the refresh layout, grid and empty-text view once, so
 * callers reach them as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvaren.reposta.R;

/** The views of layout media_list: a refreshable grid of files and the text shown when there are none. */
public final class MediaListBinding {
    public final RelativeLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private MediaListBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyText = rootView.findViewById(R.id.emptyText);
    }

    public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the caller returns rootView (as HostFragment's
        // onCreateView does) and the framework attaches it; the cast needs the layout's root to be
        // a RelativeLayout.
        return new MediaListBinding((RelativeLayout) inflater.inflate(R.layout.media_list, parent, false));
    }
}

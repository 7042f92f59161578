/*
 * A plain RecyclerView holder that keeps only its row view; subclasses add their own fields.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of the app's other lists (MediaViewHolder). */
public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View view) {
        super(view);
    }
}

/*
 * A plain RecyclerView holder that keeps only its row view, used by ItemAdapter.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of the app's lists. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View view) {
        super(view);
    }
}

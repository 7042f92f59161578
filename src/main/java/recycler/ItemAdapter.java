/*
 * Adapters that ignore the view type: the framework's two-argument call goes to the one-argument
 * method that subclasses implement, and that call cannot be overridden.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter whose rows are all of one kind: it makes a row from its parent alone. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}

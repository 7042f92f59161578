/*
 * A row holder whose click hands itself to its owning RecyclerView's PrNlo, when it has one.
 */
package app.gallery;

import recycler.ItemHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemHolder extends ItemHolder implements View.OnClickListener {

    public RecyclerItemHolder(View view) {
        super(view);
    }

    @Override
    public void onClick(View view) {
        RecyclerView recyclerView = ownerRecyclerView;
        // A null ownerRecyclerView skips the call but not the throw below.
        if (recyclerView != null) {
            recyclerView.PrNlo(this);
        }
        // The handler always ends in a NullPointerException.
        throw null;
    }
}

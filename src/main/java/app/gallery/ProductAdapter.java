/*
 * A RecyclerView adapter for product rows in a SubscriptionActivity. onCreateViewHolder inflates
 * the product layout using the activity's base context and wraps the row in a RecyclerItemHolder
 * that also handles clicks on the row. getItemCount reports zero items.
 */
package app.gallery;

import recycler.BaseHolder;
import recycler.Toaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaren.reposta.R;
import com.elvaren.reposta.activities.SubscriptionActivity;

public final class ProductAdapter extends Toaster {
    public SubscriptionActivity activity;

    @Override
    public final BaseHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives correct layout parameters while letting
        // the RecyclerView attach the row itself.
        View row = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.layout_product_display, parent, false);
        RecyclerItemHolder recyclerItemHolder = new RecyclerItemHolder(row);
        TextView descriptionText = (TextView) row.findViewById(R.id.txt_description);
        TextView productNameText = (TextView) row.findViewById(R.id.txt_product_name);
        TextView productPriceText = (TextView) row.findViewById(R.id.txt_price);
        // The holder returned below is the listener for clicks on the whole row.
        row.setOnClickListener(recyclerItemHolder);
        return recyclerItemHolder;
    }

    @Override
    public final void onBindViewHolder(BaseHolder holder, int position) {
        RecyclerItemHolder recyclerItemHolder = (RecyclerItemHolder) holder;
        // Binding is not supported and always fails.
        throw null;
    }

    @Override
    public final int getItemCount() {
        // Always ends up reporting no items.
        try {
            // throw null raises a NullPointerException, and the catch below turns it into a count
            // of 0.
            throw null;
        } catch (Exception unused) {
            return 0;
        }
    }
}

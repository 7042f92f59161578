/*
 * Holds an action button and the name and price text views for one product row; the constructor
 * only passes the view to BaseHolder.
 */
package app.gallery;

import recycler.BaseHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ProductViewHolder extends BaseHolder {
    public Button actionButton;
    public TextView nameText;
    public TextView priceText;

    public ProductViewHolder(View view) {
        super(view);
    }
}

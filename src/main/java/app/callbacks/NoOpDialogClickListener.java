/*
 * Dialog click listener that ignores every click, for buttons that need a listener but no action.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }
}

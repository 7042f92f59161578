/*
 * Builds and shows an AppCompat alert dialog from the DialogParams held in params. Callers fill
 * its fields first (setTitle turns a string resource into the title), then show copies them into
 * an AlertDialog.Builder and shows the dialog.
 */
package Dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An alert dialog built from the {@link DialogParams} in {@link #params}. */
public final class DialogBuilder {
    public final Object params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(int titleId) {
        ((DialogParams) params).title = context.getText(titleId);
        return this;
    }

    public AlertDialog show() {
        DialogParams p = (DialogParams) params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setCancelable(p.cancelable);
        // Items and each button are added only when their array or text is non-null, so a field
        // left unset leaves that part out of the dialog.
        if (p.items != null) {
            builder.setItems(p.items, p.itemClickListener);
        }
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            builder.setNegativeButton(p.negativeText, p.negativeListener);
        }
        return builder.show();
    }
}

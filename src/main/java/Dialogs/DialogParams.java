/*
 * Plain holder of a dialog's title, message, list items, button texts and click listeners; a null
 * text or item array means that part is not shown.
 */
package Dialogs;

import android.content.DialogInterface;

/** What a {@link DialogBuilder} shows: filled in by the caller before {@link DialogBuilder#show()}. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    /**
     * Passed to setCancelable; true lets the user cancel the dialog with back unless a caller
     * clears it.
     */
    public boolean cancelable = true;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}

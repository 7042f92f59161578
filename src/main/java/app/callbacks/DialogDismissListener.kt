/*
 * Dismisses the given dialog on click. Type 0 and every other value take the same dismiss path.
 */
package app.callbacks

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener 
{
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

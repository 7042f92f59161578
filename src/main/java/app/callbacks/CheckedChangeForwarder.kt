package app.callbacks

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * Mode 0 ignores checked changes. Other modes require target to be a Chip and forward to its NJT
 * only when NJT is non-null.
 */
class CheckedChangeForwarder(
    val target: KeyEvent.Callback,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(cb: CompoundButton, checked: Boolean) {
        when (mode) {

            0 -> { /* no-op */ }

            else -> {
                val listener = (target as Chip).NJT
                if (listener != null) {
                    listener.onCheckedChanged(cb, checked)
                }
            }
        }
    }
}

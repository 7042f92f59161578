/*
 * Receives checked-state changes from a compound button, but mode 0 is the only branch and it is
 * empty, so no mode value does anything.
 */
package app.callbacks

import android.view.KeyEvent
import android.widget.CompoundButton

/**
 * Mode 0 ignores checked changes.
 */
class CheckedChangeForwarder(
    val target: KeyEvent.Callback,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(cb: CompoundButton, checked: Boolean) {
        when (mode) {

            0 -> { /* no-op */ }
        }
    }
}

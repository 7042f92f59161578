/*
 * Handles MainActivity menu clicks by mode. Mode 0 opens GalleryActivity, mode 1 opens
 * StatusSaverActivity, and every other mode reads the text of the clipboard's first item and
 * passes it to processInstagramUrl. The activity both starts those screens and supplies the
 * clipboard service.
 */
package app.callbacks

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.elvaren.reposta.activities.GalleryActivity
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.activities.StatusSaverActivity

class MainMenuClickListener(
    val activity: MainActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            0 -> {
                activity.startActivity(Intent(activity, GalleryActivity::class.java))
            }

            1 -> {
                activity.startActivity(Intent(activity, StatusSaverActivity::class.java))
            }

            else -> {
                // primaryClip is null when nothing has been copied, which is why the calls below
                // are null-safe.
                val clipboardManager = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = clipboardManager.primaryClip
                val copiedText = data?.getItemAt(0)?.text
                // When the clipboard is empty or holds no text, copiedText is null, and an empty
                // string is passed on.
                activity.processInstagramUrl(copiedText?.toString() ?: "")
            }
        }
    }
}

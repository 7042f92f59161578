/*
 * Status page that only moves the statuses folder under Android/media; listing, permission and
 * refresh logic all come from HostFragment.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

/** The status saver's page from Android 10 on, where WhatsApp keeps its media under Android/media. */
public class ScopedStorageFragment extends HostFragment {

    @Override
    protected File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }
}

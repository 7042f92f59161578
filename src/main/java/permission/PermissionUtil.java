/*
 * Forwards a runtime permission request through ActivityCompat, which also answers on platform
 * versions without runtime permissions.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for runtime permissions; the answer comes to the activity under the request code. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

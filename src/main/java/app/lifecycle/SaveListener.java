/*
 * Two-method callback interface for activity lifecycle events; each call receives the Activity
 * concerned.
 */
package app.lifecycle;

import android.app.Activity;

/**
 * Receives an activity becoming available and an activity stopping (implemented by ActivityLifecycleListener).
 */
public interface SaveListener {
    void onActivityAvailable(Activity activity);

    void onActivityStopped(Activity activity);
}

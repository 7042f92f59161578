/*
 * Callback told whether notification permission is now granted.
 */
package app.notifications;

public interface PermissionChangeListener {
    void onNotificationPermissionChanged(boolean granted);
}

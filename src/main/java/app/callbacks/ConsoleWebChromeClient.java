/*
 * WebView chrome callbacks whose behavior is fixed by a mode chosen at construction. Modes 2
 * through 12 refuse every page permission request. Modes 0 and 1 log each console message twice,
 * once raw and once HTML-unescaped and passed through ToastHelper.parseList, and consume it. Any
 * other mode falls back to the WebChromeClient default for that callback.
 */
package app.callbacks;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.elvaren.reposta.utils.ToastHelper;

import org.apache.commons.text.StringEscapeUtils;

public final class ConsoleWebChromeClient extends WebChromeClient {
    /**
     * Set once in the constructor and read by both callbacks, so one instance can refuse
     * permissions yet keep default console handling, e.g. mode 5.
     */
    public final int mode;

    public ConsoleWebChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.mode) {
            case 2:
                permissionRequest.deny();
                return;
            case 3:
                permissionRequest.deny();
                return;
            case 4:
                permissionRequest.deny();
                return;
            case 5:
                permissionRequest.deny();
                return;
            case 6:
                permissionRequest.deny();
                return;
            case 7:
                permissionRequest.deny();
                return;
            case 8:
                permissionRequest.deny();
                return;
            case 9:
                permissionRequest.deny();
                return;
            case 10:
                permissionRequest.deny();
                return;
            case 11:
                permissionRequest.deny();
                return;
            case 12:
                permissionRequest.deny();
                return;
            // Modes 0 and 1, and any value below 0 or above 12, reach here and get the platform's
            // default handling.
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 0:
                Log.d("chromium-A-WebView", consoleMessage.message());
                // The message is HTML-unescaped before parseList, and only element 0 of the
                // returned list is logged, so parseList must return at least one element.
                Log.d("chromium-A-WebView222 ", (String) ToastHelper.parseList(StringEscapeUtils.unescapeHtml4(consoleMessage.message())).get(0));
                // Returning true marks the message as handled by this client.
                return true;
            case 1:
                Log.d("chromium-WebView", consoleMessage.message());
                Log.d("chromium-WebView222 ", (String) ToastHelper.parseList(StringEscapeUtils.unescapeHtml4(consoleMessage.message())).get(0));
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }
}

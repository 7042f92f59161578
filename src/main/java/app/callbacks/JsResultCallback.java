/*
 * Receives the string result of a script evaluated in a WebView and logs it. The mode chosen at
 * construction picks the destination: standard output for 0, or ActivityGuard.log with a fixed
 * label and tag otherwise.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import helpers.ActivityGuard;

public final class JsResultCallback implements ValueCallback<String> {
    public final int mode;

    public JsResultCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(String value) {
        switch (this.mode) {
            case 0:
                System.out.println("myvall=" + value);
                return;
            case 1:
                ActivityGuard.log("binding!!.progressBar reciveing data3 ", value, "workkkk0");
                return;
            // Every mode other than 0 and 1 logs under this label and tag.
            default:
                ActivityGuard.log("JS executed: ", value, "TikTokWebview");
                return;
        }
    }
}

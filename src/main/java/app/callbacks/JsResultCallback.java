package app.callbacks;

import android.webkit.ValueCallback;

import helpers.ActivityGuard;

public final class JsResultCallback implements ValueCallback<String> {
    public final int mode;

    public JsResultCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onReceiveValue(String obj) {
        switch (this.mode) {
            case 0:
                System.out.println("myvall=" + ((String) obj));
                return;
            case 1:
                ActivityGuard.log("binding!!.progressBar reciveing data3 ", (String) obj, "workkkk0");
                return;
            default:
                String str = (String) obj;
                ActivityGuard.log("JS executed: ", str, "TikTokWebview");
                return;
        }
    }
}

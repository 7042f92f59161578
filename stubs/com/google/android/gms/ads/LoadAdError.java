/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The error an ad load fails with. */
public class LoadAdError extends AdError {
    /** The code of a request that got no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Results are handed to the app on the main thread, after the call that asked for them has returned. */
    static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}

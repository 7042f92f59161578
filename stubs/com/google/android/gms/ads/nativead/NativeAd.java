/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads.nativead;

/** A loaded native ad: its text assets (none is ever loaded here). */
public abstract class NativeAd {
    /**
     * Only the headline and body are offered, unlike the SDK's NativeAd, which also gives images,
     * icon and call to action.
     */
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();

    /** Receives each native ad that an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

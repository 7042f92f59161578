/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it lets the app run and loads no ad (every load fails with a no-fill error). */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view that shows a native ad: the app adds its asset views and registers them. */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;
    private View bodyView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    /**
     * Only stores the ad; unlike the SDK, it records no impressions or clicks on the registered
     * views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}

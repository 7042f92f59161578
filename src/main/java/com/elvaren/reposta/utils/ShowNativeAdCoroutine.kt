/*
 * Replaces whatever the frame holds with the given native ad view, on the main thread, so the
 * frame ends up holding just that view.
 */
package com.elvaren.reposta.utils

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showNativeAd(frameLayout: FrameLayout, adView: NativeAdView) {
    withContext(Dispatchers.Main) {
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }
}

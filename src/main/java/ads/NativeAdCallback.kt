/*
 * Takes the result of a native ad request, checks it against the activity's state, wraps it in a
 * NativeAdView built in code with two text rows, and hands that view to showNativeAd on the main
 * dispatcher to place it in the frame.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elvaren.reposta.utils.ToastHelper
import com.elvaren.reposta.utils.showNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives the native ad that AdsInitListener asks for and shows it in the screen's ad frame: a NativeAdView with
 * the ad's headline and body. An ad that arrives after the screen has gone is destroyed.
 */
class NativeAdCallback(
    private val kind: Int,
    private val activity: Activity,
    private val frame: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // When the activity is no longer valid the frame is left as it was and nothing is added.
        if (!ToastHelper.isActivityValid(activity)) {
            nativeAd.destroy()
            return
        }
        // kind is used only in this log line, to tell apart which request loaded.
        Log.d("adload", "native ad $kind loaded")
        val adView = NativeAdView(activity)
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        val headline = TextView(activity)
        headline.text = nativeAd.headline
        val body = TextView(activity)
        body.text = nativeAd.body
        column.addView(headline)
        column.addView(body)
        adView.addView(column)
        // Registering the headline and body views tells the ad SDK which views show which assets,
        // so this comes before setNativeAd binds the ad to them.
        adView.setHeadlineView(headline)
        adView.setBodyView(body)
        adView.setNativeAd(nativeAd)
        // The frame is shown here, on the calling thread, before the coroutine adds the ad view to
        // it.
        frame.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.Main) {
            showNativeAd(frame, adView)
        }
    }
}

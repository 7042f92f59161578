/*
 * Runs once the mobile ads SDK reports that initialization is done. It logs every adapter's
 * status, then checks the "inappads" preference to decide whether in-app ads are wanted. If no
 * value has been stored there, it loads a native ad into the given layout through a
 * NativeAdCallback, but only when the activity's showAds count is at least 5, native ads are
 * enabled in AdConfig and ToastHelper allows ad loading. If any other value is stored, the layout
 * is hidden instead.
 */
package app.callbacks

import ads.NativeAdCallback
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.utils.AdConfig
import com.elvaren.reposta.utils.AdLoadLogger
import com.elvaren.reposta.utils.ToastHelper

class AdsInitListener(
    private val activity: MainActivity, 
    private val layout: FrameLayout
) : OnInitializationCompleteListener 
{
    override fun onInitializationComplete(status: InitializationStatus) {
        val adapterStatusMap = status.adapterStatusMap
        for (key in adapterStatusMap.keys) {
            // The key comes from the map's own key set, so the lookup finds an entry.
            val adapterStatus = adapterStatusMap[key]!!
            Log.d(
                "MyApp",
                String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    key,
                    adapterStatus.description,
                    adapterStatus.latency
                )
            )
        }
        val prefs = activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
        // A missing key yields the default "nnn", so a fresh install counts as ads allowed. Any
        // stored value other than "nnn" goes to the else branch and hides the container.
        if (prefs.getString("inappads", "nnn").equals("nnn")) {
            Log.d("AdsManager_app", "working")
            Log.d("AdsManager_app", "ads_amount ${activity.showAds}")
            // showAds must already be set on the activity, because a null value throws here,
            // outside the try block.
            val showAds = activity.showAds!!
            // The threshold is inclusive. For example, a count of 5 loads an ad, while 4 skips
            // loading and leaves the layout's visibility unchanged.
            if (showAds >= 5) {
                if (AdConfig.nativeEnabled && ToastHelper.canLoadAds(activity)) {
                    try {
                        // A null nativeAdId throws inside the try, so the error is only printed
                        // and no ad is requested.
                        val builder = AdLoader.Builder(activity, AdConfig.nativeAdId!!)
                        val nativeAdCallback = NativeAdCallback(4, activity, layout)
                        // Video in the native ad starts muted. AdLoadLogger receives the load
                        // events, and the ad itself goes to the callback.
                        builder.forNativeAd(nativeAdCallback)
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setVideoOptions(
                                        VideoOptions.Builder()
                                            .setStartMuted(true)
                                            .build()
                                    )
                                    .build()
                            )
                            .withAdListener(AdLoadLogger())
                            .build()
                            .loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            layout.visibility = View.GONE
        }
    }
}

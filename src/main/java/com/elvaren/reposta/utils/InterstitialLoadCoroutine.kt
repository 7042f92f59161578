/*
 * Requests an interstitial ad on the main thread when interstitials are enabled and the activity
 * passes ToastHelper's check. InterstitialLogCallback only logs the result.
 */
package com.elvaren.reposta.utils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadInterstitialAd(activity: Activity) {
    withContext(Dispatchers.Main) {
        try {
            if (AdConfig.interstitialEnabled && ToastHelper.isActivityValid(activity)) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    AdConfig.interstitialAdId!!,
                    adRequest,
                    InterstitialLogCallback()
                )

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}

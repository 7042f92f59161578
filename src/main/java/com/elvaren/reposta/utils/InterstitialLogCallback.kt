/*
 * Load callback for interstitials that logs success, or the failure message, at debug level under
 * tag "adload"; the loaded ad object is not stored here.
 */
package com.elvaren.reposta.utils

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLogCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("adload", "Interstitial Ad was loaded.")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("adload", "Failed to load interstitial ad: " + loadAdError.message)
    }
}

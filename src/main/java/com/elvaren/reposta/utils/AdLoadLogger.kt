/*
 * Ad listener that only logs load success, or the failure message, under tag "adload", at error
 * level for both outcomes.
 */
package com.elvaren.reposta.utils

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadLogger : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.e("adload", "Native adload failed " + loadAdError.message)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("adload", "NativeAd loaded")
    }
}

/*
 * Ad listener that shows the banner container once an ad loads and hides it when loading fails, so
 * a failed load leaves no empty space.
 */
package com.elvaren.reposta.utils

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerAdListener(private val adContainer: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Each visibility change is posted to the main thread, where view updates must happen, and
        // any exception is printed, not rethrown.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                adContainer.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                adContainer.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}

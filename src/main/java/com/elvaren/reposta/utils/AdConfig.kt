/*
 * Holds the app-wide ad unit IDs, on/off switches and a banner load counter, and builds banner ads
 * from them. initAdIds must run before loadBannerAd, because the banner ID is read with a non-null
 * assertion; loadInterstitialAd reads interstitialAdId the same way. loadBannerAd creates an
 * AdView and lets BannerAdListener set the container's visibility. It hides the container itself
 * when banners are off, the activity check fails, the cap is reached or an exception occurs.
 */
package com.elvaren.reposta.utils

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.elvaren.reposta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdConfig {
    var nativeAdId: String? = null
    var nativeEnabled = true

    var interstitialAdId: String? = null
    var interstitialEnabled = true

    var bannerAdId: String? = null
    var bannerEnabled = true
    var bannerLoadCount = 0
     fun initAdIds(application: Application) {
        // A null or empty interstitial ID means the IDs are not loaded yet, so once they are set,
        // later calls skip the resource reads.
        if (interstitialAdId == null || interstitialAdId == "") {
            nativeAdId = application.resources.getString(R.string.AdmobNativeID)
            application.resources.getString(R.string.AdmobRewardID)
            application.resources.getString(R.string.AdmobRewardID)
            interstitialAdId = application.resources.getString(R.string.AdmobInterstitial)
            application.resources.getString(R.string.AdmobRewardedInterstitial)
            bannerAdId = application.resources.getString(R.string.AdmobBanner)
            application.resources.getString(R.string.AdmobAppId)
        }
    }

     fun loadBannerAd(activity: Dialogs.BaseActivity, adContainer: ViewGroup) = GlobalScope.launch(Dispatchers.Main) {
        try {
           withContext(Dispatchers.Main) {
               try {
                   if (bannerEnabled && ToastHelper.isActivityValid(activity)) {
                       // At most 50 banner loads; past that the container is hidden
                       if (bannerLoadCount < 50) {
                           // The count goes up before the AdView is built, so a load that later
                           // throws or fails still uses a slot: a count of 49 becomes 50, and the
                           // next call hides the container.
                           bannerLoadCount++
                           val adView = AdView(activity).apply {
                               adSize = AdSize.BANNER
                               // This throws if initAdIds has not run, and the catch below then
                               // hides the container.
                               adUnitId = bannerAdId!!
                               val adRequest = AdRequest.Builder().build()
                               loadAd(adRequest)
                               adListener = BannerAdListener(adContainer)

                           }
                           // Returning here skips the hide below, so only BannerAdListener decides
                           // visibility once a banner is created.
                           return@withContext GlobalScope.launch(Dispatchers.Main) {
                               adContainer.addView(adView)
                           }
                       }
                   }
                   GlobalScope.launch(Dispatchers.Main) {
                       adContainer.visibility= View.GONE
                   }
               }catch (e:Exception){
                   GlobalScope.launch(Dispatchers.Main) {
                       adContainer.visibility= View.GONE
                       e.printStackTrace()
                   }
               }
           }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}

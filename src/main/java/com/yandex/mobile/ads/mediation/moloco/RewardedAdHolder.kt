/*
 * Creates and loads a Moloco rewarded interstitial and keeps it in both activeAd and rewardedAd.
 * loadRewarded destroys any earlier ad, clears both fields and records the listener before it asks
 * Moloco to create a new ad. onRewardedCreated reports a request error with code 2 when no ad came
 * back. Otherwise it stores the ad and loads it with the bid token, and the load results go to
 * MolocoRewardedLoadListener.
 */
package com.yandex.mobile.ads.mediation.moloco

import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd

internal class RewardedAdHolder {
    @JvmField var activeAd: RewardedInterstitialAd? = null
    @JvmField var rewardedAd: RewardedInterstitialAd? = null

    // Lateinit because loadRewarded assigns it before it is read.
    lateinit var listener: RewardedListenerHolder

    fun loadRewarded(
        params: NativeAdParams,
        listenerHolder: RewardedListenerHolder,
    ) {
        // The old ad is destroyed before both references are cleared, so each field is null until
        // creation succeeds.
        activeAd?.destroy()
        activeAd = null
        rewardedAd = null

        listener = listenerHolder

        Moloco.createRewardedInterstitial(MolocoConfig.mediationInfo, params.adUnitId) { ad, error ->
            onRewardedCreated(listenerHolder, params, ad, error)
        }
    }

    private fun onRewardedCreated(
        listenerHolder: RewardedListenerHolder,
        params: NativeAdParams,
        ad: RewardedInterstitialAd?,
        error: MolocoAdError.AdCreateError?,
    ) {
        if (ad == null) {
            // The error text is the creation error's description, or a default when Moloco gave
            // none.
            listenerHolder.listener.onRewardedAdFailedToLoad(
                MediatedErrorFactory.createRequestError(
                    listenerHolder.logger,
                    2,
                    error?.description ?: "Failed to load ad",
                )
            )
            return
        }

        // A rewarded ad that an earlier load created is destroyed before this one replaces it.
        activeAd?.destroy()
        activeAd = ad
        rewardedAd = ad

        // A missing bid token is sent to load as an empty string.
        ad.load(params.bidToken.orEmpty(), MolocoRewardedLoadListener(listenerHolder))
    }

}

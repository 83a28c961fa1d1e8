/*
 * Holds one Moloco interstitial and loads it in two stages: Moloco creates the ad asynchronously,
 * then the created ad is loaded with a bid token. loadInterstitial destroys any earlier ad, clears
 * both references and records the listener before it asks Moloco to create a new one. The creation
 * callback either reports a request error with code 2 or stores the ad in both fields and loads
 * it, with load results going to MolocoInterstitialLoadListener.
 */
package com.yandex.mobile.ads.mediation.moloco

import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError

internal class AdSession {
    /**
     * interstitialAd and adObject are set together, so they hold the same ad or are both null.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var adObject: InterstitialAd? = null

    // First loadInterstitial will always assign
    lateinit var listener: MolocoInterstitialContext

    fun loadInterstitial(params: LoadRequest, listenerHolder: MolocoInterstitialContext) {
        val interstitialAd = this.interstitialAd
        // The old ad is destroyed before the references are dropped; otherwise the last handle to
        // it would be lost without a destroy call.
        interstitialAd?.destroy()
        this.interstitialAd = null
        adObject = null

        listener = listenerHolder

        Moloco.createInterstitial(MolocoConfig.mediationInfo, params.adUnitId) { createdInterstitial, error ->
            onInterstitialCreated(listenerHolder, params, createdInterstitial, error)
        }
    }

    private fun onInterstitialCreated(
        listenerHolder: MolocoInterstitialContext,
        params: LoadRequest,
        interstitial: InterstitialAd?,
        error: MolocoAdError.AdCreateError?,
    ) {
        if (interstitial == null) {
            // When creation gives no ad, the error's description is used if one came back,
            // otherwise a default text.
            listenerHolder.listener.onInterstitialFailedToLoad(
                MediatedErrorFactory.createRequestError(
                    listenerHolder.adContext,
                    2,
                    error?.description ?: "Failed to load ad",
                )
            )
            return
        }

        // An interstitial that an earlier load created is destroyed before this one replaces it.
        interstitialAd?.destroy()
        interstitialAd = interstitial
        adObject = interstitial

        // A missing bid token is sent to load as an empty string.
        val bidToken = params.bidToken.orEmpty()
        interstitial.load(bidToken, MolocoInterstitialLoadListener(listenerHolder))
    }
}

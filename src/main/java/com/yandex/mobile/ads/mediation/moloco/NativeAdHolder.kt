/*
 * Creates and loads a Moloco native ad and keeps it in nativeAd and adData. loadNativeAd destroys
 * any earlier ad and clears both fields before it asks Moloco to create a new one.
 * onNativeAdCreated reports failure with code 2, or stores the ad, attaches an interaction
 * listener and loads it with the ad markup, passing this holder to the load listener.
 */
package com.yandex.mobile.ads.mediation.moloco

import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd

internal class NativeAdHolder {
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var adData: NativeAd? = null

    fun loadNativeAd(
        params: AdLoadParams,
        listenerHolder: NativeListenerHolder,
    ) {
        nativeAd?.destroy()
        nativeAd = null
        adData = null

        // The callback's nativeAd parameter shadows the field, which is why onNativeAdCreated
        // writes the field through this.
        Moloco.createNativeAd(MolocoConfig.mediationInfo, params.adUnitId) { nativeAd, error ->
            onNativeAdCreated(nativeAd, error, params, listenerHolder)
        }
    }

    private fun onNativeAdCreated(
        nativeAd: NativeAd?,
        error: MolocoAdError.AdCreateError?,
        params: AdLoadParams,
        listenerHolder: NativeListenerHolder,
    ) {
        if (nativeAd == null) {
            // Here the error is built with the native adapter's logger, and its text is the
            // error's description or a default.
            listenerHolder.listener.onAdFailedToLoad(
                MediatedErrorFactory.createRequestError(
                    listenerHolder.nativeAdapter.logger,
                    2,
                    error?.description ?: "Failed to load ad",
                )
            )
            return
        }

        // A native ad that an earlier load created is destroyed before this one replaces it.
        this.nativeAd?.destroy()
        this.nativeAd = nativeAd
        adData = nativeAd

        nativeAd.setInteractionListener(MolocoNativeInteractionListener(listenerHolder))

        // Missing ad markup is sent to load as an empty string.
        nativeAd.load(params.adMarkup.orEmpty(), MolocoNativeAdLoadListener(listenerHolder, nativeAd, this))
    }
}

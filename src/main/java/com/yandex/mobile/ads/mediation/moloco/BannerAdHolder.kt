/*
 * Loads Moloco banners and uses a load id to drop the results of loads that a newer one has
 * replaced. loadBanner advances loadId, destroys the pending banner, maps the BannerConfig to a
 * Moloco size and asks Moloco to create a banner. onBannerCreated destroys stale banners, reports
 * creation failures, or stores the banner and loads it. The show and load listeners receive
 * isCurrent, which checks that the load id still matches and that this banner is still the pending
 * one.
 */
package com.yandex.mobile.ads.mediation.moloco

import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdSize
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError
import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class BannerAdHolder : AdHolder {
    var pendingBanner: Banner? = null
    var currentBanner: Banner? = null
    /**
     * This counter marks the newest load; callbacks compare the id they captured against it.
     */
    var loadId: Long = 0L

    // Lateinit because it is assigned right before the banner is created.
    lateinit var listener: BannerListenerHolder

    fun loadBanner(
        params: BidRequestParams,
        listenerHolder: BannerListenerHolder,
    ) {
        // Each call advances loadId by two: starting from 0, loadId++ gives 1 and ++loadId gives
        // 2, so the captured id is 2, and the next call captures 4.
        loadId++
        pendingBanner?.destroy()
        pendingBanner = null
        currentBanner = null
        val currentLoadId = ++loadId
        listener = listenerHolder

        Moloco.createMolocoBanner(
            MolocoConfig.mediationInfo,
            params.adUnitId,
            when (params.bannerConfig) {
                // BANNER maps to Standard, LARGE_BANNER to MREC and FULLSCREEN to Tablet.
                BannerConfig.BANNER -> BannerAdSize.Standard
                BannerConfig.LARGE_BANNER -> BannerAdSize.MREC
                BannerConfig.FULLSCREEN -> BannerAdSize.Tablet
            },
        ) { banner, error ->
            onBannerCreated(currentLoadId, banner, listenerHolder, params, error)
        }
    }

    private fun onBannerCreated(
        currentLoadId: Long,
        createdBanner: Banner?,
        listenerHolder: BannerListenerHolder,
        adRequest: BidRequestParams,
        error: MolocoAdError.AdCreateError?,
    ) {
        // A newer load has started, so this banner is stale.
        if (currentLoadId != loadId) {
            // A stale banner is destroyed at once and never stored, and no listener hears about
            // it.
            createdBanner?.destroy()
            return
        }

        if (createdBanner == null) {
            // A creation failure is reported with code 2 and the error's description, or a default
            // text when there is none.
            listenerHolder.listener.onAdFailedToLoad(
                MediatedAdRequestError(
                    2,
                    error?.description ?: "Failed to load ad",
                )
            )
            return
        }

        pendingBanner = createdBanner
        currentBanner = createdBanner

        // The lambda reads loadId and pendingBanner each time it runs, so it turns false once a
        // later loadBanner starts.
        val isCurrent = { isCurrentBanner(currentLoadId, createdBanner) }
        createdBanner.setAdShowListener(MolocoBannerShowListener(listener, isCurrent))

        val bidToken = adRequest.bidToken.orEmpty()
        createdBanner.load(bidToken, AdLoadListener(createdBanner, listener, isCurrent))
    }

    /**
     * The check compares by identity, so only this exact Banner object counts as current.
     */
    private fun isCurrentBanner(
        currentLoadId: Long,
        banner: Banner,
    ) = currentLoadId == loadId && pendingBanner === banner
}

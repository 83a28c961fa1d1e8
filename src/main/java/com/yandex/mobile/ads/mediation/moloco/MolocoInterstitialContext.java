/*
 * Bundles the interstitial adapter listener with the ad context so the interstitial load and show
 * listeners share one object for reporting events and building errors.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

public final class MolocoInterstitialContext {

    public final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;
    public final MolocoAdContext adContext;

    public MolocoInterstitialContext(MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener, MolocoAdContext adContext) {
        this.listener = listener;
        this.adContext = adContext;
    }
}

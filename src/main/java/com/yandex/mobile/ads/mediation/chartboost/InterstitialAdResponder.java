package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

/**
 * Holds the host's interstitial listener that the Chartboost callbacks report to.
 */
public final class InterstitialAdResponder {

    @NonNull
    public final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;

    public InterstitialAdResponder(@NonNull MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener) {
        this.listener = listener;
    }
}

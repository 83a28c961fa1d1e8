package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter;

/**
 * Holds the host's banner listener that the Chartboost callbacks report to.
 */
public final class BannerAdResponder {

    @NonNull
    public final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    public BannerAdResponder(@NonNull MediatedBannerAdapter.MediatedBannerAdapterListener listener) {
        this.listener = listener;
    }
}

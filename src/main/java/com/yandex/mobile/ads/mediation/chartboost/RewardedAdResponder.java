package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

/**
 * Holds the host's rewarded listener that the Chartboost callbacks report to.
 */
public final class RewardedAdResponder {

    @NonNull
    public final MediatedRewardedAdapterListener listener;

    public RewardedAdResponder(@NonNull MediatedRewardedAdapterListener listener) {
        this.listener = listener;
    }
}

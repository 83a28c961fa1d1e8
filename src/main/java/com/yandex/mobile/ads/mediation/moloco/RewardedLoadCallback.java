package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

/**
 * Init callback for one rewarded load; it keeps the bid token that the adapter holds when the load
 * begins.
 */
public final class RewardedLoadCallback implements MolocoInitListener {
    public final MolocoRewardedAdapter rewardedAdapter;
    public final Context context;
    public final AdUnitParams adUnit;
    public final MediatedRewardedAdapterListener listener;
    public final String bidToken;

    public RewardedLoadCallback(MolocoRewardedAdapter rewardedAdapter, Context context, AdUnitParams adUnit, MediatedRewardedAdapterListener listener) {
        this.rewardedAdapter = rewardedAdapter;
        this.context = context;
        this.adUnit = adUnit;
        this.listener = listener;
        this.bidToken = rewardedAdapter.bidToken;
    }

    @Override
    public final void onSuccess() {
        RewardedAdHolder adHolder = new RewardedAdHolder();
        this.rewardedAdapter.rewardedAdHolder = adHolder;

        // Uses this load's bid token, even when a later loadRewardedAd has overwritten the adapter's.
        adHolder.loadRewarded(new NativeAdParams(this.adUnit.adUnitId, this.bidToken), new RewardedListenerHolder(this.listener, this.rewardedAdapter.logger));
    }

    @Override
    public final void onFailure(int code, String message) {
        // Init failures are always reported with code 2, ignoring the SDK code.
        this.listener.onRewardedAdFailedToLoad(new MediatedAdRequestError(2, message));
    }
}

package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

/**
 * Init callback for one rewarded load; it reads the bid token from the adapter when init succeeds.
 */
public final class RewardedLoadCallback implements MolocoInitListener {
    public final MolocoRewardedAdapter rewardedAdapter;
    public final Context context;
    public final AdUnitParams adUnit;
    public final MediatedRewardedAdapterListener listener;

    public RewardedLoadCallback(MolocoRewardedAdapter rewardedAdapter, Context context, AdUnitParams adUnit, MediatedRewardedAdapterListener listener) {
        this.rewardedAdapter = rewardedAdapter;
        this.context = context;
        this.adUnit = adUnit;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        this.rewardedAdapter.viewFactory.getClass();
        RewardedAdHolder adHolder = new RewardedAdHolder();
        this.rewardedAdapter.rewardedAdHolder = adHolder;

        // Uses the adapter's current bidToken, which a later loadRewardedAd may already have
        // overwritten.
        adHolder.loadRewarded(new NativeAdParams(this.adUnit.adUnitId, this.rewardedAdapter.bidToken), new RewardedListenerHolder(this.listener, this.rewardedAdapter.logger));
    }

    @Override
    public final void onFailure(int i, String message) {
        // Init failures are always reported with code 2, ignoring the SDK code.
        this.listener.onRewardedAdFailedToLoad(new MediatedAdRequestError(2, message));
    }
}

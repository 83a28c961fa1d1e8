/*
 * Immutable pair of the rewarded mediation listener and the adapter's MolocoAdContext, built per
 * load by RewardedLoadCallback.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

public final class RewardedListenerHolder {

    public final MediatedRewardedAdapterListener listener;
    public final MolocoAdContext logger;

    public RewardedListenerHolder(MediatedRewardedAdapterListener listener, MolocoAdContext logger) {
        this.listener = listener;
        this.logger = logger;
    }
}

// Stand-in for the host ads SDK's rewarded listener; the adapters pass a null reward.
package com.monetization.ads.mediation.rewarded;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(MediatedAdRequestError error);

    void onRewardedAdShown();

    void onRewardedAdClicked();

    void onRewardedAdDismissed();

    void onRewarded(MediatedReward reward);

    void onAdImpression();
}

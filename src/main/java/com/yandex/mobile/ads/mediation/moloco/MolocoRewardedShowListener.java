/*
 * Maps Moloco rewarded show events to the rewarded listener in the holder. A granted reward, show
 * success, a click and hiding each trigger one callback. Video start, video completion and show
 * failure trigger none, and a null holder drops every event.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;

public final class MolocoRewardedShowListener implements RewardedInterstitialAdShowListener {

    public final RewardedListenerHolder listener;

    public MolocoRewardedShowListener(RewardedListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onRewardedVideoStarted(MolocoAd ad) {
    }

    @Override
    public final void onRewardedVideoCompleted(MolocoAd ad) {
    }

    @Override
    public final void onUserRewarded(MolocoAd ad) {
        RewardedListenerHolder holder = this.listener;
        if (holder != null) {
            // The reward is reported with a null reward object, so no amount or type from the SDK
            // is passed on.
            holder.listener.onRewarded(null);
        }
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        RewardedListenerHolder holder = this.listener;
        if (holder != null) {
            holder.listener.onRewardedAdShown();
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        RewardedListenerHolder holder = this.listener;
        if (holder != null) {
            holder.listener.onRewardedAdClicked();
        }
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
        RewardedListenerHolder holder = this.listener;
        if (holder != null) {
            holder.listener.onRewardedAdDismissed();
        }
    }
}

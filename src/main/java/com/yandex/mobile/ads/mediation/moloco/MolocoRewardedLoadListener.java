/*
 * Reports rewarded ad load results from the Moloco SDK to the rewarded listener in the holder,
 * using the holder's ad context when building errors. Success reports loaded. Each event is
 * dropped when the holder is null.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class MolocoRewardedLoadListener implements AdLoad.Listener {

    public final RewardedListenerHolder listener;

    public MolocoRewardedLoadListener(RewardedListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        RewardedListenerHolder holder = this.listener;
        if (holder != null) {
            holder.listener.onRewardedAdLoaded();
        }
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        RewardedListenerHolder listenerHolder;
        MolocoAdContext adContext;

        // A failed bid is no fill: code 4 with a fixed message, and the SDK description is not
        // consulted on this path.
        if (error.getErrorType() == MolocoAdError.ErrorType.AD_LOAD_BID_FAILED) {
            if ((listenerHolder = this.listener) != null) {
                adContext = listenerHolder.logger;
                MediatedAdRequestError reqError = MediatedErrorFactory.createRequestError(adContext, 4, "No ads are currently eligible for your device and location");
                listenerHolder.listener.onRewardedAdFailedToLoad(reqError);
            }
            return;
        }
        if ((listenerHolder = this.listener) != null) {
            String description = error.getDescription();

            MediatedAdRequestError reqError;
            // Other error types are code 2, using the SDK description or a generic text when that
            // is null.
            if (description == null) {
                adContext = listenerHolder.logger;
                reqError = MediatedErrorFactory.createRequestError(adContext, 2, "Failed to load ad");
            } else {
                adContext = listenerHolder.logger;
                reqError = MediatedErrorFactory.createRequestError(adContext, 2, description);
            }
            listenerHolder.listener.onRewardedAdFailedToLoad(reqError);
        }
    }
}

/*
 * Relays the result of one banner load to the mediation listener, and drops it when isActive
 * returns false at callback time or the listener holder is null. Failures are split by error type.
 * A bid failure becomes a fixed no-fill message with code 4. Every other error carries the SDK
 * description, or "Failed to load ad" when that is null, with code 2. On success the listener
 * receives the Banner given at construction rather than the MolocoAd passed in.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

import kotlin.jvm.functions.Function0;

public final class AdLoadListener implements AdLoad.Listener {
    public final Banner banner;
    public final BannerListenerHolder listenerHolder;
    public final Function0<Boolean> isActive;

    public AdLoadListener(Banner banner, BannerListenerHolder listener, Function0<Boolean> isActive) {
        this.banner = banner;
        this.listenerHolder = listener;
        this.isActive = isActive;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError molocoAdError) {
        // Evaluated on every callback, so a result that arrives after isActive turns false never
        // reaches the listener.
        if (this.isActive.invoke()) {
            MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
            BannerListenerHolder bannerListenerHolder = this.listenerHolder;
            // Only AD_LOAD_BID_FAILED takes the fixed-message path; every other error type falls
            // through to the description branch.
            if (errorType == MolocoAdError.ErrorType.AD_LOAD_BID_FAILED) {
                if (bannerListenerHolder != null) {
                    MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener = bannerListenerHolder.listener;
                    mediatedBannerAdapterListener.onAdFailedToLoad(new MediatedAdRequestError(4, "No ads are currently eligible for your device and location"));
                }
            } else if (bannerListenerHolder != null) {
                String description = molocoAdError.getDescription();
                MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener = bannerListenerHolder.listener;
                if (description == null) {
                    description = "Failed to load ad";
                }
                mediatedBannerAdapterListener.onAdFailedToLoad(new MediatedAdRequestError(2, description));
            }
        }
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd molocoAd) {
        if (this.isActive.invoke()) {
            BannerListenerHolder bannerListenerHolder = this.listenerHolder;
            if (bannerListenerHolder != null) {
                Banner banner = this.banner;
                bannerListenerHolder.listener.onAdLoaded(banner);
            }
        }
    }
}

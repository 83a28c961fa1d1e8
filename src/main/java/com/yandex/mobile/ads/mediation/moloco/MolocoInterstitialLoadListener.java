/*
 * Translates Moloco load results for an interstitial into adapter listener calls through the
 * shared interstitial context. Success reports loaded, while failure builds a request error whose
 * code depends on the SDK error type. Every event is dropped when the context is null.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class MolocoInterstitialLoadListener implements AdLoad.Listener {

    public final MolocoInterstitialContext context;

    public MolocoInterstitialLoadListener(MolocoInterstitialContext context) {
        this.context = context;
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        MolocoInterstitialContext context = this.context;
        if (context != null) {
            context.listener.onInterstitialLoaded();
        }
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        MolocoInterstitialContext ctx;

        // Any error type other than a failed bid is code 2, carrying the SDK description or a
        // generic text when that is null.
        if (error.getErrorType() != MolocoAdError.ErrorType.AD_LOAD_BID_FAILED) {
            if ((ctx = this.context) != null) {
                String description = error.getDescription();

                MediatedAdRequestError yandexError;
                if (description == null) {
                    yandexError = MediatedErrorFactory.createRequestError(ctx.adContext, 2, "Failed to load ad");
                } else {
                    yandexError = MediatedErrorFactory.createRequestError(ctx.adContext, 2, description);
                }
                ctx.listener.onInterstitialFailedToLoad(yandexError);
            }
            return;
        }

        // A failed bid is treated as no fill: code 4 with a fixed message, and the SDK description
        // is not used.
        if ((ctx = this.context) != null) {
            MediatedAdRequestError yandexError = MediatedErrorFactory.createRequestError(ctx.adContext, 4, "No ads are currently eligible for your device and location");
            ctx.listener.onInterstitialFailedToLoad(yandexError);
        }
    }
}

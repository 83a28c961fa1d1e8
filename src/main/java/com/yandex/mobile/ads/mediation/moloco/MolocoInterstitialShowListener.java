/*
 * Relays Moloco interstitial show events to the adapter listener in the shared context. Show
 * success becomes shown, a click becomes clicked, and hidden becomes dismissed. Show failures
 * produce no callback, and each event is skipped when the context is null.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class MolocoInterstitialShowListener implements InterstitialAdShowListener {

    public final MolocoInterstitialContext context;

    public MolocoInterstitialShowListener(MolocoInterstitialContext context) {
        this.context = context;
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        MolocoInterstitialContext context = this.context;
        if (context != null) {
            context.listener.onInterstitialShown();
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        MolocoInterstitialContext context = this.context;
        if (context != null) {
            context.listener.onInterstitialClicked();
        }
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
        // Hiding the ad is the only path to the dismissed callback.
        MolocoInterstitialContext context = this.context;
        if (context != null) {
            context.listener.onInterstitialDismissed();
        }
    }
}

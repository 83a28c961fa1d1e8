/*
 * Forwards banner show events from the Moloco SDK to a banner listener holder. Show success is
 * reported as an impression and a click as a click, each only when the shouldNotify callback
 * returns true at that moment. Show failures and hide events produce no callback.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import kotlin.jvm.functions.Function0;

public final class MolocoBannerShowListener implements BannerAdShowListener {

    public final BannerListenerHolder listener;
    public final Function0<Boolean> shouldNotify;

    public MolocoBannerShowListener(BannerListenerHolder holder, Function0<Boolean> shouldNotify) {
        this.listener = holder;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        // The gate is evaluated on every event, so reporting can be switched on or off after
        // construction; a null holder drops the event.
        if (this.shouldNotify.invoke().booleanValue()) {
            BannerListenerHolder holder = this.listener;
            if (holder != null) {
                holder.listener.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        if (this.shouldNotify.invoke().booleanValue()) {
            BannerListenerHolder holder = this.listener;
            if (holder != null) {
                holder.listener.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
    }
}

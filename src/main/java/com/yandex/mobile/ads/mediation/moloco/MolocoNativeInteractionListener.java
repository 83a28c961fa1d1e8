/*
 * Forwards native ad impression and click notifications from the Moloco SDK to the mediated native
 * listener in the holder, with no gating and no null check on the holder.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.NativeAd;

public final class MolocoNativeInteractionListener implements NativeAd.InteractionListener {

    public final NativeListenerHolder adListener;

    public MolocoNativeInteractionListener(NativeListenerHolder holder) {
        this.adListener = holder;
    }

    @Override
    public final void onImpressionHandled() {
        this.adListener.listener.onAdImpression();
    }

    @Override
    public final void onGeneralClickHandled() {
        this.adListener.listener.onAdClicked();
    }
}

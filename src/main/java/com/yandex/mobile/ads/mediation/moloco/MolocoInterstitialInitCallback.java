/*
 * Defers an interstitial load until initialization finishes. On success it calls the loader with
 * the stored context, params, bid token and listener. On failure it reports a load failure to the
 * listener.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

public final class MolocoInterstitialInitCallback implements MolocoInitListener {

    public final MolocoInterstitialLoader loader;
    public final Context context;
    public final AdUnitParams params;
    public final MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener;
    public final String bidToken;

    public MolocoInterstitialInitCallback(MolocoInterstitialLoader loader, Context context, AdUnitParams params, MediatedInterstitialAdapter.MediatedInterstitialAdapterListener listener) {
        this.loader = loader;
        this.context = context;
        this.params = params;
        this.listener = listener;
        // The token is read from the loader at construction, so a later reassignment of
        // loader.bidToken is not seen here.
        this.bidToken = loader.bidToken;
    }

    @Override
    public final void onSuccess() {
        this.loader.load(this.context, this.params, this.bidToken, this.listener);
    }

    @Override
    public final void onFailure(int code, String message) {
        // The init failure code is dropped; the listener gets code 2 with the init message.
        this.listener.onInterstitialFailedToLoad(new MediatedAdRequestError(2, message));
    }
}

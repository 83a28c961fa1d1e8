/*
 * Completes one native load after SDK initialization. On success it creates a NativeAdHolder,
 * publishes it on the adapter and loads with the ad unit id and the request's bid token. On
 * failure it reports code 2 with the SDK message.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;

/**
 * Init callback for one native load; unlike the banner callback it has no load id, so every
 * result is delivered.
 */
public final class NativeLoadCallback implements MolocoInitListener {

    public final MolocoNativeAdapter nativeAdapter;
    public final Context context;
    public final AdUnitParams adUnit;
    public final AdRequestParser request;
    public final MediatedNativeAdapterListener listener;

    public NativeLoadCallback(MolocoNativeAdapter nativeAd, Context context, AdUnitParams unit, AdRequestParser requestParser, MediatedNativeAdapterListener nativeAdapterListener) {
        this.nativeAdapter = nativeAd;
        this.context = context;
        this.adUnit = unit;
        this.request = requestParser;
        this.listener = nativeAdapterListener;
    }

    @Override
    public final void onSuccess() {
        NativeAdHolder adHolder = new NativeAdHolder();
        // Assigned before loading and replacing any holder from an earlier load, so getAdObject
        // reads the new holder.
        this.nativeAdapter.nativeAdHolder = adHolder;

        // The bid token is read from the parser here, after init, not when loadAd ran.
        adHolder.loadNativeAd(new AdLoadParams(this.adUnit.adUnitId, this.request.getBidToken()), new NativeListenerHolder(this.listener, this.nativeAdapter, this.context));
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.onAdFailedToLoad(new MediatedAdRequestError(2, message));
    }
}

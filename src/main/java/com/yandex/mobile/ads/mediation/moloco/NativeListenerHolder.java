/*
 * Bundles the native mediation listener, the owning adapter and the load's context.
 * NativeLoadCallback builds one per successful init and hands it to NativeAdHolder.loadNativeAd.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;

public final class NativeListenerHolder {

    public final MediatedNativeAdapterListener listener;
    public final MolocoNativeAdapter nativeAdapter;
    public final Context context;

    public NativeListenerHolder(MediatedNativeAdapterListener mediatedNativeAdapterListener, MolocoNativeAdapter molocoNativeAdapter, Context context) {
        this.listener = mediatedNativeAdapterListener;
        this.nativeAdapter = molocoNativeAdapter;
        this.context = context;
    }
}

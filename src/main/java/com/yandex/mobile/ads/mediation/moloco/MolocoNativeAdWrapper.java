/*
 * Back-reference to the native ad data; the asset reader reaches the NativeAd through it.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class MolocoNativeAdWrapper {

    public final MolocoNativeAdData nativeAdData;

    public MolocoNativeAdWrapper(MolocoNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }
}

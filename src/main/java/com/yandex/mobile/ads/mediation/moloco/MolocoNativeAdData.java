/*
 * Holds a loaded native ad and creates its wrapper, which points back to this object, so the two
 * reference each other.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.NativeAd;

public final class MolocoNativeAdData {

    public final NativeAd nativeAd;
    public final MolocoNativeAdWrapper nativeAdWrapper;

    public MolocoNativeAdData(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.nativeAdWrapper = new MolocoNativeAdWrapper(this);
    }
}

// Stand-in for the host ads SDK's native ad: the host binds it to its views, unbinds and destroys it.
package com.monetization.ads.mediation.nativeads;

public interface MediatedNativeAd {
    MediatedNativeAdAssets getMediatedNativeAdAssets();

    void bindNativeAd(MediatedNativeAdViewProvider viewProvider);

    void unbindNativeAd(MediatedNativeAdViewProvider viewProvider);

    void destroy();
}

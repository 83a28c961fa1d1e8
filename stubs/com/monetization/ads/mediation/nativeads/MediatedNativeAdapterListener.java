// Stand-in for the host ads SDK's native listener.
package com.monetization.ads.mediation.nativeads;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedNativeAdapterListener {
    void onAppInstallAdLoaded(MediatedNativeAd ad);

    void onAdFailedToLoad(MediatedAdRequestError error);

    void onAdClicked();

    void onAdImpression();
}

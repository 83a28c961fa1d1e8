/*
 * Immutable pair of the mediation banner listener and the adapter's MolocoAdContext, built per
 * load by BannerLoadCallback and read by AdLoadListener.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter;

public final class BannerListenerHolder {

    public final MediatedBannerAdapter.MediatedBannerAdapterListener listener;
    public final MolocoAdContext logger;

    public BannerListenerHolder(MediatedBannerAdapter.MediatedBannerAdapterListener listener, MolocoAdContext logger) {
        this.listener = listener;
        this.logger = logger;
    }
}

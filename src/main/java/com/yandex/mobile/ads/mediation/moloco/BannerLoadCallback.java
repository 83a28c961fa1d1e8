/*
 * Receives the SDK initialization result for one banner load, then either starts the banner
 * request or reports the failure with code 2. Both paths first compare the captured load id with
 * the adapter's current counter. On success it installs a fresh BannerAdHolder on the adapter and
 * loads with the ad unit id, the chosen format and the bid token read from the parsed request.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class BannerLoadCallback implements MolocoInitListener {
    /**
     * The counter value the adapter had when this load began. For example, two loads in a row
     * leave the counter at 2, so the first load's callback, holding 1, does nothing.
     */
    public final long loadId;
    public final MolocoBannerAdapter adapter;
    public final AdUnitParams adUnit;
    public final BannerConfig bannerConfig;
    public final AdRequestParser request;
    public final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    public BannerLoadCallback(long loadId, MolocoBannerAdapter molocoBannerAdapter, Context context, AdUnitParams adUnitParams, BannerConfig bannerConfig, AdRequestParser adRequestParser, MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener) {
        this.loadId = loadId;
        this.adapter = molocoBannerAdapter;
        this.adUnit = adUnitParams;
        this.bannerConfig = bannerConfig;
        this.request = adRequestParser;
        this.listener = mediatedBannerAdapterListener;
    }

    @Override
    public final void onSuccess() {
        // Ignore the result if a newer load or an invalidation happened meanwhile
        if (this.loadId != this.adapter.loadCounter) {
            return;
        }
        BannerAdHolder bannerAdHolder = new BannerAdHolder();
        // Published on the adapter before loading, so that onInvalidate can reach and tear down
        // this holder while the load is in flight.
        this.adapter.adHolder = bannerAdHolder;
        bannerAdHolder.loadBanner(new BidRequestParams(this.adUnit.adUnitId, this.bannerConfig, this.request.getBidToken()), new BannerListenerHolder(this.listener, this.adapter.logger));
    }

    @Override
    public final void onFailure(int code, String message) {
        if (this.loadId != this.adapter.loadCounter) {
            return;
        }
        this.listener.onAdFailedToLoad(new MediatedAdRequestError(2, message));
    }
}

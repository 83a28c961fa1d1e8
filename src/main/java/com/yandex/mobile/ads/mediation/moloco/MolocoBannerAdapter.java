/*
 * Each loadBanner call bumps loadCounter and gives the new value to a BannerLoadCallback. That
 * callback acts only while its value still matches the counter, so stale init results are dropped.
 * A successful init replaces adHolder with a new BannerAdHolder; getAdObject reads the current
 * banner from it and onInvalidate tears it down. Token loading and initialization are delegated to
 * BidderTokenRequester and SdkInitializer, both sharing the AdSdkService from Modules. Failures
 * found before init are reported at once: invalid parameters with code 2, thrown errors with code
 * 1.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.moloco.sdk.publisher.Banner;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Banner adapter that parses request extras, waits for SDK init through AdSdkService and loads a
 * bid-token banner.
 */
public class MolocoBannerAdapter extends MediatedBannerAdapter implements MediatedBidderTokenLoader, MediatedAdapterInitializer {

    public final BidderTokenRequester tokenLoader;
    public final MolocoAdContext logger;
    public final AdSdkService sdkService;
    public final MolocoBannerSizes bannerSizes;
    public final SdkInitializer initHelper;
    public final MolocoBiddingAdapter viewFactory;
    /**
     * Overwritten at every loadBanner, with null when the extras are invalid, and read by
     * getAdObject for the ad unit id.
     */
    public AdUnitParams adUnit;
    /**
     * After one load, which captures id 1, and one invalidate, this reads 2, so that load's
     * pending callback returns without acting.
     */
    public long loadCounter;
    /**
     * Assigned a BannerAdHolder by BannerLoadCallback and null by onInvalidate; the casts below
     * depend on that.
     */
    public AdHolder adHolder;
    public final AdapterInfoProvider infoProvider;

    public MolocoBannerAdapter() {
        AdSdkService adSdkService = Modules.adSdkService;
        this.logger = new MolocoAdContext();
        this.infoProvider = new AdapterInfoProvider();
        this.tokenLoader = new BidderTokenRequester(adSdkService, new MolocoBidderTokenLoader());
        this.sdkService = adSdkService;
        this.viewFactory = Modules.bannerViewFactory;
        this.bannerSizes = new MolocoBannerSizes();
        this.initHelper = new SdkInitializer(adSdkService);
    }

    private Object initializeImpl(
            Context context,
            Map<String, String> extras,
            Continuation<? super MediatedAdapterInitializationResult> continuation
    ) {
        return initHelper.initialize(context, extras, continuation);
    }

    @Override
    public MediatedAdObject getAdObject() {
        if (adHolder != null) {
            // Only the current banner is exposed; while none is set the method returns null even
            // though a holder exists.
            Banner adObject = ((BannerAdHolder) adHolder).getCurrentBanner();
            if (adObject != null) {
                AdUnitParams adUnit = this.adUnit;
                MediatedAdObjectInfo adInfo = new MediatedAdObjectInfo.Builder().setAdUnitId(adUnit != null ? adUnit.adUnitId : null).build();
                return new MediatedAdObject(adObject, adInfo);
            }
        }
        return null;
    }

    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        // Fixed literals, identical in the native and rewarded adapters.
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("4.12.0.0")
                .setNetworkName("moloco")
                .setNetworkSdkVersion("4.12.0")
                .build();
    }

    @Override
    public Object initialize(
            Context context,
            Map<String, String> extras,
            Continuation<? super MediatedAdapterInitializationResult> continuation
    ) {
        return initializeImpl(context, extras, continuation);
    }

    @Override
    public void loadBanner(Context context, MediatedBannerAdapterListener listener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        // Incremented before parsing, so even a request that fails validation supersedes any
        // earlier load still waiting on init.
        this.loadCounter++;
        long loadId = this.loadCounter;

        try {
            AdRequestParser request = new AdRequestParser(localExtras, serverExtras);
            this.adUnit = request.getAdUnitParams();
            BannerConfig bannerFormat = bannerSizes.selectBannerFormatForParams(request);

            // Either missing value fails with code 2 without calling the SDK.
            if (this.adUnit == null || bannerFormat == null) {
                listener.onAdFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters"));
                return;
            }

            // The parsed request is passed on so that the callback reads the bid token only after
            // init succeeds.
            sdkService.load(request, context, new BannerLoadCallback(loadId, this, context, adUnit, bannerFormat, request, listener));
        } catch (Throwable throwable) {
            // Anything thrown while parsing or starting the load is reported with code 1, using
            // "Unknown reason" when the throwable has no message.
            String message = throwable.getMessage();
            if (message == null) {
                message = "Unknown reason";
            }
            listener.onAdFailedToLoad(new MediatedAdRequestError(1, message));
        }
    }

    @Override
    public void loadBidderToken(Context context, Map<String, String> serverParams, MediatedBidderTokenLoadListener mediatedBidderTokenLoadListener) {
        tokenLoader.requestToken(context, serverParams, mediatedBidderTokenLoadListener);
    }

    @Override
    public void onInvalidate() {
        // Bumped first, so any init callback still pending for the last load returns without
        // creating a holder.
        this.loadCounter++;
        AdHolder adHolder = this.adHolder;
        if (adHolder != null) {
            BannerAdHolder bannerAdHolder = (BannerAdHolder) adHolder;
            bannerAdHolder.setLoadId(bannerAdHolder.getLoadId() + 1);
            // A pending banner is destroyed, while the current one is only dropped and not
            // destroyed.
            Banner banner = bannerAdHolder.getPendingBanner();
            if (banner != null) {
                banner.destroy();
            }
            bannerAdHolder.setPendingBanner(null);
            bannerAdHolder.setCurrentBanner(null);
            bannerAdHolder.listener = null;
        }
        this.adHolder = null;
    }

    @Override
    public boolean getShouldTrackImpressionAutomatically() {
        return false;
    }
}

/*
 * loadRewardedAd parses the extras, records the ad unit params and bid token on the adapter, then
 * asks the shared AdSdkService to initialize. It passes a RewardedLoadCallback that copies that
 * token when it is built. On init success the callback installs a new RewardedAdHolder.
 * getAdObject reads its rewardedAd, while isLoaded, showRewardedAd and onInvalidate work on its
 * activeAd. There is no load counter, so a later successful init replaces the holder from an
 * earlier one, and onInvalidate destroys the active ad and clears the holder.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.app.Activity;
import android.content.Context;

import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

import java.util.Map;

import kotlin.coroutines.Continuation;

public class MolocoRewardedAdapter extends MediatedRewardedAdapter implements MediatedBidderTokenLoader, MediatedAdapterInitializer {

    public final AdapterInfoProvider infoProvider;
    public final MolocoAdContext logger;
    public final AdSdkService sdkService;
    public final MolocoRewardedAdFactory viewFactory;
    public final BidderTokenRequester tokenLoader;
    public final SdkInitializer initHelper;

    public AdUnitParams adUnit;
    /**
     * Null until an init succeeds and again after onInvalidate; every reader below checks it for
     * null first.
     */
    public RewardedAdHolder rewardedAdHolder;
    /**
     * Saved at each load and read by that load's RewardedLoadCallback when it is made.
     */
    public String bidToken;


    public MolocoRewardedAdapter() {
        AdSdkService adSdkService = Modules.adSdkService;
        MolocoBidderTokenLoader bidderTokenLoader = new MolocoBidderTokenLoader();
        this.logger = new MolocoAdContext();
        this.infoProvider = new AdapterInfoProvider();
        this.tokenLoader = new BidderTokenRequester(adSdkService, bidderTokenLoader);
        this.sdkService = adSdkService;
        this.viewFactory = Modules.rewardedAdFactory;
        this.initHelper = new SdkInitializer(adSdkService);
    }

    private Object initializeImpl(Context context, Map<String, String> serverExtras, Continuation<? super MediatedAdapterInitializationResult> continuation) {
        return this.initHelper.initialize(context, serverExtras, continuation);
    }

    @Override
    public MediatedAdObject getAdObject() {
        RewardedAdHolder rewardedAdHolder = this.rewardedAdHolder;
        // Reads the holder's rewardedAd field; a null holder or a null ad yields null.
        RewardedInterstitialAd adObject = rewardedAdHolder != null ? rewardedAdHolder.rewardedAd : null;
        if (adObject == null) {
            return null;
        }

        AdUnitParams adUnit = this.adUnit;
        MediatedAdObjectInfo adInfo = new MediatedAdObjectInfo.Builder().setAdUnitId(adUnit != null ? adUnit.adUnitId : null).build();
        return new MediatedAdObject(adObject, adInfo);
    }

    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        // Same version literals as the banner and native adapters.
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("4.12.0.0")
                .setNetworkName("moloco")
                .setNetworkSdkVersion("4.12.0")
                .build();
    }

    @Override
    public Object initialize(Context context, Map<String, String> serverExtras, Continuation<? super MediatedAdapterInitializationResult> continuation) {
        return initializeImpl(context, serverExtras, continuation);
    }

    @Override
    public boolean isLoaded() {
        RewardedAdHolder rewardedAdHolder = this.rewardedAdHolder;
        RewardedInterstitialAd ad = rewardedAdHolder != null ? rewardedAdHolder.activeAd : null;
        // True only when a holder and its activeAd exist and the SDK ad itself reports loaded.
        return ad != null && ad.isLoaded();
    }


    @Override
    public void loadBidderToken(Context context, Map<String, String> serverExtras, MediatedBidderTokenLoadListener listener) {
        // Token requests go through the shared requester and do not touch rewardedAdHolder.
        this.tokenLoader.requestToken(context, serverExtras, listener);
    }


    @Override
    public void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        try {
            AdRequestParser requestParser = new AdRequestParser(localExtras, serverExtras);

            AdUnitParams adUnitParams = requestParser.getAdUnitParams();
            // Assigned only when non-null, so an invalid request keeps the previous ad unit id for
            // getAdObject.
            if (adUnitParams != null) {
                this.adUnit = adUnitParams;
            }
            // Stored before validation, so even a rejected request overwrites it. It must be set
            // before the RewardedLoadCallback below is built, because that constructor copies it.
            this.bidToken = requestParser.getBidToken();
            if (adUnitParams == null) {
                // Invalid parameters fail with code 2 and make no SDK call.
                listener.onRewardedAdFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters"));
                return;
            }
            this.sdkService.load(requestParser, context, new RewardedLoadCallback(this, context, adUnitParams, listener));
        } catch (Throwable throwable) {
            // Unlike the banner and native adapters, thrown errors use code 2 and the fallback
            // text "Failed to load ad".
            String message = throwable.getMessage();
            if (message == null) {
                message = "Failed to load ad";
            }
            listener.onRewardedAdFailedToLoad(new MediatedAdRequestError(2, message));
        }
    }

    @Override
    public void onInvalidate() {
        RewardedAdHolder rewardedAdHolder = this.rewardedAdHolder;
        // The active ad is destroyed before the holder's references and listener are cleared.
        if (rewardedAdHolder != null) {
            RewardedInterstitialAd activeAd = rewardedAdHolder.activeAd;
            if (activeAd != null) {
                activeAd.destroy();
            }
            rewardedAdHolder.activeAd = null;
            rewardedAdHolder.rewardedAd = null;
            rewardedAdHolder.listener = null;
        }
        // Nothing here stops a pending RewardedLoadCallback, which installs a new holder again if
        // its init later succeeds.
        this.rewardedAdHolder = null;
    }


    @Override
    public void showRewardedAd(Activity activity) {
        RewardedAdHolder rewardedAdHolder = this.rewardedAdHolder;
        // Showing does nothing when no holder or active ad exists, for example after onInvalidate.
        RewardedInterstitialAd activeAd = rewardedAdHolder != null ? rewardedAdHolder.activeAd : null;
        if (activeAd != null) {
            // The show listener gets null if the holder's listener was cleared.
            activeAd.show(new MolocoRewardedShowListener(rewardedAdHolder.listener));
        }
    }
}

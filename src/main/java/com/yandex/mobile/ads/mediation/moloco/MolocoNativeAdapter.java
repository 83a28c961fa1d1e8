/*
 * Parses the extras, validates the ad unit params and asks the shared AdSdkService to initialize.
 * It passes a NativeLoadCallback that creates a NativeAdHolder on success. Nothing tracks which
 * load is newest, so with overlapping loads the one whose init succeeds last leaves its holder in
 * nativeAdHolder. getAdObject exposes that holder's nativeAd together with the last valid ad unit
 * id. Token loading and initialization are delegated to BidderTokenRequester and SdkInitializer.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.moloco.sdk.publisher.NativeAd;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;

import java.util.Map;

import kotlin.coroutines.Continuation;

public class MolocoNativeAdapter extends MediatedNativeAdapter implements MediatedBidderTokenLoader, MediatedAdapterInitializer {

    public final AdapterInfoProvider infoProvider;
    public final MolocoAdContext logger;
    public final AdSdkService sdkService;
    public final MolocoNativeAdFactory viewFactory;
    public final BidderTokenRequester tokenLoader;
    public final SdkInitializer initHelper;

    public final EmptyHolder requestFactory;
    /**
     * Kept from the last request whose ad unit params parsed; an invalid request leaves the
     * previous value in place.
     */
    public AdUnitParams adUnit;
    /**
     * Set by NativeLoadCallback when init succeeds and null until then.
     */
    public NativeAdHolder nativeAdHolder;


    public MolocoNativeAdapter() {
        this.logger = new MolocoAdContext();
        this.infoProvider = new AdapterInfoProvider();
        this.sdkService = Modules.adSdkService;
        this.tokenLoader = new BidderTokenRequester(this.sdkService, new MolocoBidderTokenLoader());
        this.viewFactory = Modules.nativeAdFactory;
        this.initHelper = new SdkInitializer(this.sdkService);
        this.requestFactory = new EmptyHolder();
    }

    private Object initializeImpl(Context context, Map<String, String> serverExtras, Continuation<? super MediatedAdapterInitializationResult> continuation) {
        return this.initHelper.initialize(context, serverExtras, continuation);
    }

    @Override
    public MediatedAdObject getAdObject() {
        NativeAdHolder nativeAdHolder = this.nativeAdHolder;
        // Returns null both before any holder exists and while the holder has no nativeAd yet.
        if (!(nativeAdHolder == null || nativeAdHolder.nativeAd == null)) {
            NativeAd nativeAd = nativeAdHolder.nativeAd;

            AdUnitParams adUnit = this.adUnit;
            MediatedAdObjectInfo adInfo = new MediatedAdObjectInfo.Builder().setAdUnitId(adUnit != null ? adUnit.adUnitId : null).build();
            return new MediatedAdObject(nativeAd, adInfo);
        }
        return null;
    }


    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        // Same fixed adapter and SDK version literals as the other adapters.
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
    public void loadAd(Context context, MediatedNativeAdapterListener listener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        try {
            AdRequestParser requestParser = new AdRequestParser(localExtras, serverExtras);
            AdUnitParams adUnitParams = requestParser.getAdUnitParams();
            // Assigned only when non-null, unlike the banner adapter, which overwrites the field
            // with null.
            if (adUnitParams != null) {
                this.adUnit = adUnitParams;
            }
            if (adUnitParams == null) {
                // Invalid parameters fail with code 2 and never reach the SDK.
                listener.onAdFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters"));
                return;
            }
            // The parser is handed over so that the bid token is read only after initialization
            // succeeds.
            this.sdkService.load(requestParser, context, new NativeLoadCallback(this, context, adUnitParams, requestParser, listener));
        } catch (Throwable throwable) {
            // Thrown errors are reported with code 1, using "Unknown reason" when the throwable
            // has no message, the same as the banner adapter.
            String message = throwable.getMessage();
            if (message == null) {
                message = "Unknown reason";
            }
            listener.onAdFailedToLoad(new MediatedAdRequestError(1, message));
        }
    }


    @Override
    public void loadBidderToken(Context context, Map<String, String> serverExtras, MediatedBidderTokenLoadListener listener) {
        // Token extras are validated by the requester on their own, apart from any ad load.
        this.tokenLoader.requestToken(context, serverExtras, listener);
    }
}

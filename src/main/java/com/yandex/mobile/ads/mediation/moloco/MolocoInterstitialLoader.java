/*
 * Adapts Moloco interstitials to the mediation interface: loadInterstitial parses local and server
 * extras, rejects a request without ad unit params, and passes the parser to the shared
 * AdSdkService with a callback that carries this loader. Each load creates a session that holds
 * the Moloco ad, a separate ad object and the listener. isLoaded, showInterstitial and getAdObject
 * read the current session, and onInvalidate tears it down. Bidder token requests and SDK
 * initialization go to helpers built around the same AdSdkService instance.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.app.Activity;
import android.content.Context;

import com.moloco.sdk.publisher.InterstitialAd;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

import java.util.Map;

import kotlin.coroutines.Continuation;

public class MolocoInterstitialLoader extends MediatedInterstitialAdapter implements MediatedBidderTokenLoader, MediatedAdapterInitializer {

    public final MolocoAdContext errorLogger;
    public final AdapterInfoProvider infoProvider;
    public final BidderTokenRequester bidderTokenRequester;
    public final AdSdkService adSdkService;
    public final AdSessionFactory adSessionFactory;
    public final SdkInitializer initializationHelper;
    /**
     * Null before the first load and after onInvalidate; in that state isLoaded is false,
     * getAdObject gives null and showInterstitial does nothing.
     */
    public AdSession adSession;
    public String bidToken;
    /**
     * Replaced only when parsing yields params, so after a rejected request it still holds the
     * previous request's params, and getAdObject reports that ad unit id.
     */
    public AdUnitParams loadParams;

    /**
     * Token requests, initialization and loads all use the single AdSdkService taken from Modules.
     */
    public MolocoInterstitialLoader() {
        final AdSdkService adSdkService = Modules.adSdkService;
        final MolocoBidderTokenLoader tokenProvider = new MolocoBidderTokenLoader();
        this.errorLogger = new MolocoAdContext();
        this.infoProvider = new AdapterInfoProvider();
        this.bidderTokenRequester = new BidderTokenRequester(adSdkService, tokenProvider);
        this.adSdkService = adSdkService;
        this.adSessionFactory = Modules.adSessionFactory;
        this.initializationHelper = new SdkInitializer(this.adSdkService);
    }

    // Creates a new ad session and starts loading the interstitial.
    final void load(final Context context, final AdUnitParams params, final String bidToken, final MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener) {
        final AdSession session = new AdSession();
        // The session is stored before loading starts, so isLoaded, showInterstitial and
        // onInvalidate act on it while the load is still running.
        this.adSession = session;
        // The bid token is the one that this load's loadInterstitial call parsed.
        session.loadInterstitial(new LoadRequest(params.adUnitId, bidToken), new MolocoInterstitialContext(mediatedInterstitialAdapterListener, this.errorLogger));
    }

    @Override
    public MediatedAdObject getAdObject() {
        final AdSession session = this.adSession;
        // Reads adObject, a different session field from the interstitialAd that isLoaded and
        // showInterstitial use; a null session or null adObject yields no ad object.
        final InterstitialAd ad = session != null ? session.adObject : null;
        if (ad == null) {
            return null;
        }
        final AdUnitParams params = this.loadParams;
        // The ad unit id is null when no request has parsed params yet.
        return new MediatedAdObject(ad, new MediatedAdObjectInfo.Builder().setAdUnitId(params != null ? params.adUnitId : null).build());
    }

    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        // The adapter version is the network SDK version with a fourth component added, for
        // example 4.12.0 becomes 4.12.0.0.
        return new MediatedAdapterInfo.Builder().setAdapterVersion("4.12.0.0").setNetworkName("moloco").setNetworkSdkVersion("4.12.0").build();
    }

    @Override
    public Object initialize(final Context context, final Map<String, String> serverExtras, final Continuation<? super MediatedAdapterInitializationResult> continuation) {
        // The initializer's result is returned unchanged, including the suspension marker of the
        // Kotlin continuation protocol when initialization has not finished yet.
        return this.initializationHelper.initialize(context, serverExtras, continuation);
    }

    @Override
    public boolean isLoaded() {
        final AdSession session = this.adSession;
        if (session != null) {
            final InterstitialAd ad = session.interstitialAd;
            // Needs both a session holding an ad and the SDK reporting that ad as loaded.
            if (ad != null && ad.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadBidderToken(final Context context, final Map<String, String> serverExtras, final MediatedBidderTokenLoadListener mediatedBidderTokenLoadListener) {
        this.bidderTokenRequester.requestToken(context, serverExtras, mediatedBidderTokenLoadListener);
    }

    @Override
    public void loadInterstitial(final Context context, final MediatedInterstitialAdapterListener mediatedInterstitialAdapterListener, final Map<String, ?> localExtras, final Map<String, String> serverExtras) {
        // Any Throwable from parsing or from starting the load ends as a failure with code 2, the
        // same code used for missing params.
        try {
            final AdRequestParser adRequestParser = new AdRequestParser(localExtras, serverExtras);
            final AdUnitParams params = adRequestParser.getAdUnitParams();
            if (params != null) {
                this.loadParams = params;
            }
            // The bid token is stored before the params check, so it changes even when the
            // request is then rejected.
            this.bidToken = adRequestParser.getBidToken();
            // A request without params fails here, before the SDK service is called.
            if (params == null) {
                mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(new MediatedAdRequestError(2, "Invalid ad request parameters"));
                return;
            }
            // The whole parser goes to the service. The callback gets this loader, the context,
            // the params and the listener so the load can continue once the service replies.
            this.adSdkService.load(adRequestParser, context, new MolocoInterstitialInitCallback(this, context, params, mediatedInterstitialAdapterListener));
        } catch (final Throwable e) {
            final String message = e.getMessage();
            // An exception without a message, such as a bare NullPointerException, is reported
            // with the generic text instead.
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(new MediatedAdRequestError(2, message == null ? "Failed to load ad" : message));
        }
    }

    @Override
    public void onInvalidate() {
        final AdSession session = this.adSession;
        if (session != null) {
            final InterstitialAd ad = session.interstitialAd;
            // The ad is destroyed before the references are cleared. The session's own fields are
            // also nulled, so any other holder of the session sees it emptied too.
            if (ad != null) {
                ad.destroy();
            }
            session.interstitialAd = null;
            session.adObject = null;
            session.listener = null;
        }
        this.adSession = null;
    }

    @Override
    public void showInterstitial(final Activity activity) {
        final AdSession session = this.adSession;
        // With no session or no ad the call returns without notifying anyone; otherwise show
        // events go to the session's listener through the wrapper.
        if (session != null) {
            final InterstitialAd ad = session.interstitialAd;
            if (ad != null) {
                ad.show(new MolocoInterstitialShowListener(session.listener));
            }
        }
    }
}

/*
 * Validates bidder token extras and starts SDK initialization, whose outcome BidderTokenCallback
 * turns into a token request. Invalid extras and any throwable fail the listener directly.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;

import java.util.Map;

public final class BidderTokenRequester {
    public final AdSdkService sdkService;

    public BidderTokenRequester(AdSdkService sdkService, MolocoBidderTokenLoader tokenLoader) {
        this.sdkService = sdkService;
    }

    public final void requestToken(Context context, Map<String, String> extras, MediatedBidderTokenLoadListener listener) {
        AdRequestParser requestParser = new AdRequestParser(extras);
        try {
            // Only the presence of ad unit params is checked; a null result fails with a fixed
            // message and starts no initialization.
            if (requestParser.getAdUnitParams() != null) {
                this.sdkService.load(requestParser, context.getApplicationContext(), new BidderTokenCallback(this, context, listener));
            } else {
                listener.onBidderTokenFailedToLoad("Invalid token request parameters.");
            }
        } catch (Throwable throwable) {
            // Throwables from parsing or from load become failures with their toString text.
            listener.onBidderTokenFailedToLoad(throwable.toString());
        }
    }
}

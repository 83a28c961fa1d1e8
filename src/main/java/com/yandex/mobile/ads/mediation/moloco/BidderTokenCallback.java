/*
 * Continues a bidder token request once SDK initialization reports back. It asks for the token
 * with the application context and routes every outcome to the mediation token listener.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;

public final class BidderTokenCallback implements MolocoInitListener {
    public final Context context;
    public final MediatedBidderTokenLoadListener listener;

    public BidderTokenCallback(BidderTokenRequester requester, Context context, MediatedBidderTokenLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Context context = this.context;
        MediatedBidderTokenLoadListener listener = this.listener;

        try {
            MolocoBidderTokenLoader.requestBidderToken(context.getApplicationContext(), new BidderTokenListenerWrapper(listener));
        } catch (Throwable throwable) {
            // Any throwable from the request is reported as its toString text instead of
            // propagating.
            listener.onBidderTokenFailedToLoad(throwable.toString());
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        // For code 3 and message "timeout" the reported text is "Moloco init failed: 3 - timeout".
        this.listener.onBidderTokenFailedToLoad("Moloco init failed: " + code + " - " + message);
    }
}

/*
 * Holds the mediation token listener so it can be handed to
 * MolocoBidderTokenLoader.requestBidderToken.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;

public final class BidderTokenListenerWrapper {

    public final MediatedBidderTokenLoadListener listener;

    public BidderTokenListenerWrapper(MediatedBidderTokenLoadListener listener) {
        this.listener = listener;
    }

}

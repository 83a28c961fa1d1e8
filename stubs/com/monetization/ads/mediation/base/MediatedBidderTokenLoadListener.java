// Stand-in for the host ads SDK's listener of a bidder token request.
package com.monetization.ads.mediation.base;

import java.util.Map;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String bidderToken, Map<String, String> extras);

    void onBidderTokenFailedToLoad(String failureReason);
}

// Stand-in for the host ads SDK's bidder token interface, which bidding adapters implement.
package com.monetization.ads.mediation.base;

import android.content.Context;

import java.util.Map;

public interface MediatedBidderTokenLoader {
    void loadBidderToken(Context context, Map<String, String> extras, MediatedBidderTokenLoadListener listener);
}

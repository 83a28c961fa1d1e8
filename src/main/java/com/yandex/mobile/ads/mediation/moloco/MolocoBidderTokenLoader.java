/*
 * Requests a bid token from the Moloco SDK with the shared mediation info. It relays the
 * asynchronous result to the wrapped bidder token listener as either a loaded token or a failure
 * description.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAdError;

import kotlin.text.StringsKt;

public final class MolocoBidderTokenLoader {

    public static void requestBidderToken(Context context, BidderTokenListenerWrapper bidderTokenListenerWrapper) {
        Moloco.getBidToken(MolocoConfig.mediationInfo, context,
                (token, errorType) -> notifyBidderTokenResult(bidderTokenListenerWrapper, token, errorType));
    }

    public static final void notifyBidderTokenResult(BidderTokenListenerWrapper wrapper, String token, MolocoAdError.ErrorType errorType) {
        // Success needs both a null error type and a non-blank token; a blank token with no error
        // still fails, with the generic message.
        if (errorType == null && !StringsKt.isBlank(token)) {
            wrapper.listener.onBidderTokenLoaded(token, null);
            return;
        }
        String description;
        if (errorType == null || (description = errorType.getDescription()) == null) {
            description = "Failed to load Moloco bidder token";
        }
        wrapper.listener.onBidderTokenFailedToLoad(description);
    }
}

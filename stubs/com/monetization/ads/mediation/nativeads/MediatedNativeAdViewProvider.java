// Stand-in for the host ads SDK's view provider: the host's native ad view and its media slot.
package com.monetization.ads.mediation.nativeads;

import android.view.View;
import android.view.ViewGroup;

public final class MediatedNativeAdViewProvider {

    private final View nativeAdView;
    private final ViewGroup mediaView;

    public MediatedNativeAdViewProvider(View nativeAdView, ViewGroup mediaView) {
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    public ViewGroup getMediaView() {
        return mediaView;
    }
}

/*
 * Wraps a Moloco native ad and its prepared asset set for the mediation native ad interface.
 * Binding moves the SDK's media view into the provider's media container, sends clicks on the
 * whole ad view to the SDK and reports an impression. Unbinding removes the click listener and
 * clears the container, and destroy releases the SDK ad.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.moloco.sdk.publisher.NativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider;

public final class MolocoNativeAppInstallAd implements MediatedNativeAd {

    public final MolocoNativeAdData adData;

    public MolocoNativeAppInstallAd(MolocoNativeAdData molocoNativeAdData, MediatedNativeAdAssets mediatedNativeAdAssets) {
        this.adData = molocoNativeAdData;
        this.assets = mediatedNativeAdAssets;
    }

    /**
     * Any tap on the bound ad view counts as a general ad click, whichever child view was touched.
     */
    private final void onViewClick(View view) {
        adData.nativeAd.handleGeneralAdClick();
    }

    @Override
    public final void bindNativeAd(MediatedNativeAdViewProvider mediatedNativeAdViewProvider) {
        ViewGroup mediaView = mediatedNativeAdViewProvider.getMediaView();
        View view = null;
        if (mediaView != null) {
            // The container is cleared first so that binding again never leaves two media views in
            // it.
            mediaView.removeAllViews();
            NativeAd.Assets assets = adData.nativeAd.getAssets();
            if (assets != null) {
                view = assets.getMediaView();
            }
            if (view != null) {
                // A view can have only one parent, and Android's addView throws if it is still
                // attached elsewhere, for example from an earlier bind, so it is detached first.
                ViewParent parent = view.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                mediaView.addView(view);
            }
        }

        mediatedNativeAdViewProvider.getNativeAdView().setOnClickListener(this::onViewClick);
        // The impression is reported on every bind, even when there is no media container or media
        // view.
        adData.nativeAd.handleImpression();
    }

    @Override
    public final void destroy() {
        adData.nativeAd.destroy();
    }

    @Override
    public final MediatedNativeAdAssets getMediatedNativeAdAssets() {
        return assets;
    }

    @Override
    public final void unbindNativeAd(MediatedNativeAdViewProvider mediatedNativeAdViewProvider) {
        mediatedNativeAdViewProvider.getNativeAdView().setOnClickListener(null);
        ViewGroup mediaView = mediatedNativeAdViewProvider.getMediaView();
        if (mediaView != null) {
            mediaView.removeAllViews();
        }
    }

    public final MediatedNativeAdAssets assets;
}

/*
 * Handles the Moloco load result for a native ad. On failure it destroys and clears any ad in the
 * shared holder, then reports an error coded by whether the bid failed. On success it wraps the
 * NativeAd given at construction, reads its assets into a mediated asset set, and reports it as an
 * app install ad. The listener holder supplies the callback target, the Android context and the
 * adapter's ad context.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;
import android.net.Uri;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdMedia;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.monetization.ads.mediation.nativeads.assets.DefaultMediatedAssetFactory;

public final class MolocoNativeAdLoadListener implements AdLoad.Listener {

    public final NativeListenerHolder loadListener;
    public final NativeAd nativeAd;
    public final NativeAdHolder holder;

    public MolocoNativeAdLoadListener(NativeListenerHolder loadListener, NativeAd nativeAd, NativeAdHolder holder) {
        this.loadListener = loadListener;
        this.nativeAd = nativeAd;
        this.holder = holder;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        // The stored ad is destroyed only if present, and the holder is cleared before the
        // listener is told, so it no longer references a destroyed ad.
        NativeAdHolder holder = this.holder;
        NativeAd loadedAd = holder.nativeAd;
        if (loadedAd != null) {
            loadedAd.destroy();
        }
        holder.nativeAd = null;
        holder.adData = null;
        NativeListenerHolder loadListener = this.loadListener;
        String description = error.getDescription();
        // A failed bid maps to code 4 and every other error type to code 2; unlike the
        // interstitial and rewarded listeners, the code 4 case here keeps the SDK description when
        // one exists.
        boolean noFill = error.getErrorType() == MolocoAdError.ErrorType.AD_LOAD_BID_FAILED;
        MolocoAdContext adContext = loadListener.nativeAdapter.logger;
        MediatedAdRequestError requestError = noFill
                ? MediatedErrorFactory.createRequestError(adContext, 4,
                description == null ? "No ads are currently eligible for your device and location" : description)
                : MediatedErrorFactory.createRequestError(adContext, 2,
                description == null ? "Failed to load ad" : description);
        loadListener.listener.onAdFailedToLoad(requestError);
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        NativeListenerHolder loadListener = this.loadListener;
        // Assets are read from the NativeAd given at construction, reached through the wrapper.
        MolocoNativeAdData adData = new MolocoNativeAdData(this.nativeAd);
        MediatedNativeAdapterListener listener = loadListener.listener;
        MolocoNativeAdWrapper wrapper = adData.nativeAdWrapper;
        Context context = loadListener.context;
        DefaultMediatedAssetFactory assetFactory = new DefaultMediatedAssetFactory(context);
        MediatedNativeAdAssets.Builder builder = new MediatedNativeAdAssets.Builder();

        // getAssets is called for each field and each call is null-guarded, so a missing asset set
        // leaves every text, image and media value null except sponsored.
        NativeAd.Assets titleAssets = wrapper.nativeAdData.nativeAd.getAssets();
        builder = builder.setTitle(titleAssets != null ? titleAssets.getTitle() : null);

        NativeAd.Assets bodyAssets = wrapper.nativeAdData.nativeAd.getAssets();
        builder = builder.setBody(bodyAssets != null ? bodyAssets.getDescription() : null);

        NativeAd.Assets sponsorAssets = wrapper.nativeAdData.nativeAd.getAssets();
        String sponsorText = sponsorAssets != null ? sponsorAssets.getSponsorText() : null;
        // A missing sponsor text falls back to the asset factory's default sponsored value, built
        // from the context.
        builder = builder.setSponsored(sponsorText == null ? assetFactory.makeDefaultSponsored() : sponsorText);

        NativeAd.Assets callToActionAssets = wrapper.nativeAdData.nativeAd.getAssets();
        builder = builder.setCallToAction(callToActionAssets != null ? callToActionAssets.getCallToActionText() : null);

        NativeAd.Assets ratingAssets = wrapper.nativeAdData.nativeAd.getAssets();
        Float rating = ratingAssets != null ? ratingAssets.getRating() : null;
        // The rating float becomes its string form, e.g. 4.5f gives "4.5"; a null rating stays
        // null.
        builder = builder.setRating(rating != null ? String.valueOf(rating.floatValue()) : null);

        NativeAd.Assets iconAssets = wrapper.nativeAdData.nativeAd.getAssets();
        builder = builder.setIcon(createImage(iconAssets != null ? iconAssets.getIconUri() : null));

        NativeAd.Assets imageAssets = wrapper.nativeAdData.nativeAd.getAssets();
        builder = builder.setImage(createImage(imageAssets != null ? imageAssets.getMainImageUri() : null));

        NativeAd.Assets mediaAssets = wrapper.nativeAdData.nativeAd.getAssets();
        // Media is set only when the assets expose a media view, as a 16:9 aspect ratio
        // (1.7777778) flagged as video; otherwise media is null.
        MediatedNativeAdMedia media = (mediaAssets != null ? mediaAssets.getMediaView() : null) != null
                ? new MediatedNativeAdMedia.Builder(1.7777778F).setHasVideo(true).build() : null;
        MediatedNativeAdAssets assets = builder.setMedia(media).build();

        listener.onAppInstallAdLoaded(new MolocoNativeAppInstallAd(adData, assets));
    }

    // Builds an image only for a non-empty URI
    private static MediatedNativeAdImage createImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        String url = uri.toString();
        if (url == null || url.length() <= 0) {
            return null;
        }
        return new MediatedNativeAdImage.Builder(url).build();
    }
}

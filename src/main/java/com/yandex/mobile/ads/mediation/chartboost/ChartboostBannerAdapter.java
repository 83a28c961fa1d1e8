/*
 * Checks the request extras and the requested size, and reports error code 2 through the listener
 * if either check fails. Otherwise it builds a fresh BannerLoader, with its own SdkInitializer and
 * helper objects, for every load. The chosen Chartboost size, credentials, consent flags, network
 * SDK version and a responder wrapping the listener all go to BannerLoader.loadBanner in one call.
 * The loader stays in a public field until onInvalidate clears it.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Banner;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Banner adapter that the host creates by class name: picks the largest Chartboost banner size that
 * fits the requested width and height and loads it through BannerLoader.
 */
public final class ChartboostBannerAdapter extends MediatedBannerAdapter {

    /**
     * Supplies the network SDK version handed to each load as well as the info returned by
     * getAdapterInfo.
     */
    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider(new AdapterConfig());
    @Nullable
    public BannerLoader bannerLoader;

    @Override
    public void loadBanner(@NonNull Context context, @NonNull MediatedBannerAdapterListener listener,
                           @NonNull Map<String, ?> localExtras, @NonNull Map<String, String> serverExtras) {
        final ChartboostRequest request = new ChartboostRequest(localExtras, serverExtras);
        // Both checks are computed before the single failure branch, so bad extras and an unusable
        // size give the same error.
        final Banner.BannerSize bannerSize = selectBannerSize(localExtras.get("width"), localExtras.get("height"));
        if (!request.isValid() || bannerSize == null) {
            listener.onAdFailedToLoad(ErrorFactory.createError(2, "Invalid ad request parameters"));
            return;
        }
        // Each call replaces any earlier loader in the field; the previous one is just dropped.
        bannerLoader = new BannerLoader(context, bannerSize, new SdkInitializer(new ConsentSettings()),
                new BannerFactory(), new MediationProvider(), new AdLoadScheduler());
        bannerLoader.loadBanner(request.appId, request.appSignature, request.location, request.userConsent,
                request.ageRestrictedUser, adapterInfoProvider.getAdapterInfo().getNetworkSdkVersion(),
                new BannerAdResponder(listener));
    }

    @Override
    public void onInvalidate() {
        // Only the reference is cleared; nothing here tells the loader or its banner to stop.
        bannerLoader = null;
    }

    @NonNull
    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    /**
     * The largest size by area that fits within the requested Integer width and height, or null.
     */
    @Nullable
    private static Banner.BannerSize selectBannerSize(@Nullable Object width, @Nullable Object height) {
        // Any value that is not an Integer, such as a Long or a String, means no size can be
        // chosen.
        if (!(width instanceof Integer) || !(height instanceof Integer)) {
            return null;
        }
        final BannerSize requested = new BannerSize((Integer) width, (Integer) height);
        Banner.BannerSize selected = null;
        BannerSize selectedSize = null;
        // A candidate counts only if both its width and its height are within the request. Among
        // those, the larger area wins. Because the comparison is strict, a tie keeps the size that
        // comes first in enum order.
        for (final Banner.BannerSize candidate : Banner.BannerSize.values()) {
            final BannerSize size = new BannerSize(candidate.getWidth(), candidate.getHeight());
            final boolean fits = size.width <= requested.width && size.height <= requested.height;
            if (fits && (selectedSize == null || size.area > selectedSize.area)) {
                selected = candidate;
                selectedSize = size;
            }
        }
        // This is null when no enum size fits inside the requested box, and loadBanner then fails
        // with code 2.
        return selected;
    }
}

/*
 * Picks a banner format for an ad request from a requested width and height by choosing the
 * largest predefined size that fits inside both. Request params are strings parsed to integers,
 * while defaults are read as boxed Integer values. Selection returns null when a dimension is
 * missing or no size fits.
 */
package com.yandex.mobile.ads.mediation.moloco;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MolocoBannerSizes {

    /**
     * Candidate sizes in order; order would only matter for equal areas, and the three areas here
     * (16000, 75000, 65520) differ.
     */
    public static final List<MolocoBannerSize> bannerSizes = CollectionsKt.listOf(new MolocoBannerSize(320, 50, BannerConfig.BANNER), new MolocoBannerSize(300, 250, BannerConfig.LARGE_BANNER), new MolocoBannerSize(728, 90, BannerConfig.FULLSCREEN));

    /**
     * String params win only when both parse as integers; otherwise both sides come from
     * the defaults, even if one string was valid.
     */
    public static BannerConfig selectBannerFormatForParams(AdRequestParser adRequest) {
        String adWidth = adRequest.getParams().get("width");
        String adHeight = adRequest.getParams().get("height");
        Integer width = adWidth != null ? StringsKt.toIntOrNull(adWidth) : null;
        Integer height = adHeight != null ? StringsKt.toIntOrNull(adHeight) : null;
        if (width == null || height == null) {
            Object widthObj = adRequest.getDefaults().get("width");
            // A default stored as any non-Integer type, such as a String or Long, is treated as
            // missing.
            Integer objectAdWidth = widthObj instanceof Integer ? (Integer) widthObj : null;
            Object heightObj = adRequest.getDefaults().get("height");
            Integer objectAdHeight = heightObj instanceof Integer ? (Integer) heightObj : null;
            return selectBannerFormatForSize(objectAdWidth, objectAdHeight);
        }
        return selectBannerFormatForSize(width, height);
    }

    public static BannerConfig selectBannerFormatForSize(Integer width, Integer height) {
        if (width != null && height != null) {
            List<MolocoBannerSize> fittingSizes = new ArrayList<>();

            for (MolocoBannerSize available : bannerSizes) {
                // A size fits only if both sides are no larger than requested; e.g. 400x300 admits
                // 320x50 (area 16000) and 300x250 (area 75000) but not 728x90, so LARGE_BANNER is
                // returned.
                if (available.width <= width && available.height <= height) {
                    fittingSizes.add(available);
                }
            }

            // Largest fitting area wins; on equal areas the earlier size is kept
            MolocoBannerSize selectedSize = null;
            int selectedArea = 0;
            for (MolocoBannerSize candidate : fittingSizes) {
                int area = candidate.width * candidate.height;
                if (selectedSize == null || selectedArea < area) {
                    selectedSize = candidate;
                    selectedArea = area;
                }
            }

            if (selectedSize != null) {
                return selectedSize.format;
            }
        }
        // Reached when either dimension is null or nothing fits, e.g. 250x250 is too narrow for
        // every size.
        return null;
    }
}

/*
 * Immutable width and height pair with the product kept in area. For 320 by 50, area is 16000 and
 * hashCode is 31*320+50 = 9970.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.Nullable;

public final class BannerSize {

    public final int width;
    public final int height;
    public final int area;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Computed in int arithmetic, so a product above Integer.MAX_VALUE wraps around.
        this.area = width * height;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof BannerSize)) return false;

        final BannerSize size = (BannerSize) other;

        // area is left out because it follows from width and height.
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "BannerSize(width = " + width + ", height = " + height + ')';
    }
}

package com.yandex.mobile.ads.mediation.chartboost;

import android.view.View;

import androidx.annotation.NonNull;

import com.chartboost.sdk.ads.Banner;

/**
 * Shows the banner each time the host attaches it to a window; showing records its impression.
 */
public final class BannerAttachStateListener implements View.OnAttachStateChangeListener {

    @NonNull
    public final Banner banner;

    public BannerAttachStateListener(@NonNull Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View view) {
        banner.show();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View view) {
    }
}

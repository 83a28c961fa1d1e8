// Stand-in for the host ads SDK's banner adapter base: the host creates a subclass by class name,
// loads through it and invalidates it when the banner goes away.
package com.monetization.ads.mediation.banner;

import android.content.Context;
import android.view.View;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedBannerAdapter {

    public abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                                    Map<String, ?> localExtras, Map<String, String> serverExtras);

    public abstract void onInvalidate();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public MediatedAdObject getAdObject() {
        return null;
    }

    public boolean getShouldTrackImpressionAutomatically() {
        return true;
    }

    public interface MediatedBannerAdapterListener {
        void onAdLoaded(View view);

        void onAdFailedToLoad(MediatedAdRequestError error);

        void onAdClicked();

        void onAdImpression();
    }
}

// Stand-in for the host ads SDK's interstitial adapter base: the host creates a subclass by class
// name, loads, asks isLoaded, shows with its Activity and invalidates.
package com.monetization.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedInterstitialAdapter {

    public abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                          Map<String, ?> localExtras, Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showInterstitial(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public MediatedAdObject getAdObject() {
        return null;
    }

    public interface MediatedInterstitialAdapterListener {
        void onInterstitialLoaded();

        void onInterstitialFailedToLoad(MediatedAdRequestError error);

        void onInterstitialShown();

        void onInterstitialClicked();

        void onInterstitialDismissed();

        void onAdImpression();
    }
}

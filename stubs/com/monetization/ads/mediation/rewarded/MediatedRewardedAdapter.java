// Stand-in for the host ads SDK's rewarded adapter base: the host creates a subclass by class name,
// loads, asks isLoaded, shows with its Activity and invalidates.
package com.monetization.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedRewardedAdapter {

    public abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                        Map<String, ?> localExtras, Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showRewardedAd(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public MediatedAdObject getAdObject() {
        return null;
    }
}

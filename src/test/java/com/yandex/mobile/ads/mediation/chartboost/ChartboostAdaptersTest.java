/*
 * Drives the Chartboost banner, interstitial and rewarded adapters under Robolectric and checks
 * which callbacks reach the host listeners, and in what order, through a Recorder proxy. Several
 * checks depend on process-wide static state: the SdkInitializer start flag, the SDK's started
 * flag and stored consents, Build.VERSION.SDK_INT and the reported SDK version. setUp and
 * restoreVersion put these back around every test. Failures are compared as the "code description"
 * text that Recorder.awaitError builds. Consent checks read what the adapters stored in the SDK
 * under the "gdpr" and "coppa" standards.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.privacy.model.DataUseConsent;
import com.chartboost.sdk.privacy.model.GDPR;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;
import com.yandex.mobile.ads.mediation.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdaptersTest {

    /**
     * Server extras with every key a load needs; the code 2 test swaps in a blank app_signature
     * instead.
     */
    private static final Map<String, String> SERVER = Map.of("app_id", "app", "app_signature", "signature", "location", "Default");

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These fields are static, so without the resets a start or consent left by one test would
        // carry into the next. For example, belowAndroid8 expects no gdpr consent at all, and
        // theSdkStart expects the SDK not to be started.
        SdkInitializer.sdkStartRequested.set(false);
        ReflectionHelpers.setStaticField(Chartboost.class, "started", false);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(Chartboost.class, "consents")).clear();
    }

    @After
    public void restoreVersion() {
        // Tests lower SDK_INT or blank sdkVersion through reflection; restoring them after each
        // test keeps those values out of later tests, which expect 9.14.0 to be reported.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        ReflectionHelpers.setStaticField(Chartboost.class, "sdkVersion", "9.14.0");
    }

    private static Map<String, Object> local(int width, int height, Boolean userConsent, Boolean ageRestrictedUser) {
        // Map.of rejects null values, so the sizes go into a HashMap and the consent flags are put
        // one by one. A null flag still leaves its key present with a null value.
        final Map<String, Object> extras = new HashMap<>(Map.of("width", width, "height", height));
        extras.put("user_consent", userConsent);
        extras.put("age_restricted_user", ageRestrictedUser);
        return extras;
    }

    /**
     * Gives null when the SDK holds no consent for that standard, which is how a test sees that
     * nothing was stored.
     */
    private Object consent(String standard) {
        final DataUseConsent consent = Chartboost.getDataUseConsent(activity, standard);
        return consent == null ? null : consent.getConsent();
    }

    @Test
    public void bannerStartsTheSdkWithConsentAndReportsImpressionAndClick() {
        final ChartboostBannerAdapter adapter = new ChartboostBannerAdapter();
        adapter.loadBanner(activity, recorder.as(MediatedBannerAdapterListener.class), local(320, 50, true, false), SERVER);
        // await blocks until onAdLoaded arrives, up to ten seconds, and its first argument is the
        // Banner view handed to the host.
        final Banner banner = (Banner) recorder.await("onAdLoaded")[0];
        assertTrue(Chartboost.isSdkStarted());
        // With user_consent true and age_restricted_user false, the stored values are BEHAVIORAL
        // under "gdpr" and false under "coppa".
        assertEquals(Arrays.asList(GDPR.GDPR_CONSENT.BEHAVIORAL, false), Arrays.asList(consent("gdpr"), consent("coppa")));

        activity.setContentView(banner);
        banner.performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdImpression", "onAdClicked"), recorder.names());
    }

    @Test
    public void interstitialLoadsShowsWhenCachedAndIsDismissed() {
        final ChartboostInterstitialAdapter adapter = new ChartboostInterstitialAdapter();
        adapter.loadInterstitial(activity, recorder.as(MediatedInterstitialAdapterListener.class), Map.of(), SERVER);
        assertTrue(adapter.isLoaded());
        final Interstitial interstitial = adapter.interstitialLoader.interstitial;

        adapter.showInterstitial(activity);
        interstitial.click();
        interstitial.close();
        // A second show after the close adds no callback: the expected list has a single
        // onInterstitialShown, and nothing is loaded any more.
        adapter.showInterstitial(activity);
        assertFalse(adapter.isLoaded());
        assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialClicked",
                "onInterstitialDismissed"), recorder.names());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndIsDismissed() {
        final ChartboostRewardedAdapter adapter = new ChartboostRewardedAdapter();
        adapter.loadRewardedAd(activity, recorder.as(MediatedRewardedAdapterListener.class), Map.of(), SERVER);
        assertTrue(adapter.isLoaded());
        final Rewarded rewarded = adapter.rewardedLoader.rewarded;

        adapter.showRewardedAd(activity);
        rewarded.click();
        rewarded.close();
        adapter.onInvalidate();
        assertFalse(adapter.isLoaded());
        // onRewarded is expected between onAdImpression and onRewardedAdClicked, so the reward is
        // reported before the click here.
        assertEquals(Arrays.asList("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdClicked",
                "onRewardedAdDismissed"), recorder.names());
        // The reward reaches the host with a null first argument.
        assertNull(recorder.await("onRewarded")[0]);
    }

    @Test
    public void adapterInfoGivesTheSdkVersionOrNullWhenBlank() {
        final MediatedAdapterInfo info = new ChartboostInterstitialAdapter().getAdapterInfo();
        assertEquals("9.14.0.1 chartboost 9.14.0", info.getAdapterVersion() + " " + info.getNetworkName() + " " + info.getNetworkSdkVersion());
        ReflectionHelpers.setStaticField(Chartboost.class, "sdkVersion", " ");
        // A blank SDK version is reported as the text "null", not a Java null, because
        // assertEquals compares it with that string.
        assertEquals("null", new ChartboostBannerAdapter().getAdapterInfo().getNetworkSdkVersion());
    }

    @Test
    public void consentIsMappedAndLeftUntouchedWhenAbsent() {
        final ChartboostRewardedAdapter adapter = new ChartboostRewardedAdapter();
        // false consent maps to NON_BEHAVIORAL and a true age restriction to coppa true.
        adapter.loadRewardedAd(activity, recorder.as(MediatedRewardedAdapterListener.class), local(0, 0, false, true), SERVER);
        assertEquals(Arrays.asList(GDPR.GDPR_CONSENT.NON_BEHAVIORAL, true), Arrays.asList(consent("gdpr"), consent("coppa")));
        // A second load on the same adapter with both flags null leaves the stored values as the
        // first load set them, so null means leave untouched rather than reset.
        adapter.loadRewardedAd(activity, recorder.as(MediatedRewardedAdapterListener.class), local(0, 0, null, null), SERVER);
        assertEquals(Arrays.asList(GDPR.GDPR_CONSENT.NON_BEHAVIORAL, true), Arrays.asList(consent("gdpr"), consent("coppa")));
    }

    @Test
    public void theSdkStartIsRequestedOncePerProcessAndCacheErrorsKeepTheirCode() {
        // Marking the start as already requested makes the adapter skip starting the SDK, so the
        // load runs against an SDK that was never started.
        SdkInitializer.sdkStartRequested.set(true);
        new ChartboostInterstitialAdapter().loadInterstitial(activity, recorder.as(MediatedInterstitialAdapterListener.class), Map.of(), SERVER);
        assertFalse(Chartboost.isSdkStarted());
        // The SDK's cache error reaches the host with its code and message unchanged.
        assertEquals("7 Chartboost SDK is not started", recorder.awaitError("onInterstitialFailedToLoad"));
    }

    @Test
    public void belowAndroid8LoadsFailWithCode1BeforeAnySdkCall() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        new ChartboostBannerAdapter().loadBanner(activity, recorder.as(MediatedBannerAdapterListener.class), local(320, 50, true, null), SERVER);
        assertEquals("1 Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration", recorder.awaitError("onAdFailedToLoad"));
        // The Android version check comes before any SDK work: no start is requested and no gdpr
        // consent is stored, even though user_consent is true.
        assertFalse(SdkInitializer.sdkStartRequested.get());
        assertNull(consent("gdpr"));
    }

    @Test
    public void invalidRequestsFailWithCode2() {
        // 300x40 fits none of the banner sizes, so the banner fails; the interstitial fails on its
        // blank app_signature.
        new ChartboostBannerAdapter().loadBanner(activity, recorder.as(MediatedBannerAdapterListener.class), local(300, 40, null, null), SERVER);
        new ChartboostInterstitialAdapter().loadInterstitial(activity, recorder.as(MediatedInterstitialAdapterListener.class), Map.of(),
                Map.of("app_id", "app", "app_signature", " ", "location", "Default"));
        assertEquals("2 Invalid ad request parameters", recorder.awaitError("onAdFailedToLoad"));
        assertEquals("2 Invalid ad request parameters", recorder.awaitError("onInterstitialFailedToLoad"));
        assertFalse(SdkInitializer.sdkStartRequested.get());
    }

    @Test
    public void bannerSizeIsTheLargestThatFits() {
        // Worked cases: 320x50 gets 320x50; 728x250 gets 300x250, the largest size both dimensions
        // can hold; 728x90 gets 728x90.
        final int[][] requests = {{320, 50}, {728, 250}, {728, 90}};
        final StringBuilder chosen = new StringBuilder();
        for (int[] request : requests) {
            // A fresh Recorder per request is needed because await returns the first call of a
            // name, so a shared one would keep giving the first banner.
            final Recorder banner = new Recorder();
            new ChartboostBannerAdapter().loadBanner(activity, banner.as(MediatedBannerAdapterListener.class), local(request[0], request[1], null, null), SERVER);
            final Banner view = (Banner) banner.await("onAdLoaded")[0];
            chosen.append(view.getMinimumWidth()).append('x').append(view.getMinimumHeight()).append(' ');
        }
        assertEquals("320x50 300x250 728x90 ", chosen.toString());
    }

    @Test
    public void cacheErrorPassesANullDescriptionAndShowAndClickErrorsAreNotForwarded() {
        final Banner banner = new Banner(activity, "Default", Banner.BannerSize.STANDARD, new BannerCallbackHolder(), null);
        final BannerAdListener bannerListener = new BannerAdListener(new BannerAdResponder(recorder.as(MediatedBannerAdapterListener.class)), banner);
        // A cache error with INVALID_LOCATION and no message reaches the host as code 8 with a
        // null description, which awaitError renders as "8 null".
        bannerListener.onAdLoaded(new CacheEvent(banner), new CacheError(CacheError.Code.INVALID_LOCATION, null));
        assertEquals("8 null", recorder.awaitError("onAdFailedToLoad"));

        final Exception failure = new IllegalStateException("failed");
        final InterstitialCallbackAdapter interstitial = new InterstitialCallbackAdapter(new InterstitialAdResponder(recorder.as(MediatedInterstitialAdapterListener.class)));
        final RewardedAdListener rewarded = new RewardedAdListener(new RewardedAdResponder(recorder.as(MediatedRewardedAdapterListener.class)));
        bannerListener.onAdShown(new ShowEvent(banner), new ShowError(failure));
        bannerListener.onAdClicked(new ClickEvent(banner), new ClickError(failure));
        interstitial.onAdShown(new ShowEvent(banner), new ShowError(failure));
        interstitial.onAdClicked(new ClickEvent(banner), new ClickError(failure));
        rewarded.onAdShown(new ShowEvent(banner), new ShowError(failure));
        rewarded.onAdClicked(new ClickEvent(banner), new ClickError(failure));
        // Show and click errors sent to the banner, interstitial and rewarded listeners reach no
        // host callback, so only the earlier load failure is recorded.
        assertEquals(Arrays.asList("onAdFailedToLoad"), recorder.names());
    }
}

/*
 * Drives each mediation adapter the way a host SDK would, inside one Robolectric test. Adapters
 * are built by reflection from a class name under the mediation package and given fixed server and
 * local extras. Each gets a Recorder turned into the listener type it needs through as. Callbacks
 * are waited for with await, and suspend entry points run through Recorder.runSuspend, so each ad
 * object is read only after its step has finished. The order is Moloco formats, then Chartboost
 * formats, then every adapter's info, Maticoo start-up and a file-based cache key, all sharing one
 * Activity as context.
 */
package com.yandex.mobile.ads.mediation.example;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.ads.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;
import com.yandex.mobile.ads.mediation.Recorder;
import com.yandex.mobile.ads.mediation.chartboost.ChartboostInterstitialAdapter;
import com.yandex.mobile.ads.mediation.chartboost.ChartboostRewardedAdapter;

import io.bidmachine.analytics.ReaderConfig;
import io.bidmachine.analytics.internal.file.FileVersionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * Plays the host ads SDK's part, with Robolectric standing for the Android device: creates each
 * adapter by class name, gives it extras made here, and prints every listener call it gets. The ad
 * networks are the stand-ins in stubs/. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * In AdRequestParser terms, app_key and placement_id give getAdUnitParams its pair directly.
     * The bid_id inside bidding_data is what getBidToken returns, because it is non-empty and is
     * not the text null.
     */
    private static final Map<String, String> MOLOCO = Map.of("app_key", "demo-app", "placement_id", "demo-placement",
            "bidding_data", "{\"bid_id\":\"demo-bid\"}");
    /**
     * With no separate app_key or placement_id, AdRequestParser falls back to composite_id and
     * splits it at the slash into demo-app and demo-native. The bid_id value is itself escaped
     * JSON text. getBidToken returns that text whole as the token, since it checks only that the
     * string is non-empty and not the text null.
     */
    private static final Map<String, String> MOLOCO_NATIVE = Map.of("composite_id", "demo-app/demo-native",
            "bidding_data", "{\"bid_id\":\"{\\\"title\\\":\\\"Demo game\\\",\\\"rating\\\":4.5,\\\"video\\\":true}\"}");
    /**
     * These are the three keys ChartboostRequest.isValid requires; a missing or blank one makes
     * each Chartboost adapter report error code 2 instead of loading.
     */
    private static final Map<String, String> CHARTBOOST = Map.of("app_id", "demo-app", "app_signature", "demo-signature",
            "location", "Default");
    /**
     * Shared by every load. Width and height are Integers, the only type
     * ChartboostBannerAdapter.selectBannerSize accepts, and the consent flags are Booleans, the
     * only type ChartboostRequest reads.
     */
    private static final Map<String, Object> LOCAL = Map.of("width", 320, "height", 50, "user_consent", true,
            "age_restricted_user", false);

    /**
     * Robolectric's setup takes the Activity through create, start and resume, so it has a window
     * for showBanner's setContentView to attach the banner to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The generic return lets each call site assign the result to whatever type it expects. A
     * wrong type fails with ClassCastException at that assignment, not here. The class needs an
     * accessible no-argument constructor, and every reflection exception is passed up to the test.
     */
    @SuppressWarnings("unchecked")
    private static <T> T create(String className) throws Exception {
        // For example, moloco.MolocoBannerAdapter resolves to
        // com.yandex.mobile.ads.mediation.moloco.MolocoBannerAdapter.
        return (T) Class.forName("com.yandex.mobile.ads.mediation." + className).getDeclaredConstructor().newInstance();
    }

    /**
     * String concatenation turns a null value into the text null, so absent ad objects still print
     * a line.
     */
    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }

    @Test
    public void playTheHost() throws Exception {
        // This one instance is used as the initializer, the bidder-token loader and, further down,
        // the rewarded adapter.
        final MediatedAdapterInitializer molocoStart = create("moloco.MolocoRewardedAdapter");
        // runSuspend supplies the continuation c, and its return value is what gets printed.
        print("moloco initialize", Recorder.runSuspend((scope, c) -> molocoStart.initialize(activity, MOLOCO, c)));
        // Empty extras give AdRequestParser.getAdUnitParams nothing to work with. SdkInitializer
        // turns that case into Failure code 2 before the SDK is called.
        print("moloco initialize without ids", Recorder.runSuspend((scope, c) -> molocoStart.initialize(activity, Map.of(), c)));
        final Recorder token = new Recorder("moloco token");
        ((MediatedBidderTokenLoader) molocoStart).loadBidderToken(activity, MOLOCO, token.as(MediatedBidderTokenLoadListener.class));
        // The token arrives only through the listener, so the test waits for it before moving on
        // to banners.
        token.await("onBidderTokenLoaded");

        final MediatedBannerAdapter molocoBanner = create("moloco.MolocoBannerAdapter");
        final View molocoBannerView = showBanner(molocoBanner, new Recorder("moloco banner"), MOLOCO);
        // This is a second load on the same adapter with empty server extras, recorded under its
        // own label, made before the ad object is checked.
        molocoBanner.loadBanner(activity, new Recorder("moloco banner without ids").as(MediatedBannerAdapterListener.class), LOCAL, Map.of());
        // Prints true when the ad object still wraps the view delivered by the first, successful
        // load.
        print("moloco banner getAdObject", molocoBanner.getAdObject().getAd() == molocoBannerView);
        molocoBanner.onInvalidate();
        // Printed again to show what the adapter still holds once it has been released.
        print("moloco banner getAdObject after onInvalidate", molocoBanner.getAdObject());

        final MediatedInterstitialAdapter molocoInterstitial = create("moloco.MolocoInterstitialLoader");
        final Recorder interstitialCalls = new Recorder("moloco interstitial");
        molocoInterstitial.loadInterstitial(activity, interstitialCalls.as(MediatedInterstitialAdapterListener.class), LOCAL, MOLOCO);
        // Waiting first means isLoaded and getAdObject below see the finished load, not a pending
        // one.
        interstitialCalls.await("onInterstitialLoaded");
        print("moloco interstitial isLoaded", molocoInterstitial.isLoaded());
        final InterstitialAd interstitialAd = (InterstitialAd) molocoInterstitial.getAdObject().getAd();
        molocoInterstitial.showInterstitial(activity);
        // click and close act on the ad as the user would, after the show, so any callbacks they
        // raise are printed in that order.
        interstitialAd.click();
        interstitialAd.close();
        // Invalidation comes last, after close.
        molocoInterstitial.onInvalidate();

        // There is no new instance here: the adapter initialized at the start also loads the
        // rewarded ad.
        final MediatedRewardedAdapter molocoRewarded = (MediatedRewardedAdapter) molocoStart;
        final Recorder rewardedCalls = new Recorder("moloco rewarded");
        molocoRewarded.loadRewardedAd(activity, rewardedCalls.as(MediatedRewardedAdapterListener.class), LOCAL, MOLOCO);
        rewardedCalls.await("onRewardedAdLoaded");
        print("moloco rewarded isLoaded", molocoRewarded.isLoaded());
        // The ad object is cast to the SDK's rewarded type so the test can click and close it
        // directly.
        final RewardedInterstitialAd rewardedAd = (RewardedInterstitialAd) molocoRewarded.getAdObject().getAd();
        molocoRewarded.showRewardedAd(activity);
        rewardedAd.click();
        rewardedAd.close();
        molocoRewarded.onInvalidate();

        final MediatedNativeAdapter molocoNative = create("moloco.MolocoNativeAdapter");
        final Recorder nativeCalls = new Recorder("moloco native");
        molocoNative.loadAd(activity, nativeCalls.as(MediatedNativeAdapterListener.class), LOCAL, MOLOCO_NATIVE);
        // await returns the callback's arguments; the first one is the loaded native ad.
        final MediatedNativeAd nativeAd = (MediatedNativeAd) nativeCalls.await("onAppInstallAdLoaded")[0];
        print("moloco native assets", nativeAd.getMediatedNativeAdAssets());
        final View nativeAdView = new View(activity);
        final FrameLayout mediaSlot = new FrameLayout(activity);
        // The provider pairs the root view, which is clicked below, with an empty FrameLayout. The
        // slot's child count afterwards shows how many media views binding added.
        final MediatedNativeAdViewProvider views = new MediatedNativeAdViewProvider(nativeAdView, mediaSlot);
        nativeAd.bindNativeAd(views);
        print("moloco native media views placed", mediaSlot.getChildCount());
        // The click happens while the ad is bound. After unbindNativeAd, the adapter's ad object
        // is still read to print its class name.
        nativeAdView.performClick();
        nativeAd.unbindNativeAd(views);
        print("moloco native getAdObject", molocoNative.getAdObject().getAd().getClass().getSimpleName());
        nativeAd.destroy();

        // Uses the same helper. setContentView replaces the Moloco banner on screen with this one.
        final MediatedBannerAdapter chartboostBanner = create("chartboost.ChartboostBannerAdapter");
        showBanner(chartboostBanner, new Recorder("chartboost banner"), CHARTBOOST);
        final ChartboostInterstitialAdapter chartboostInterstitial = create("chartboost.ChartboostInterstitialAdapter");
        // Unlike the Moloco formats, there is no await here: isLoaded is printed as soon as
        // loadInterstitial returns.
        chartboostInterstitial.loadInterstitial(activity, new Recorder("chartboost interstitial").as(MediatedInterstitialAdapterListener.class), LOCAL, CHARTBOOST);
        print("chartboost interstitial isLoaded", chartboostInterstitial.isLoaded());
        // The loader and its interstitial are public fields, so the test reads the ad directly.
        // The adapter's isLoaded and showIfCached work on this same object.
        final FullscreenAd chartboostInterstitialAd = chartboostInterstitial.interstitialLoader.interstitial;
        chartboostInterstitial.showInterstitial(activity);
        chartboostInterstitialAd.click();
        chartboostInterstitialAd.close();
        final ChartboostRewardedAdapter chartboostRewarded = create("chartboost.ChartboostRewardedAdapter");
        chartboostRewarded.loadRewardedAd(activity, new Recorder("chartboost rewarded").as(MediatedRewardedAdapterListener.class), LOCAL, CHARTBOOST);
        // Read through the public rewardedLoader field, which holds the same object the adapter's
        // isLoaded checks.
        final FullscreenAd chartboostRewardedAd = chartboostRewarded.rewardedLoader.rewarded;
        chartboostRewarded.showRewardedAd(activity);
        chartboostRewardedAd.click();
        chartboostRewardedAd.close();

        // Reflection lets one loop cover banner, interstitial, rewarded and native adapters
        // without casting each to its own base type. Each class is built fresh, so no earlier load
        // affects its info.
        for (String adapter : new String[]{"moloco.MolocoBannerAdapter", "moloco.MolocoInterstitialLoader", "moloco.MolocoRewardedAdapter",
                "moloco.MolocoNativeAdapter", "chartboost.ChartboostBannerAdapter", "chartboost.ChartboostInterstitialAdapter",
                "chartboost.ChartboostRewardedAdapter"}) {
            final Object created = create(adapter);
            print(adapter + " getAdapterInfo", created.getClass().getMethod("getAdapterInfo").invoke(created));
        }

        // Every MaticooAdapterInitializer shares one MaticooInitState, so both starts below go
        // through the same single-flight initializer.
        final MediatedAdapterInitializer maticoo = create("maticoo.MaticooAdapterInitializer");
        // Runs without app_key first and then with it, on one instance, in that order.
        print("maticoo initialize without app_key", Recorder.runSuspend((scope, c) -> maticoo.initialize(activity, Map.of(), c)));
        print("maticoo initialize", Recorder.runSuspend((scope, c) -> maticoo.initialize(activity, Map.of("app_key", "demo-app"), c)));

        final File readerFile = new File(activity.getCacheDir(), "reader.json");
        // Writes a real file in the Activity's cache directory, so the provider has an existing
        // file to describe.
        Files.writeString(readerFile.toPath(), "{\"rules\":[]}");
        // resolveFile ignores its rule and always returns the file written above, so a
        // default-constructed Rule is enough below.
        final FileVersionProvider provider = new FileVersionProvider() {
            @Override
            public File resolveFile(ReaderConfig.Rule rule) {
                return readerFile;
            }
        };
        // getCacheKey is a suspend function, so it runs through runSuspend like the initializers
        // do.
        print("file version cache key (lastModified_length)", Recorder.runSuspend((scope, c) -> provider.getCacheKey(new ReaderConfig.Rule(), c)));
    }

    /** Loads a 320x50 banner, adds it to the screen, which shows it, and taps it as a user would. */
    private View showBanner(MediatedBannerAdapter adapter, Recorder calls, Map<String, String> serverExtras) {
        adapter.loadBanner(activity, calls.as(MediatedBannerAdapterListener.class), LOCAL, serverExtras);
        // The first argument of onAdLoaded is the banner view itself.
        final View banner = (View) calls.await("onAdLoaded")[0];
        // Making the banner the content view attaches it to the Activity's window.
        activity.setContentView(banner);
        // performClick invokes the view's click listener, if one is set, just as a tap would.
        banner.performClick();
        return banner;
    }
}

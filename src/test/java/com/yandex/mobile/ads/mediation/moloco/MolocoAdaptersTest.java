/*
 * Exercises the Moloco banner, interstitial, rewarded and native adapters, their shared request
 * parsing and their init callbacks, recording host callbacks through Recorder proxies. Loads
 * complete asynchronously, so each test awaits the callback it expects before asserting on adapter
 * state or on the recorded order. The server helper builds server extras with both ids and an
 * optional bid in bidding_data. The size helper builds mutable local extras with the banner
 * dimensions. Some tests build load and init callbacks by hand to check how late or stale results
 * are handled.
 */
package com.yandex.mobile.ads.mediation.moloco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.NativeAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;
import com.yandex.mobile.ads.mediation.Recorder;

import org.json.JSONObject;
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
public class MolocoAdaptersTest {

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Map<String, String> server(String bidId) {
        final Map<String, String> extras = new HashMap<>();
        extras.put("app_key", "app-key");
        extras.put("placement_id", "placement");
        // With a null bid, no bidding_data key is written, so the interstitial load below fails
        // with code 4 and the parser gives no bid token. The native tests pass their JSON markup
        // through this same bid_id field.
        if (bidId != null) {
            extras.put("bidding_data", new JSONObject(Map.of("bid_id", bidId)).toString());
        }
        return extras;
    }

    private static Map<String, Object> size(int width, int height) {
        // Copied into a HashMap so a test can add consent keys afterwards; the Map.of result alone
        // is immutable.
        return new HashMap<>(Map.of("width", width, "height", height));
    }

    @Test
    public void initializeStartsTheSdkOrFailsWithoutIds() {
        final MolocoRewardedAdapter adapter = new MolocoRewardedAdapter();
        // runSuspend blocks on runBlocking until the suspend initialize returns its result.
        final MediatedAdapterInitializationResult started = Recorder.runSuspend((scope, c) -> adapter.initialize(activity, server(null), c));
        assertSame(MediatedAdapterInitializationResult.Success.INSTANCE, started);
        assertTrue(Moloco.isInitialized());

        // Without placement_id the ids are incomplete, and initialization fails with code 2 and a
        // fixed message.
        final MediatedAdapterInitializationResult failed = Recorder.runSuspend((scope, c) -> new MolocoNativeAdapter().initialize(activity, Map.of("app_key", "k"), c));
        assertEquals(new MediatedAdapterInitializationResult.Failure(2, "Moloco identifiers are null"), failed);
    }

    @Test
    public void bidderTokenIsLoadedOrRefusedWithoutIds() {
        new MolocoBannerAdapter().loadBidderToken(activity, server(null), recorder.as(MediatedBidderTokenLoadListener.class));
        // The token is the fixed prefix shown, then the app key and the host app's package name,
        // joined by colons.
        assertEquals("Yandex:app-key:" + activity.getPackageName(), recorder.await("onBidderTokenLoaded")[0]);

        final Recorder refused = new Recorder();
        // An empty server map has no app key, so the token request is refused with a fixed
        // message.
        new MolocoInterstitialLoader().loadBidderToken(activity, Map.of(), refused.as(MediatedBidderTokenLoadListener.class));
        assertEquals("Invalid token request parameters.", refused.await("onBidderTokenFailedToLoad")[0]);
    }

    @Test
    public void bannerLoadsAndForwardsImpressionAndClickWhileCurrent() {
        final MolocoBannerAdapter adapter = new MolocoBannerAdapter();
        adapter.loadBanner(activity, recorder.as(MediatedBannerAdapterListener.class), size(320, 50), server("bid"));
        final Banner banner = (Banner) recorder.await("onAdLoaded")[0];
        assertEquals(320, banner.getMinimumWidth());
        // The ad object exposes the same Banner instance the host received, and the placement as
        // its ad unit id.
        assertSame(banner, adapter.getAdObject().getAd());
        assertEquals("placement", adapter.getAdObject().getInfo().getAdUnitId());

        activity.setContentView(banner);
        banner.performClick();
        // After onInvalidate the second click is not forwarded and the ad object is gone, so the
        // list ends with a single onAdClicked.
        adapter.onInvalidate();
        banner.performClick();
        assertNull(adapter.getAdObject());
        assertEquals(Arrays.asList("onAdLoaded", "onAdImpression", "onAdClicked"), recorder.names());
    }

    @Test
    public void interstitialLoadsShowsAndIsInvalidated() {
        final MolocoInterstitialLoader adapter = new MolocoInterstitialLoader();
        adapter.loadInterstitial(activity, recorder.as(MediatedInterstitialAdapterListener.class), Map.of(), server("bid"));
        // The load completes on another thread, so isLoaded is checked only after the loaded
        // callback arrives.
        recorder.await("onInterstitialLoaded");
        assertTrue(adapter.isLoaded());
        final InterstitialAd ad = (InterstitialAd) adapter.getAdObject().getAd();

        adapter.showInterstitial(activity);
        ad.click();
        ad.close();
        adapter.onInvalidate();
        assertFalse(adapter.isLoaded());
        assertNull(adapter.getAdObject());
        // Unlike the banner flow, no onAdImpression is expected for this interstitial.
        assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked", "onInterstitialDismissed"), recorder.names());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndIsInvalidated() {
        final MolocoRewardedAdapter adapter = new MolocoRewardedAdapter();
        adapter.loadRewardedAd(activity, recorder.as(MediatedRewardedAdapterListener.class), Map.of(), server("bid"));
        recorder.await("onRewardedAdLoaded");
        assertTrue(adapter.isLoaded());
        final RewardedInterstitialAd ad = (RewardedInterstitialAd) adapter.getAdObject().getAd();

        adapter.showRewardedAd(activity);
        ad.click();
        ad.close();
        adapter.onInvalidate();
        assertFalse(adapter.isLoaded());
        assertNull(adapter.getAdObject());
        // onRewarded is expected before the click, and its argument is null, as checked next.
        assertEquals(Arrays.asList("onRewardedAdLoaded", "onRewardedAdShown", "onRewarded", "onRewardedAdClicked", "onRewardedAdDismissed"), recorder.names());
        assertNull(recorder.await("onRewarded")[0]);
    }

    @Test
    public void aLoadKeepsItsBidTokenWhenALaterLoadStartsBeforeItsInitEnds() {
        // Builds a first load's init callback by hand while the adapter holds bid "bid". It then
        // starts a later load on the same adapter with no bid, and that later load fails.
        final AdUnitParams unit = new AdUnitParams("app-key", "placement");
        final MolocoRewardedAdapter rewarded = new MolocoRewardedAdapter();
        rewarded.bidToken = "bid";
        final RewardedLoadCallback firstRewarded = new RewardedLoadCallback(rewarded, activity, unit, recorder.as(MediatedRewardedAdapterListener.class));
        final Recorder later = new Recorder();
        rewarded.loadRewardedAd(activity, later.as(MediatedRewardedAdapterListener.class), Map.of(), server(null));
        later.await("onRewardedAdFailedToLoad");
        // The first init completes only after the later load; it must still give
        // onRewardedAdLoaded to the first listener, as the final list expects.
        firstRewarded.onSuccess();

        final MolocoInterstitialLoader interstitial = new MolocoInterstitialLoader();
        interstitial.bidToken = "bid";
        final MolocoInterstitialInitCallback firstInterstitial = new MolocoInterstitialInitCallback(interstitial, activity, unit, recorder.as(MediatedInterstitialAdapterListener.class));
        interstitial.loadInterstitial(activity, later.as(MediatedInterstitialAdapterListener.class), Map.of(), server(null));
        later.await("onInterstitialFailedToLoad");
        firstInterstitial.onSuccess();
        // Only the first listeners' loaded calls land in recorder; the later loads' failures went
        // to the separate later recorder.
        assertEquals(Arrays.asList("onRewardedAdLoaded", "onInterstitialLoaded"), recorder.names());
    }

    private static String nativeMarkup(boolean full) throws Exception {
        // The short form holds only a title and an integer rating 4; the full form adds every
        // other asset and replaces the rating with 4.5.
        final JSONObject markup = new JSONObject().put("title", "Title").put("rating", 4);
        if (full) {
            markup.put("description", "Body").put("sponsor", "Brand").put("cta", "Install").put("rating", 4.5)
                    .put("icon", "https://ads.test/icon.png").put("image", "https://ads.test/image.png").put("video", true);
        }
        return markup.toString();
    }

    private static String describe(MediatedNativeAdAssets assets) {
        // String.join writes a null asset as "null", so a missing asset still shows in the joined
        // text; icon, image and media go through String.valueOf for the same reason.
        return String.join("|", assets.getTitle(), assets.getBody(), assets.getSponsored(), assets.getCallToAction(), assets.getRating(),
                String.valueOf(assets.getIcon()), String.valueOf(assets.getImage()), String.valueOf(assets.getMedia()));
    }

    @Test
    public void nativeAdLoadsItsAssetsAndBindsMediaImpressionAndClick() throws Exception {
        final MolocoNativeAdapter adapter = new MolocoNativeAdapter();
        adapter.loadAd(activity, recorder.as(MediatedNativeAdapterListener.class), Map.of(), server(nativeMarkup(true)));
        final MediatedNativeAd ad = (MediatedNativeAd) recorder.await("onAppInstallAdLoaded")[0];
        assertEquals("Title|Body|Brand|Install|4.5|MediatedNativeAdImage(https://ads.test/icon.png)|MediatedNativeAdImage(https://ads.test/image.png)"
                + "|MediatedNativeAdMedia(aspectRatio=1.7777778, hasVideo=true)", describe(ad.getMediatedNativeAdAssets()));
        assertTrue(adapter.getAdObject().getAd() instanceof NativeAd);

        final View adView = new View(activity);
        final FrameLayout mediaSlot = new FrameLayout(activity);
        final MediatedNativeAdViewProvider views = new MediatedNativeAdViewProvider(adView, mediaSlot);
        ad.bindNativeAd(views);
        // Binding places one view in the media slot; destroy later empties it.
        assertEquals(1, mediaSlot.getChildCount());
        adView.performClick();
        ad.unbindNativeAd(views);
        // This click comes after unbinding, so only the first click is recorded.
        adView.performClick();
        ad.destroy();
        assertEquals(0, mediaSlot.getChildCount());
        assertEquals(Arrays.asList("onAppInstallAdLoaded", "onAdImpression", "onAdClicked"), recorder.names());
    }

    @Test
    public void adapterInfoGivesTheFixedMolocoVersions() {
        for (MediatedAdapterInfo info : Arrays.asList(new MolocoBannerAdapter().getAdapterInfo(), new MolocoInterstitialLoader().getAdapterInfo(),
                new MolocoNativeAdapter().getAdapterInfo(), new MolocoRewardedAdapter().getAdapterInfo())) {
            assertEquals("4.12.0.0 moloco 4.12.0", info.getAdapterVersion() + " " + info.getNetworkName() + " " + info.getNetworkSdkVersion());
        }
    }

    private static String ids(Map<String, String> serverExtras) {
        final AdUnitParams params = new AdRequestParser(serverExtras).getAdUnitParams();
        // Gives "appKey adUnitId", or null when the parser finds no usable pair.
        return params == null ? null : params.appKey + " " + params.adUnitId;
    }

    @Test
    public void requestIdsComeFromSeparateKeysOrCompositeIdWithoutBlankParts() {
        assertEquals("k p", ids(Map.of("app_key", "k", "placement_id", "p")));
        // A blank app_key sets the separate keys aside, and composite_id "k/p" is split at the
        // slash into k and p.
        assertEquals("k p", ids(Map.of("app_key", " ", "placement_id", "x", "composite_id", "k/p")));
        // Composite ids are rejected when a part is blank, as in "k/ ", or when there is no slash,
        // as in "kp". A placement alone is not enough either.
        assertNull(ids(Map.of("composite_id", "k/ ")));
        assertNull(ids(Map.of("composite_id", "kp")));
        assertNull(ids(Map.of("placement_id", "p")));
    }

    @Test
    public void bidTokenIsTheBidIdUnlessMissingNullOrMalformed() {
        assertEquals("bid", new AdRequestParser(Map.of("bidding_data", "{\"bid_id\":\"bid\"}")).getBidToken());
        // An empty object has no bid_id, the text "null" counts as absent, and unparsable JSON
        // gives null rather than throwing.
        for (String biddingData : Arrays.asList("{}", "{\"bid_id\":\"null\"}", "{bid_id")) {
            assertNull(new AdRequestParser(Map.of("bidding_data", biddingData)).getBidToken());
        }
        assertNull(new AdRequestParser(Map.of()).getBidToken());
    }

    @Test
    public void bannerFormatIsTheLargestSizeThatFits() {
        assertEquals(BannerConfig.BANNER, MolocoBannerSizes.selectBannerFormatForSize(320, 50));
        assertEquals(BannerConfig.LARGE_BANNER, MolocoBannerSizes.selectBannerFormatForSize(728, 250));
        // 728x250 gets LARGE_BANNER but 728x90 gets FULLSCREEN, and 300x40 fits nothing and gives
        // null.
        assertEquals(BannerConfig.FULLSCREEN, MolocoBannerSizes.selectBannerFormatForSize(728, 90));
        assertNull(MolocoBannerSizes.selectBannerFormatForSize(300, 40));
        // String extras count only when both parse; otherwise both come from the Integer extras.
        assertEquals(BannerConfig.LARGE_BANNER, MolocoBannerSizes.selectBannerFormatForParams(
                new AdRequestParser(size(320, 50), Map.of("width", "300", "height", "250"))));
        // "wide" does not parse, so the Integer extras 320x50 decide the format and give BANNER.
        assertEquals(BannerConfig.BANNER, MolocoBannerSizes.selectBannerFormatForParams(
                new AdRequestParser(size(320, 50), Map.of("width", "wide", "height", "250"))));
    }

    @Test
    public void loadFailuresCarryTheCodesEachAdapterGives() throws Exception {
        final Recorder invalid = new Recorder();
        // 300x40 matches no format, so the banner load fails with code 2.
        new MolocoBannerAdapter().loadBanner(activity, invalid.as(MediatedBannerAdapterListener.class), size(300, 40), server("bid"));
        assertEquals("2 Invalid ad request parameters", invalid.awaitError("onAdFailedToLoad"));

        final Recorder noBid = new Recorder();
        new MolocoInterstitialLoader().loadInterstitial(activity, noBid.as(MediatedInterstitialAdapterListener.class), Map.of(), server(null));
        assertEquals("4 No ads are currently eligible for your device and location", noBid.awaitError("onInterstitialFailedToLoad"));

        final Recorder badMarkup = new Recorder();
        // "<html>" is not JSON, so the native load fails with code 2 and its own message.
        new MolocoNativeAdapter().loadAd(activity, badMarkup.as(MediatedNativeAdapterListener.class), Map.of(), server("<html>"));
        assertEquals("2 Invalid native ad markup", badMarkup.awaitError("onAdFailedToLoad"));

        final Recorder thrown = new Recorder();
        // Null local extras make all four loads fail; their codes are read back below.
        new MolocoBannerAdapter().loadBanner(activity, thrown.as(MediatedBannerAdapterListener.class), null, server("bid"));
        new MolocoNativeAdapter().loadAd(activity, thrown.as(MediatedNativeAdapterListener.class), null, server("bid"));
        new MolocoInterstitialLoader().loadInterstitial(activity, thrown.as(MediatedInterstitialAdapterListener.class), null, server("bid"));
        new MolocoRewardedAdapter().loadRewardedAd(activity, thrown.as(MediatedRewardedAdapterListener.class), null, server("bid"));
        final StringBuilder codes = new StringBuilder();
        // Each recorded name is looked up with awaitError, which returns the first call of that
        // name. The first digit of its "code description" text is then appended, in the order the
        // names were recorded.
        for (String name : thrown.names()) {
            codes.append(thrown.awaitError(name).charAt(0));
        }
        assertEquals("1122", codes.toString());
    }

    @Test
    public void staleBannerInitResultIsDropped() {
        final MolocoBannerAdapter adapter = new MolocoBannerAdapter();
        adapter.onInvalidate();
        // The callback is made after onInvalidate, so it belongs to a load the adapter no longer
        // tracks.
        final BannerLoadCallback stale = new BannerLoadCallback(0, adapter, activity, new AdUnitParams("app-key", "placement"),
                BannerConfig.BANNER, new AdRequestParser(server("bid")), recorder.as(MediatedBannerAdapterListener.class));
        stale.onSuccess();
        stale.onFailure(0, "late");
        // Both a late success and a late failure are dropped: no ad is held and no host callback
        // is made.
        assertNull(adapter.adHolder);
        assertTrue(recorder.names().isEmpty());
    }

    @Test
    public void initFailuresCarryTheirCodeAndMessage() {
        ReflectionHelpers.setStaticField(Moloco.class, "context", null);
        Modules.adSdkService.load(new AdRequestParser(Map.of()), activity, recorder.as(MolocoInitListener.class));
        // await returns the argument array, and Arrays.asList over it gives the code and the
        // message as a two-element list.
        assertEquals(Arrays.asList(2, "Moloco app_key is required"), Arrays.asList(recorder.await("onFailure")));

        final Recorder token = new Recorder();
        // A bidder-token init failure is folded into one message that carries the code and the
        // text.
        new BidderTokenCallback(null, activity, token.as(MediatedBidderTokenLoadListener.class)).onFailure(3, "timeout");
        assertEquals("Moloco init failed: 3 - timeout", token.await("onBidderTokenFailedToLoad")[0]);

        final Recorder status = new Recorder();
        MolocoInitializer.onInitStatus(status.as(MolocoInitListener.class), new MolocoInitStatus(Initialization.FAILURE, " "));
        // A FAILURE status with a blank description reports code 0 and a fixed message in place of
        // the blank one.
        assertEquals(Arrays.asList(0, "Failed to initialize Moloco SDK"), Arrays.asList(status.await("onFailure")));
    }

    @Test
    public void nativeAssetsFallBackToDefaultSponsoredAndNoMedia() throws Exception {
        new MolocoNativeAdapter().loadAd(activity, recorder.as(MediatedNativeAdapterListener.class), Map.of(), server(nativeMarkup(false)));
        final MediatedNativeAd ad = (MediatedNativeAd) recorder.await("onAppInstallAdLoaded")[0];
        // With only a title and a rating, sponsored falls back to "Ad", the integer rating 4 is
        // shown as 4.0, and icon, image and media are absent.
        assertEquals("Title|null|Ad|null|4.0|null|null|null", describe(ad.getMediatedNativeAdAssets()));
    }

    @Test
    public void consentFromLocalExtrasReachesMolocoPrivacyOnTheSdkStart() {
        ReflectionHelpers.setStaticField(Moloco.class, "context", null);
        final Map<String, Object> local = size(320, 50);
        local.put("user_consent", true);
        // age_restricted_user is a String here, not a Boolean, and ends up null in the privacy
        // settings, while the Boolean user_consent is passed through.
        local.put("age_restricted_user", "yes");
        new MolocoBannerAdapter().loadBanner(activity, recorder.as(MediatedBannerAdapterListener.class), local, server("bid"));
        // The SDK start is asynchronous, so the privacy settings are read only after the load has
        // reported success.
        recorder.await("onAdLoaded");
        final MolocoPrivacy.PrivacySettings settings = MolocoPrivacy.getPrivacySettings();
        assertEquals(Arrays.asList(true, null), Arrays.asList(settings.isUserConsent(), settings.isAgeRestrictedUser()));
    }
}

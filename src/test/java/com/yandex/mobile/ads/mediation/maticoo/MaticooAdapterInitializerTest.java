/*
 * Checks that the Maticoo initializer starts the SDK only once. It also checks that the SDK's own
 * error code and message are passed through, and that any other failure becomes code -1 with a
 * fixed message.
 */
package com.yandex.mobile.ads.mediation.maticoo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.maticoo.sdk.core.MaticooAds;
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;
import com.yandex.mobile.ads.mediation.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class MaticooAdapterInitializerTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the SDK's static initialized flag so that a start from an earlier test cannot
        // turn the blank-key case into Success.
        ReflectionHelpers.setStaticField(MaticooAds.class, "initialized", false);
    }

    private MediatedAdapterInitializationResult initialize(String appKey) {
        // Runs the suspend initialize with only app_key in the server extras and blocks until its
        // result is ready.
        return Recorder.runSuspend((scope, c) -> new MaticooAdapterInitializer().initialize(activity, Map.of("app_key", appKey), c));
    }

    @Test
    public void initializeStartsTheSdkOnceItIsReadyItIsNotStartedAgain() {
        assertEquals(MediatedAdapterInitializationResult.Success.INSTANCE, initialize("app-key"));
        // A blank key would fail the SDK start, so Success here means the SDK was not started again.
        assertEquals(MediatedAdapterInitializationResult.Success.INSTANCE, initialize(" "));
    }

    @Test
    public void sdkErrorsKeepTheirCodeAndMessage() {
        // On a fresh SDK the blank key is rejected with code 101 and "App key is blank", both
        // passed through unchanged.
        assertEquals(new MediatedAdapterInitializationResult.Failure(101, "App key is blank"), initialize(" "));
    }

    @Test
    public void anyOtherCauseGivesMinusOne() throws Exception {
        // The SDK throws when started off the main thread: the cause is not an InternalError.
        final MediatedAdapterInitializationResult result = CompletableFuture.supplyAsync(() -> initialize("app-key")).get();
        // The call runs on a common-pool thread, and the result expected from there is Failure(-1,
        // "Maticoo initialization failed").
        assertEquals(new MediatedAdapterInitializationResult.Failure(-1, "Maticoo initialization failed"), result);
    }
}

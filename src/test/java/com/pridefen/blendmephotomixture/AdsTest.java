/*
 * Robolectric tests of the ads: setup at app start, native ads on the chooser and share screens,
 * and the interstitial shown on save with its fallback. The static noFill flags make ad loads come
 * back empty; they outlive a test, so the @After method clears them before the next test runs.
 * Flows.idle runs queued main-thread work so that ad callbacks have arrived before anything is
 * asserted.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.pridefen.blendmephotomixture.activity.EditImgActivity;
import com.pridefen.blendmephotomixture.activity.SecondActivity;
import com.pridefen.blendmephotomixture.activity.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ads.AdMobInterstitial;
import helper.AppConfig;
import listeners.SecondAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void fill() {
        AdMobInterstitial.noFill = false;
        AudienceNetworkAds.noFill = false;
    }

    @Test
    public void appStartSetsUpPushAndAds() {
        // Robolectric creates the Application for each test, so these check state set up at app
        // start.
        assertEquals(AppConfig.Type.Notification, AppConfig.displayType);
        assertTrue(AppConfig.enabled);
        assertTrue(AudienceNetworkAds.initialized);
    }

    @Test
    public void nativeAdsFillTheirScreensOnly() {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        Flows.idle();
        NativeAdLayout layout = second.findViewById(R.id.native_ad_container);
        assertNotNull(layout.findViewById(R.id.ad_call_to_action));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Flows.idle();
        assertNotNull(share.findViewById(R.id.native_ad_container).findViewById(R.id.ad_title));

        // A listener given a layout other than the screen's own container, and an ad built with a
        // different id, must leave that layout empty.
        NativeAdLayout other = new NativeAdLayout(second, null);
        new SecondAdListener(second, other).onAdLoaded(new NativeAd(second, "another"));
        assertEquals(0, other.getChildCount());

        // With no fill, the container stays empty.
        AudienceNetworkAds.noFill = true;
        SecondActivity unfilled = Robolectric.buildActivity(SecondActivity.class).setup().get();
        Flows.idle();
        assertEquals(0, ((NativeAdLayout) unfilled.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void saveShowsTheInterstitialAndLoadsTheNext() {
        EditImgActivity activity = DecorateTest.open();
        Flows.idle();
        // The request bundle of the loaded interstitial, kept so the bundle after saving can be
        // compared by identity.
        Bundle shown = activity.adMobInterstitial.delegate.getBundle();
        assertNotNull(shown);
        // Runs AsyncTasks inline so that the save finishes within performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.saveButton.performClick();
        Flows.idle();
        assertTrue(activity.adMobInterstitial.isLoaded());
        // A different bundle shows that the next interstitial was requested after this one was
        // shown.
        assertNotSame(shown, activity.adMobInterstitial.delegate.getBundle());
        // The first network filled, so the fallback was never created.
        assertNull(activity.facebookInterstitial);
    }

    @Test
    public void noFillFallsBackToFacebook() {
        // Set before the screen opens so that its very first load already fails.
        AdMobInterstitial.noFill = true;
        EditImgActivity activity = DecorateTest.open();
        Flows.idle();
        assertTrue(activity.facebookInterstitial.isAdLoaded());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.saveButton.performClick();
        Flows.idle();
        // The fallback is loaded again after being shown on save.
        assertTrue(activity.facebookInterstitial.isAdLoaded());
    }
}

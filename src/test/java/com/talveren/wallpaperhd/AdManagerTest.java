/*
 * Drives AdManager through the main screen (godsmack) and the more-apps screen (sexual), checking
 * per-slot and "all-slots" impression and click counts, which ad objects stay loaded, and whether
 * the calling screen finishes. Slot specs are rewritten through publ before a screen is built,
 * because setup reads them. The countdown helper plays the believers screen and hands its result
 * back. The AdMob, Facebook and Unity ad paths, an unknown network and the shouldShowAd counter
 * rule each get their own test.
 */
package com.talveren.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdManagerTest extends sample {

    /**
     * Returns the controller rather than the activity because some tests pause and resume the
     * screen around the countdown.
     */
    ActivityController<godsmack> main() {
        return Robolectric.buildActivity(godsmack.class).setup();
    }

    /** Only the B slot on the main screen. */
    void noASlot() {
        publ(config -> config.definitive31 = "0,0,0,0,1,5,admob,ca-app-pub-sample/main-a");
    }

    @Test
    public void aSlotShowsAfterCountdownAndMainScreenStays() throws Exception {
        ActivityController<godsmack> screen = main();
        // The A impression is already counted when setup ends, while the ad itself stays loaded
        // until the countdown result comes back.
        assertEquals(1, AdManager.getImpressions(screen.get(), "main-a"));
        assertTrue(((InterstitialAd) field("admobAdA")).isLoaded());
        // Clearing the B ad here lets the last check prove that the countdown result loads a fresh
        // B ad instead of keeping an old one.
        AdManager.admobAdB = null;
        countdown(screen);
        // The AdMob ad clears its loaded flag only in show(), so false here means the countdown
        // result led to the A ad being shown.
        assertFalse(((InterstitialAd) field("admobAdA")).isLoaded());
        assertEquals("main-a", AdManager.lastEventKey);
        assertEquals(1, AdManager.getImpressions(screen.get(), "all-slots"));
        assertFalse(screen.get().isFinishing());
        assertTrue(AdManager.admobAdB.isLoaded());
        assertEquals("home", prefs.getString("cheques", ""));
    }

    @Test
    public void aSlotWithoutDelayShowsAtOnceOnMoreAppsScreen() {
        sexual screen = Robolectric.buildActivity(sexual.class).setup().get();
        assertEquals(1, AdManager.getImpressions(screen, "apps-a"));
        assertEquals(1, AdManager.getImpressions(screen, "all-slots"));
        assertEquals("ad-shown", prefs.getString("cheques", ""));
        // No countdown screen is started: with no delay the A ad is shown during setup.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void bSlotShowsThroughCountdownThenMainScreenFinishes() {
        noASlot();
        ActivityController<godsmack> screen = main();
        assertTrue(AdManager.admobAdB.isLoaded());
        screen.get().findViewById(R.id.nite).performClick();
        assertEquals(1, AdManager.getImpressions(screen.get(), "main-b"));
        countdown(screen);
        assertFalse(AdManager.admobAdB.isLoaded());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void leavingCountdownEarlyStopsIt() {
        ActivityController<godsmack> screen = main();
        Intent started = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        ActivityController<believers> countdown = Robolectric.buildActivity(believers.class, started).setup();
        countdown.pause().stop().destroy();
        // Waits the full "laksh" time after destroy. A countdown still running would finish here,
        // so the screen not finishing and the default cancelled result show that leaving stopped
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.getLongExtra("laksh", 0)));
        assertFalse(countdown.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(countdown.get()).getResultCode());
    }

    @Test
    public void secondButtonWithoutReadyAdFinishes() {
        noASlot();
        // The last field is a single space, which trims to an empty ad unit id, so the AdMob ad
        // fails to load at once and a toast reports it.
        publ(config -> config.definitive32 = "2,3000,2,0,1,5,admob, ");
        godsmack screen = main().get();
        assertEquals("1 ad failed to load", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.nite).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, AdManager.getImpressions(screen, "main-b"));
    }

    @Test
    public void admobClickCountsUnderSlotKeyAndRotating() {
        noASlot();
        godsmack screen = main().get();
        // Calls the listener AdManager set on the B ad, as when the user's tap leaves the app. The
        // click must count under main-b and all-slots and not under main-a.
        AdManager.admobAdB.listener.onAdLeftApplication();
        assertEquals(1, AdManager.getClicks(screen, "main-b"));
        assertEquals(1, AdManager.getClicks(screen, "all-slots"));
        assertEquals(0, AdManager.getClicks(screen, "main-a"));
    }

    @Test
    public void facebookEndToEnd() throws Exception {
        publ(config -> config.definitive31 = "2,0,2,0,1,5,facebook,fb-main-a");
        godsmack screen = main().get();
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) field("facebookAdA");
        // Already false: this ad's show() reports onInterstitialDisplayed and clears its loaded
        // flag, so it was shown during setup.
        assertFalse(ad.isAdLoaded());
        assertEquals(1, AdManager.getImpressions(screen, "main-a"));
        assertEquals("ad-shown", prefs.getString("cheques", ""));
        ad.listener.onAdClicked(ad);
        assertEquals(1, AdManager.getClicks(screen, "main-a"));
        assertEquals(1, AdManager.getClicks(screen, "all-slots"));

        AdManager.setNetworkType("facebook");
        AdManager.loadInterstitialWithLogging("fb-main-b", screen, "main-b");
        assertTrue(AdManager.isAdReady(screen));
        AdManager.destroyAds(screen);
        assertFalse(AdManager.isAdReady(screen));

        // An empty placement id makes loadAd call onError at once, and the test expects that error
        // message in the latest toast.
        AdManager.loadInterstitial("", screen, 0L, "main-a");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No placement id"));
    }

    @Test
    public void unityEndToEndCountsCompletedAndErrorFinishes() {
        // UnityAds.initialize makes ready only placements already passed to isReady, and show()
        // removes a placement from the ready set.
        publ(config -> config.definitive31 = "2,0,2,0,1,5,unity,game1#main-video");
        godsmack screen = main().get();
        assertEquals(1, AdManager.getImpressions(screen, "main-a"));
        assertEquals(1, AdManager.getClicks(screen, "main-a"));
        AdManager.setNetworkType("unity");
        // The placement left the ready set when it was shown at setup, so this second show gets
        // SHOW_ERROR and then an ERROR finish. The click count still rises to 2.
        AdManager.showLoadedAd();
        assertEquals(2, AdManager.getClicks(screen, "main-a"));
        assertEquals("Placement main-video is not ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unityBSlotClicksCountUnderItsKey() {
        noASlot();
        publ(config -> config.definitive32 = "2,0,2,0,1,5,unity,game1#main-b-video");
        godsmack screen = main().get();
        assertTrue(AdManager.isAdReady(screen));
        screen.findViewById(R.id.nite).performClick();
        assertEquals(1, AdManager.getImpressions(screen, "main-b"));
        assertEquals(1, AdManager.getClicks(screen, "main-b"));
        assertEquals(0, AdManager.getClicks(screen, "main-a"));
    }

    @Test
    public void unknownNetworkOrUnityUnitToastsMaestro() {
        noASlot();
        publ(config -> config.definitive32 = "2,0,2,0,1,5,mopub,unit");
        main();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        // Clearing the toast stops the next check from passing on the first screen's message.
        ShadowToast.reset();
        publ(config -> {
            config.definitive31 = "2,0,2,0,1,5,unity,no-game-id";
            config.definitive32 = "2,3000,2,0,1,5,admob,ca-app-pub-sample/main-b";
        });
        main();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shouldShowAdAfterCountThenEveryStepUnderCap() {
        godsmack screen = main().get();
        boolean[] shown = new boolean[7];
        for (int i = 0; i < shown.length; i++) {
            // With afterCount 2, stepCount 3 and maxCount 5 under key k, only calls three and six
            // return true, as the expected array spells out.
            shown[i] = AdManager.shouldShowAd(screen, "k", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false}, shown);
        // Sets wannak to 5, equal to the cap argument. The first call after this is not checked,
        // and the second must return false.
        prefs.edit().putLong("wannak", 5).commit();
        AdManager.shouldShowAd(screen, "k", 2L, 3L, 5L);
        assertFalse(AdManager.shouldShowAd(screen, "k", 2L, 3L, 5L));
    }

    @Test
    public void adMobDestroyDropsAdsAndOtherScreenIsNeverReady() {
        noASlot();
        godsmack screen = main().get();
        sexual other = Robolectric.buildActivity(sexual.class).setup().get();
        AdManager.setNetworkType("admob");
        AdManager.loadInterstitialWithLogging("ca-app-pub-sample/main-b", screen, "main-b");
        // Readiness belongs to a screen: the B ad loaded for the main screen does not count for
        // the more-apps screen.
        assertFalse(AdManager.isAdReady(other));
        assertTrue(AdManager.isAdReady(screen));
        AdManager.destroyAds(screen);
        assertNull(AdManager.admobAdB);
        assertFalse(AdManager.isAdReady(screen));
    }
}

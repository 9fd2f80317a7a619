/*
 * Opens the main screen (godsmack) from the sample "tear" preferences and checks what it shows and
 * where its buttons lead. Each test commits preference values before open() builds the screen,
 * because setup reads them. "cover" set to false turns the due ad off, and "ghost", "kirsten" and
 * "sweat" select other layouts or Install targets. Started intents are read back from
 * Robolectric's shadow, so a test sees the target screen, the link and the flags without any other
 * app running.
 */
package com.talveren.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class godsmackTest extends sample {

    godsmack open() {
        return Robolectric.buildActivity(godsmack.class).setup().get();
    }

    /** No ad is due: the rating case. */
    void ratingCase() {
        prefs.edit().putBoolean("cover", false).commit();
    }

    @Test
    public void opensFromSampleWithTextsAndDueAd() {
        godsmack screen = open();
        assertEquals("Wallpaper HD", text(screen, R.id.cedar));
        assertEquals("Fresh HD wallpapers every day", text(screen, R.id.basketball));
        assertEquals("Install", text(screen, R.id.installs));
        assertEquals("Wallpapers", text(screen, R.id.nite));
        assertEquals("Thanks for choosing our wallpapers", text(screen, R.id.border));
        // With an ad due, the rating bar soon stays hidden and the next started screen is the
        // believers countdown.
        assertEquals(View.GONE, screen.findViewById(R.id.soon).getVisibility());
        assertEquals(believers.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingCaseShowsRatingBar() {
        ratingCase();
        godsmack screen = open();
        assertEquals("Like the app? Rate it!", text(screen, R.id.border));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.soon).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nite).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void hideRuleHidesSecondButtonAndCentresInstall() {
        ratingCase();
        // With ghost at 3, the screen hides nite and moves installs to the centre, and the test
        // expects abandon to go from 0 to 1.
        prefs.edit().putLong("ghost", 3).commit();
        godsmack screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.nite).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.installs).getLayoutParams()).getRules();
        // getRules holds 0 for a rule that is not set and RelativeLayout.TRUE for one that is, so
        // these two checks show the centre rule replacing the right alignment.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("abandon", 0));
    }

    @Test
    public void installInRatingCaseOpensOwnPageInStoreAppElseFallback() {
        ratingCase();
        godsmack screen = open();
        screen.findViewById(R.id.installs).performClick();
        Intent fallback = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://store.example.com/details?id=com.talveren.wallpaperhd", fallback.getDataString());
        // No app resolves the market link unless storeResolves registers one, so the https
        // fallback goes out as an implicit intent with no component.
        assertNull(fallback.getComponent());
        assertEquals(1, prefs.getLong("kirsten", 0));

        storeResolves("market://details?id=com.talveren.wallpaperhd");
        // The click above raised kirsten to 1, which sends Install elsewhere, so it is put back to
        // 0 before the second screen opens.
        prefs.edit().putLong("kirsten", 0).commit();
        screen = open();
        screen.findViewById(R.id.installs).performClick();
        Intent inStore = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.talveren.wallpaperhd", inStore.getDataString());
        assertEquals("com.example.store.Details", inStore.getComponent().getClassName());
    }

    @Test
    public void installOpensStoreSearchForPromoElseMoreApps() {
        prefs.edit().putLong("kirsten", 1).commit();
        publ(config -> config.shoreline = "Promo");
        godsmack screen = open();
        screen.findViewById(R.id.installs).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://search?q=pub:Example Studio", search.getDataString());
        // Checks the flags for exact equality, so FLAG_ACTIVITY_NEW_TASK must be the only flag set
        // on the store search intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, search.getFlags());
        assertEquals("store-opened", prefs.getString("cheques", ""));

        // With sweat at 2, the same Install click opens the more-apps screen instead of the store
        // search.
        prefs.edit().putLong("sweat", 2).commit();
        screen = open();
        screen.findViewById(R.id.installs).performClick();
        assertEquals(sexual.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeButtonFinishes() {
        godsmack screen = open();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.orgy).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void harmlessSpecMistakesOpenWithoutAds() {
        publ(config -> {
            // Null specs, a three-field spec (parsed as all zeros) and a missing publ entry each
            // leave the screen in the rating case with no ad event recorded.
            config.definitive31 = null;
            config.definitive32 = null;
        });
        godsmack screen = open();
        assertEquals("Like the app? Rate it!", text(screen, R.id.border));
        assertNull(shadowOf(screen).getNextStartedActivity());

        publ(config -> config.definitive31 = "2,0,2");
        screen = open();
        assertEquals("Like the app? Rate it!", text(screen, R.id.border));
        assertNull(AdManager.lastEventKey);

        prefs.edit().remove("publ").commit();
        screen = open();
        assertEquals("Like the app? Rate it!", text(screen, R.id.border));
        assertNull(AdManager.lastEventKey);
        screen.findViewById(R.id.installs).performClick();
        // After two Install clicks with publ removed, the next started screen is expected to be
        // the more-apps screen.
        screen.findViewById(R.id.installs).performClick();
        assertEquals(sexual.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

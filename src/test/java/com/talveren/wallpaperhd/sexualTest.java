/*
 * Checks the more-apps screen (sexual): each item's title and price, the links its images open,
 * the share action, opening without publ, and the close button. Item titles and linked package ids
 * are read from the sample "tear" preferences under the keys in TITLES and LINKS, so the
 * expectations follow the sample file.
 */
package com.talveren.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class sexualTest extends sample {
    /**
     * One row per item: the title view, the image that opens the item's link, and the view that
     * shows the price. Rows line up with TITLES and LINKS by index.
     */
    static final int[][] ITEMS = {
            {R.id.hides, R.id.flyer, R.id.subbarao}, {R.id.captures, R.id.rice, R.id.anchor},
            {R.id.passage, R.id.thrive, R.id.developing}, {R.id.surfer, R.id.magan, R.id.commute},
            {R.id.amitiyoti, R.id.opposing, R.id.nightwish}, {R.id.dozen, R.id.dependence, R.id.manuscript},
            {R.id.saipraasad, R.id.hatchback, R.id.restore}, {R.id.arranging, R.id.olds, R.id.dunlop}};
    /**
     * These are preference keys, not the texts themselves; each expected value is read from
     * "tear".
     */
    static final String[] TITLES = {"tickboxes", "toys", "roberts", "arrival", "specify", "hitchcock", "devadas", "casinos"};
    static final String[] LINKS = {"modeled", "revolt", "planet", "scan", "prose", "suspicious", "boone", "alerts"};

    sexual open() {
        return Robolectric.buildActivity(sexual.class).setup().get();
    }

    @Test
    public void showsItemsOnBlackAndImagesOpenTheirLinks() {
        sexual screen = open();
        assertEquals("More apps from the same studio", text(screen, R.id.petersen));
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        for (int i = 0; i < ITEMS.length; i++) {
            assertEquals(prefs.getString(TITLES[i], null), text(screen, ITEMS[i][0]));
            assertEquals("Free", text(screen, ITEMS[i][2]));
            screen.findViewById(ITEMS[i][1]).performClick();
            Intent link = shadowOf(screen).getNextStartedActivity();
            // With no store app registered, each image falls back to the https store link built
            // from that item's package id.
            assertEquals("https://store.example.com/details?id=" + prefs.getString(LINKS[i], null), link.getDataString());
        }
    }

    @Test
    public void imageOpensLinkInStoreAppWhenItResolves() {
        storeResolves("market://details?id=com.example.night");
        sexual screen = open();
        // opposing is the image in the fifth row, so the test expects that item's link to carry
        // com.example.night, the package just made to resolve.
        screen.findViewById(R.id.opposing).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.example.night", link.getDataString());
        assertEquals("com.example.store.Details", link.getComponent().getClassName());
        // Only the NEW_TASK bit is checked, so other flags may be set as well.
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shareSendsStoreLinkOfThisApp() {
        sexual screen = open();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://store.example.com/details?id=com.talveren.wallpaperhd",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void opensWithoutAdsWhenPublIsMissing() {
        prefs.edit().remove("publ").commit();
        sexual screen = open();
        assertEquals("More apps from the same studio", text(screen, R.id.petersen));
        assertNull(AdManager.lastEventKey);
    }

    @Test
    public void tasksButtonCloses() {
        sexual screen = open();
        screen.findViewById(R.id.tasks).performClick();
        assertTrue(screen.isFinishing());
    }
}

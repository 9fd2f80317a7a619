// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network is asked.
// An ad unit id is enough for an ad to load; showing it reports the ad opened and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** The callbacks of this ad; a test stands in for the user's tap on the ad through it. */
    public AdListener listener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loaded = false;
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
    }
}

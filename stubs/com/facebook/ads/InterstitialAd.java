// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no network is asked.
// A placement id is enough for an ad to load; showing it reports it displayed and uses it up.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    /** The callbacks of this ad; a test stands in for the user's tap on the ad through it. */
    public InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            loaded = false;
            listener.onError(this, new AdError("No placement id: the ad can't be loaded"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}

// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no network is asked.
// Initializing with a game id makes ready every placement that the app has asked about, and a
// ready placement plays to its end when shown.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id: Unity Ads can't start");
            return;
        }
        for (String placementId : asked) {
            if (ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

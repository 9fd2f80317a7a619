/*
 * Loads and shows full-screen interstitial ads through AdMob, Facebook Audience Network or Unity
 * Ads, picking the network by comparing networkType with three type strings that init reads from
 * the "tear" SharedPreferences. Slot A (loadInterstitial) shows its ad as soon as it loads,
 * through showAfterLoadAd. Slot B (loadInterstitialWithLogging) only loads, and the caller later
 * checks isAdReady and calls showAd. Both show paths count daily impressions under "fungi"+date
 * keys, and the network callbacks count clicks under "jalil"+date keys, which getImpressions and
 * getClicks read back. A nonzero delay routes the show through the believers activity and
 * onActivityResult; init and setNetworkType must run before any load.
 */
package com.talveren.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Activity passed to the latest showAd call; slot B launches the believers delay activity from
     * it.
     */
    private static Activity currentActivity;

    /**
     * Request code used to start believers and matched again in onActivityResult. It is parsed
     * from the "dutch" preference, or from the "encore" string when "dutch" is absent.
     */
    private static int activityRequestCode;

    /**
     * Activity that ran the latest load. showAd refuses to show unless the caller's class matches
     * it, slot A launches believers from it, and Unity ads are shown on it.
     */
    private static Activity hostActivity;

    /**
     * Application context, set only by showAd. Toasts in isAdReady and showLoadedAd use it.
     */
    private static Context appContext;

    /**
     * Loading activity used for toasts inside load callbacks, and as the Intent context when slot
     * A starts believers.
     */
    private static Context toastContext;

    /**
     * Event key of the latest show call, written by showAd and showAfterLoadAd.
     */
    public static String lastEventKey;

    /**
     * Event keys of slot A (placement) and slot B (placement2). Click callbacks read them when
     * they fire, so a later load of the same slot changes which key a click is credited to.
     */
    public static String placement;
    public static String placement2;

    /**
     * Event key of whichever load ran last, from either slot.
     */
    public static String lastPlacement;

    /**
     * Slot B AdMob ad. It is public, unlike the slot A ad.
     */
    public static com.google.android.gms.ads.InterstitialAd admobAdB;

    private static InterstitialAd facebookAdB;

    /**
     * Request shared by both AdMob slots. It is rebuilt on every AdMob load.
     */
    private static AdRequest adRequest;

    private static com.google.android.gms.ads.InterstitialAd admobAdA;

    private static InterstitialAd facebookAdA;

    // True when the ad to show is the one loaded by loadInterstitial (shown right after loading)
    private static boolean showAfterLoad;

    /**
     * Unity placement and game id of each slot, split from an ad unit id of the form
     * "gameId#placement". They are reset to empty before every Unity load.
     */
    public static String unityPlacementB = "";

    public static String unityPlacementA = "";

    public static String unityGameIdA = "";

    public static String unityGameIdB = "";

    /**
     * Network type strings read once by init. The load, ready, show and destroy methods all test
     * networkType against them in the order admob, facebook, unity, so if two strings are equal
     * the earlier network wins.
     */
    private static String admobType;

    private static String facebookType;

    private static String unityType;

    private static String networkType;

    /**
     * Shared preferences handle. Nearly every method reassigns it from the current activity, and
     * the callbacks use whatever value it holds when they fire.
     */
    private static SharedPreferences prefs;

    /**
     * Number of loads since init, counting both slots. isAdReady reports false while it is zero.
     */
    private static int loadCount;

    private static String requestCodeDefault;

    /**
     * Lowercases the value, so "AdMob" and "admob" select the same network. The stored type
     * strings are compared exactly as they were read. A null argument throws NullPointerException.
     */
    public static void setNetworkType(String networkType) {
        AdManager.networkType = networkType.toLowerCase();
    }

    /**
     * Set to "-" by init. Removing it turns java.sql.Date's yyyy-mm-dd text into yyyymmdd, which
     * gives one set of counter keys per calendar day.
     */
    private static String separator;

    private static String empty;

    /**
     * Suffix read from the "printed" preference and appended to error logs and toasts.
     */
    private static String errorTag;



    /**
     * Reads every setting on the first call only, because facebookType then holds a non-null
     * string (getString falls back to empty), so later calls with other activities do nothing.
     * Integer.parseInt throws NumberFormatException when the stored request code is not a number,
     * for example when both "dutch" and "encore" are missing and the fallback is empty.
     */
    public static void init(Activity activity) {

        if (facebookType == null) {

            prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

            loadCount = 0;

            empty = "";

            errorTag = prefs.getString("printed", empty);

            requestCodeDefault = prefs.getString("encore", empty);

            facebookType = prefs.getString("converting", empty);

            admobType = prefs.getString("create", empty);

            unityType = prefs.getString("coconut", empty);

            activityRequestCode = Integer.parseInt(prefs.getString("dutch", requestCodeDefault));

            separator = "-";
        }

    }

    /**
     * Returns today's impression count for the key, or 0 if none was stored. The key is "fungi" +
     * yyyymmdd + key, so each day starts again from 0. It relies on init having set separator.
     */
    public static long getImpressions(Activity activity, String key) {

        String prefKey = "fungi" + new Date(System.currentTimeMillis()).toString().replace(separator, empty) + key;

        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        return prefs.getLong(prefKey, 0);
    }

    /**
     * Returns today's click count for the key, read from "jalil" + yyyymmdd + key. These counters
     * are incremented by the click callbacks of both load methods.
     */
    public static long getClicks(Activity activity, String key) {

        String prefKey = "jalil" + new Date(System.currentTimeMillis()).toString().replace(separator, empty) + key;

        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        return prefs.getLong(prefKey, 0);
    }


    // Counts calls per key; allows an ad after afterCount calls, then every stepCount calls, while below maxCount
    public static Boolean shouldShowAd(Activity activity, String key, Long afterCount, Long stepCount, Long maxCount) {

        // Example with afterCount 2, stepCount 3 and maxCount 5: calls 1 and 2 return false, and
        // calls 3, 6 and 9 return true while the "wanna" count stays below 5. A stepCount of 0
        // makes the long remainder throw ArithmeticException.
        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        String prefKey = "cardinals" + key;
        // This call counter never resets by date and is saved before the decision, so calls that
        // return false also advance it.
        Long loadCount = prefs.getLong(prefKey, 0) + 1;

        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putLong(prefKey, loadCount);
        prefEditor.apply();

        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);
        // The cap is compared against the stored "wanna"+key value, not the daily "fungi"
        // impression counters.
        Long impressions = prefs.getLong("wanna" + key, 0);

        // Zero on the first call after afterCount is passed, so that call qualifies, and every
        // stepCount-th call after it also qualifies.
        Long step = loadCount - afterCount - 1;
        if(loadCount > afterCount && step % stepCount == 0 && impressions < maxCount) {

            return true;
        }

        return false;
    }

    /**
     * The A slot loads an interstitial and shows it as soon as it arrives: each network's load
     * callback goes through showAfterLoadAd.
     */
    public static void loadInterstitial(final String adUnitID, Activity activity, final Long delay, final String placementID) {

        // The catch block reads prefs, so it is refreshed before anything in the try can throw.
        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        try {
            // These statics are shared with the callbacks below and with showAfterLoadAd, so a
            // newer load overwrites what an older ad's callbacks will see.
            AdManager.hostActivity = activity;
            AdManager.toastContext = activity;
            AdManager.placement = placementID;
            AdManager.lastPlacement = placementID;



            loadCount++ ;

            // If networkType is null because setNetworkType was never called, this throws and the
            // catch below only logs it.
            if(networkType.equals(admobType)) {

                admobAdA = new com.google.android.gms.ads.InterstitialAd(activity);
                admobAdA.setAdUnitId(adUnitID);

                adRequest = new AdRequest.Builder().build();

                admobAdA.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // The load callback shows the ad right away. showAfterLoadAd sets
                        // showAfterLoad so that showLoadedAd picks this slot's ad.
                        if (admobAdA != null) {
                            showAfterLoadAd(hostActivity, delay, placementID);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Failures are printed with the errorTag suffix. A toast is shown only
                        // when the "zayd" preference is true.
                        System.out.println(errorCode + AdManager.errorTag);

                        if (prefs.getBoolean("zayd", false)) {
                            Toast.makeText(toastContext, errorCode + AdManager.errorTag, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        // A click that leaves the app adds one to two daily counters: one for the
                        // slot's event key and one for the key stored under "rotating". Both are
                        // written in a single apply.
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();

                        String prefKey = "jalil" + dateString.replace(separator, empty) + placement;
                        Long clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                        clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefEditor.apply();

                        // Rereads prefs through hostActivity so later callbacks use that
                        // activity's handle.
                        prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobAdA.loadAd(adRequest);
            }

            else if(networkType.equals(facebookType)) {

                // The Facebook ad is keyed by the ad unit id as its placement id. Its onAdLoaded
                // shows the ad immediately, the same way the AdMob branch does.
                facebookAdA = new InterstitialAd(activity , adUnitID);
                facebookAdA.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("zayd", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        if (facebookAdA != null) {
                            showAfterLoadAd(hostActivity, delay, placementID);
                        }
                    }

                    // A Facebook click updates the same pair of daily click counters as the AdMob
                    // leave-application callback.
                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();

                        String prefKey = "jalil" + dateString.replace(separator, empty) + placement;
                        Long clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                        clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefEditor.apply();

                        prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                facebookAdA.loadAd();
            }

            else if(networkType.equals(unityType)) {

                // The id must contain exactly one "#". For example, "123#video" gives game id
                // "123" and placement "video", while "a#b#c" yields three tokens and falls to the
                // else branch below.
                String[] tokens = adUnitID.split("#");

                unityGameIdA = "";
                unityPlacementA = "";

                if(tokens.length == 2) {
                    unityGameIdA = tokens[0];
                    unityPlacementA = tokens[1];

                    // A listener is registered only when the placement is not ready yet. If it is
                    // already ready, this call neither registers a listener nor shows anything.
                    if(!UnityAds.isReady(unityPlacementA)) {

                        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // Ready events arrive for every placement of the game, so only
                                // this slot's placement triggers the show.
                                if(s.equals(unityPlacementA)) {
                                    showAfterLoadAd(hostActivity, delay, placementID);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // Both a COMPLETED and an ERROR finish add one to the two daily
                                // click counters. A SKIPPED finish changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();

                                    String prefKey = "jalil" + dateString.replace(separator, empty) + placement;
                                    Long clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                                    clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                                }

                                else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();

                                    String prefKey = "jalil" + dateString.replace(separator, empty) + placement;
                                    Long clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                                    clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);

                                if (prefs.getBoolean("zayd", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                        // The last argument puts Unity Ads into test mode whenever the "zayd"
                        // preference is true.
                        UnityAds.initialize(hostActivity, unityGameIdA, unityAdsListener, prefs.getBoolean("zayd", false));
                    }

                }

                else {
                    // A malformed Unity id only produces a toast of the "maestro" string, and only
                    // when "zayd" is true.
                    if (prefs.getBoolean("zayd", false)) {
                        Toast.makeText(toastContext, prefs.getString("maestro", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        }

        catch (Exception e) {

            // Any exception from the load, including a missing networkType, is swallowed here
            // after printing.
            System.out.println(e.getMessage());

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the slot B ad without showing it. Its load callbacks are empty, so the caller must
     * poll isAdReady and then call showAd. Clicks are credited to placement2 rather than
     * placement.
     */
    public static void loadInterstitialWithLogging(String adUnitID, Activity activity, String eventKey) {

        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        try {
            AdManager.hostActivity = activity;
            AdManager.toastContext = activity;
            // Slot B keeps its own event key, so the two slots' click counters stay separate even
            // when both are loaded.
            AdManager.placement2 = eventKey;
            AdManager.lastPlacement = eventKey;

            loadCount++;

            if (networkType.equals(admobType)) {

                admobAdB = new com.google.android.gms.ads.InterstitialAd(activity);
                admobAdB.setAdUnitId(adUnitID);

                adRequest = new AdRequest.Builder().build();

                admobAdB.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Errors from this slot go to the Android log under the "multicast" tag
                        // instead of standard output.
                        Log.e("multicast", errorCode + AdManager.errorTag);

                        if (prefs.getBoolean("zayd", false)) {
                            Toast.makeText(toastContext, errorCode + AdManager.errorTag, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();

                        String prefKey = "jalil" + dateString.replace(separator, empty) + placement2;
                        Long clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                        clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefEditor.apply();

                        prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobAdB.loadAd(adRequest);
            } else if (networkType.equals(facebookType)) {

                facebookAdB = new InterstitialAd(activity, adUnitID);
                facebookAdB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("multicast", adError.getErrorMessage() + AdManager.errorTag);

                        if (prefs.getBoolean("zayd", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();

                        String prefKey = "jalil" + dateString.replace(separator, empty) + placement2;
                        Long clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                        clickCount = prefs.getLong(prefKey, 0);
                        prefEditor.putLong(prefKey, ++clickCount);

                        prefEditor.apply();

                        prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                facebookAdB.loadAd();
            }

            else if (networkType.equals(unityType)) {

                // Uses the same "gameId#placement" format as slot A. A malformed id leaves the
                // slot B Unity ids empty, with no toast, because the else below belongs to the
                // network choice.
                String[] tokens = adUnitID.split("#");

                unityGameIdB = "";
                unityPlacementB = "";

                if (tokens.length == 2) {

                    unityGameIdB = tokens[0];
                    unityPlacementB = tokens[1];

                    if (!UnityAds.isReady(unityPlacementB)) {

                        // The ready callback is empty: readiness is checked later by isAdReady
                        // through UnityAds.isReady.
                        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // Same click accounting as slot A's Unity listener, but credited
                                // to placement2.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();

                                    String prefKey = "jalil" + dateString.replace(separator, empty) + placement2;
                                    Long clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                                    clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();

                                    String prefKey = "jalil" + dateString.replace(separator, empty) + placement2;
                                    Long clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefKey = "jalil" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
                                    clickCount = prefs.getLong(prefKey, 0);
                                    prefEditor.putLong(prefKey, ++clickCount);

                                    prefEditor.apply();

                                    prefs = hostActivity.getSharedPreferences("tear", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);

                                if (prefs.getBoolean("zayd", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                        // Initialization runs only while the placement is not ready, and test mode
                        // follows the "zayd" preference.
                        UnityAds.initialize(hostActivity, unityGameIdB, unityAdsListener, prefs.getBoolean("zayd", false));
                    }
                }
            } else {
                // Reached only when networkType matches none of the three type strings.
                if (prefs.getBoolean("zayd", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("tear", Context.MODE_PRIVATE).getString("maestro", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {

            System.out.println(e.getMessage());

            Log.e("multicast", e.getMessage() + AdManager.errorTag);

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reports whether the slot B ad can be shown to this activity. It needs a prior load, the same
     * activity class as the loader (compared by local class name, so a new instance of that class
     * passes), a nonzero loadCount, and a loaded ad from the selected network.
     */
    public static boolean isAdReady(Activity activity) {

        if (hostActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName()))
        {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            }

            if (networkType.equals(admobType)) {

                if (admobAdB == null) {
                    return false;
                }

                return admobAdB.isLoaded();
            } else if (networkType.equals(facebookType)) {

                if (facebookAdB == null) {
                    return false;
                }

                return facebookAdB.isAdLoaded();
            } else  if (networkType.equals(unityType)) {
                // The Unity branch also clears slot A's Unity game id and placement before
                // checking slot B's placement.
                unityGameIdA = "";
                unityPlacementA = "";
                return UnityAds.isReady(unityPlacementB);
            } else {
                // With no matching network it returns false, and shows the "maestro" toast only
                // when "zayd" is true.
                if (prefs.getBoolean("zayd", false)) {
                    Toast.makeText(appContext, prefs.getString("maestro", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e){

            Log.e("multicast", e.getMessage() + AdManager.errorTag);

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return false;
        }
    }
    /**
     * Shows the slot B ad. Clearing showAfterLoad makes showLoadedAd pick the B objects, both for
     * an immediate show and for one deferred through onActivityResult.
     */
    public static void showAd(final Activity activity, final long delay, String eventKey) {


        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        showAfterLoad = false;

        try {

            AdManager.currentActivity = activity;
            AdManager.appContext = activity.getApplicationContext();


            // Showing from a different activity class than the loader is refused, with a toast of
            // the "bezel" string. If no load has run, hostActivity is null and the exception lands
            // in the catch.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName()))
            {
                if (prefs.getBoolean("zayd", false)) {
                    Toast.makeText(appContext, prefs.getString("bezel", empty), Toast.LENGTH_LONG).show();
                }

                return;
            }


            lastEventKey = eventKey;

            SharedPreferences.Editor prefEditor = prefs.edit();


            // The impression is counted before any ad is shown, under the event key and under the
            // "rotating" key, even if the ad later fails to display.
            String dateString = new Date(System.currentTimeMillis()).toString();
            String prefKey = "fungi" + dateString.replace(separator, empty) + eventKey;
            Long impressions = prefs.getLong(prefKey, 0);
            prefEditor.putLong(prefKey, ++impressions);

            prefKey = "fungi" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
            impressions = prefs.getLong(prefKey, 0);
            prefEditor.putLong(prefKey, ++impressions);

            prefEditor.apply();

            prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

            // A nonzero delay starts believers with the delay in "laksh" and the "shriranga"
            // string. The ad is shown only when that activity returns RESULT_OK with the matching
            // request code.
            if (delay != 0) {

                Intent intent = new Intent(appContext, believers.class);
                intent.putExtra("laksh", delay);
                intent.putExtra("shriranga", prefs.getString("shriranga", empty));
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showLoadedAd();
            }

        } catch (Exception e) {

            Log.e("multicast", e.getMessage() + AdManager.errorTag);

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the slot A ad from slot A's load callbacks. Setting showAfterLoad steers showLoadedAd
     * to the A objects. Impressions are counted the same way as in showAd.
     */
    public static void showAfterLoadAd(Activity activity, final long delay, String eventKey) {


        prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

        showAfterLoad = true;

        try {

            lastEventKey = eventKey;

            SharedPreferences.Editor prefEditor = prefs.edit();


            String dateString = new Date(System.currentTimeMillis()).toString();
            String prefKey = "fungi" + dateString.replace(separator, empty) + eventKey;
            Long impressions = prefs.getLong(prefKey, 0);
            prefEditor.putLong(prefKey, ++impressions);

            prefKey = "fungi" + dateString.replace(separator, empty) + prefs.getString("rotating", empty);
            impressions = prefs.getLong(prefKey, 0);
            prefEditor.putLong(prefKey, ++impressions);

            prefEditor.apply();

            prefs = activity.getSharedPreferences("tear", Context.MODE_PRIVATE);

            if (delay != 0) {

                // On the delayed path only, the "lakshmigopal" string is copied into "cheques"
                // before believers starts. showLoadedAd overwrites "cheques" again right before
                // the ad appears.
                prefs.edit().putString("cheques", prefs.getString("lakshmigopal", empty)).apply();

                // Callbacks can arrive after the user moves on, so this path starts believers from
                // the stored loading activity, not from a caller-supplied one.
                Intent intent = new Intent(toastContext, believers.class);
                intent.putExtra("laksh", delay);
                intent.putExtra("shriranga", prefs.getString("shriranga", empty));
                hostActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showLoadedAd();
            }



        } catch (Exception e) {

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases the ads of the current network. AdMob ads are only dereferenced, while Facebook ads
     * are destroyed but their references are kept. A null networkType returns early so this can
     * run before setup.
     */
    public static void destroyAds(Activity activity) {

        try {

            if (networkType == null) {
                return;
            }

            if (networkType.equals(admobType)) {

                if (admobAdB != null) {

                    admobAdB = null;
                }

                if (admobAdA != null) {

                    admobAdA = null;
                }

            } else if (networkType.equals(facebookType)) {

                if (facebookAdB != null) {

                    facebookAdB.destroy();
                }

                if (facebookAdA != null) {

                    facebookAdA.destroy();
                }

            }  else  if (networkType.equals(unityType)) {
                // Nothing to release for Unity Ads
            } else {
                if (prefs.getBoolean("zayd", false)) {
                    Toast.makeText(activity, prefs.getString("maestro", empty), Toast.LENGTH_LONG).show();
                }
            }
        }

        catch (Exception e) {

            Log.e("multicast", e.getMessage());

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Has to be forwarded from the host activity's own onActivityResult. A cancelled result or a
     * different request code means the deferred ad is never shown.
     */
    static void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (requestCode == activityRequestCode && responseCode == Activity.RESULT_OK) {

            showLoadedAd();
        }

    }

    /**
     * Shows the loaded ad of the slot chosen by showAfterLoad. It relies on prefs, networkType and
     * the Unity placements already set by an earlier load and show. A null ad object shows
     * nothing.
     */
    static  void showLoadedAd() {


        try {

            // The "presently" string is copied into "cheques" immediately before each show call.
            String prefKey = prefs.getString("presently", empty);

            if (networkType.equals(admobType)) {

                if(showAfterLoad) {
                    if (admobAdA != null) {

                        prefs.edit().putString("cheques", prefKey).apply();
                        admobAdA.show();
                    }
                }

                else {
                    if (admobAdB != null) {
                        prefs.edit().putString("cheques", prefKey).apply();
                        admobAdB.show();
                    }
                }

            } else if (networkType.equals(facebookType)) {

                if(showAfterLoad) {
                    if (facebookAdA != null) {

                        prefs.edit().putString("cheques", prefKey).apply();
                        facebookAdA.show();
                    }
                }

                else {
                    if (facebookAdB != null) {
                        prefs.edit().putString("cheques", prefKey).apply();
                        facebookAdB.show();
                    }
                }

            } else if (networkType.equals(unityType)) {

                // Unity is shown without checking readiness. The placement string alone, A or B,
                // selects the ad.
                if(showAfterLoad) {

                    prefs.edit().putString("cheques", prefKey).apply();
                    UnityAds.show(hostActivity, unityPlacementA);
                }

                else {
                    prefs.edit().putString("cheques", prefKey).apply();
                    UnityAds.show(hostActivity, unityPlacementB);
                }

            }

            else {

                if (prefs.getBoolean("zayd", false)) {
                    Toast.makeText(appContext, prefs.getString("maestro", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {

            // Exceptions from a show are logged under "multicast" and shown as a toast only when
            // "zayd" is true.
            Log.e("multicast", e.getMessage());

            if (prefs.getBoolean("zayd", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}

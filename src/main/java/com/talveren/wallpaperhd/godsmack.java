package com.talveren.wallpaperhd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class godsmack extends Activity {

    private InterstitialAd interstitialAd;
    long prevCount, clicks, sweatCount, launches, neelCount, noelCount, attempts, resumeCount;
    String alternateMarketMode, marketMode, pinesValue, homicideValue, versesValue, detectionValue, billValue, shaftValue, disclosureValue;
    String countdownMarker, openAdKey, adShownMarker, printedValue, marketMarker, teesValue, buttonAdKey, mainScreenMarker, totalAdKey;
    String fallbackUrlPrefix, marketUrlPrefix, storePackage, viewUrlPrefix, overviewValue, defaultFlags;
    SharedPreferences prefs;
    Button installsButton, secondButton;
    SharedPreferences.Editor editor;
    limousine config;
    int flags;

    class ButtonClickListener implements View.OnClickListener {
        limousine remoteConfig;
        final godsmack activity;

        ButtonClickListener(godsmack activity) {
            this.activity = activity;
            remoteConfig = new Gson().fromJson(prefs.getString("publ",""), limousine.class);
            if(remoteConfig == null) remoteConfig = new limousine();
        }

        @Override
        public void onClick(View v) {
            if(AdManager.getImpressions(activity, totalAdKey) == 0 && activity.clicks < 1 && activity.attempts < 5) {
                try {
                    openAppPage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("kirsten", 1 + activity.prefs.getLong("kirsten", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("tear", MODE_PRIVATE);
                    activity.clicks++;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else if ((activity.prevCount + activity.sweatCount) % 2L == 0L && remoteConfig.shoreline.toLowerCase().equals(alternateMarketMode) || remoteConfig.shoreline.toLowerCase().equals(marketMode)) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(marketUrlPrefix + activity.prefs.getString("theirs", "")));
                intent.addFlags(flags);
                try {
                    getSharedPreferences("tear", MODE_PRIVATE).edit().putString("cheques", marketMarker).apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                activity.startActivity(new Intent(activity, sexual.class));
            }
        }
    }

    class WallpaperClickListener implements View.OnClickListener {
        final godsmack activity;

        WallpaperClickListener(godsmack activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            limousine remoteConfig = new Gson().fromJson(prefs.getString("publ",""), limousine.class);
            if(remoteConfig == null) remoteConfig = new limousine();
            if(remoteConfig.definitive32 == null)
            {
                remoteConfig.definitive32 = "";
            }
            purnanada adSpec = new purnanada(remoteConfig.definitive32);

            if (AdManager.getImpressions(activity, buttonAdKey) < adSpec.impressionLimit && AdManager.getClicks(activity, buttonAdKey) < adSpec.clickLimit && prefs.getLong("kirsten",0)<1 && prefs.getBoolean("cover", false) && AdManager.shouldShowAd(activity, buttonAdKey, adSpec.afterCount, adSpec.stepCount, adSpec.maxCount)) {
                if (AdManager.isAdReady(activity)) {
                    AdManager.showAd(activity, adSpec.showDelay,  buttonAdKey);
                } else {
                    activity.finish();
                }
            } else {

                activity.finish();
            }


        }
    }

    class FinishClickListener implements View.OnClickListener {


        final godsmack activity;

        FinishClickListener(godsmack activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    // Creates main screen
    protected void onCreate(Bundle savedInstanceState) {

        // Load necessary values from shared preferences
        // get shared preferences
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        config = new limousine();
        prefs = getSharedPreferences("tear", MODE_PRIVATE);

        mainScreenMarker = prefs.getString("magician", "");
        openAdKey = prefs.getString("serenity", "");
        buttonAdKey = prefs.getString("reflector", "");
        countdownMarker = prefs.getString("lakshmigopal", "");

        adShownMarker = prefs.getString("presently", "");
        marketMarker = prefs.getString("plant", "");
        totalAdKey = prefs.getString("rotating", "");
        alternateMarketMode = prefs.getString("treatments", "");
        marketMode = prefs.getString("hits", "");
        storePackage = prefs.getString("escorts", "");
        pinesValue = "";
        printedValue = prefs.getString("printed", "");
        homicideValue = prefs.getString("homicide", "");
        versesValue = prefs.getString("undertaken", "");
        detectionValue = prefs.getString("bestiality", "");
        billValue = prefs.getString("florist", "");

        shaftValue = prefs.getString("takshak", "");
        disclosureValue = prefs.getString("disclosure", "");
        viewUrlPrefix = prefs.getString("loknath", "");
        fallbackUrlPrefix = prefs.getString("coward", "");
        marketUrlPrefix = prefs.getString("brunette", "");
        overviewValue = prefs.getString("titus", "");
        defaultFlags = prefs.getString("subsidiary", "");
        teesValue = prefs.getString("faroe", "");
        flags = Integer.parseInt(prefs.getString("surrender", defaultFlags));
        getSharedPreferences("tear", MODE_PRIVATE).edit().putString("cheques",  mainScreenMarker).apply();

        // JSON -> Object
        limousine remoteConfig = new Gson().fromJson(prefs.getString("publ",""), limousine.class);
        if(remoteConfig == null) remoteConfig = new limousine();

        // Load essential data
        prevCount = prefs.getLong("ghost", 0);
        sweatCount = prefs.getLong("sweat", 0);
        launches = prefs.getLong("beacon", 0);
        neelCount = prefs.getLong("watts",0);
        noelCount = prefs.getLong("featuring",0);
        clicks = prefs.getLong("kirsten",0);
        attempts = prefs.getLong("abandon", 0);

        setContentView(R.layout.alexandre);

        // initialize UI elements
        installsButton = findViewById(R.id.installs);
        installsButton.setText(prefs.getString("haridas", ""));
        secondButton = findViewById(R.id.nite);
        secondButton.setText(prefs.getString("rancho",""));
        installsButton.setOnClickListener(new ButtonClickListener(this));
        secondButton.setOnClickListener(new WallpaperClickListener(this));
        Button closeButton = findViewById(R.id.orgy);
        RatingBar ratingBar = findViewById(R.id.soon);
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new FinishClickListener(this));

        if(remoteConfig.definitive31 == null) {
            remoteConfig.definitive31 = "";
        }
        boolean showOpenAd = false;
        AdManager.init(this);
        purnanada adSpec = new purnanada(remoteConfig.definitive31);
        if (AdManager.getImpressions(this, openAdKey) < adSpec.impressionLimit && AdManager.getClicks(this, openAdKey) < adSpec.clickLimit && prefs.getLong("kirsten",0)<1 && prefs.getBoolean("cover", false) && AdManager.shouldShowAd(this, openAdKey, adSpec.afterCount, adSpec.stepCount, adSpec.maxCount)) {
            showOpenAd = true;
        }

        if (AdManager.getImpressions(this, totalAdKey) == 0 && !showOpenAd && clicks < 1 && attempts < 5) {
            TextView messageView = findViewById(R.id.border);
            messageView.setText(prefs.getString("resting", ""));
            ratingBar.setVisibility(View.VISIBLE);
            remoteConfig = new Gson().fromJson(prefs.getString("publ",""), limousine.class);
            if(remoteConfig == null) remoteConfig = new limousine();
            if(remoteConfig.definitive32 == null)
            {
                remoteConfig.definitive32 = "";
            }

            // hide the second button and centre the install button
            if (((!prefs.getBoolean("cover", false) || AdManager.getImpressions(this, totalAdKey) == 0) && prevCount + sweatCount > remoteConfig.istanbul && remoteConfig.titten.equals(teesValue))  || launches + neelCount > 15L  && prevCount + sweatCount > 1) {
                secondButton = findViewById(R.id.nite);
                secondButton.setVisibility(View.GONE);
                installsButton = findViewById(R.id.installs);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)installsButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                installsButton.setLayoutParams(params);
                editor = prefs.edit();
                editor.putLong("abandon", prefs.getLong("abandon",0)+1);
                editor.apply();
                prefs = getSharedPreferences("tear", MODE_PRIVATE);
                attempts++;
            }
        }
        else {
            TextView messageView = findViewById(R.id.border);
            messageView.setText(prefs.getString("artistic", ""));
        }

        TextView textView = findViewById(R.id.cedar);
        textView.setText(prefs.getString("devaj",""));
        textView = findViewById(R.id.basketball);
        textView.setText(prefs.getString("dating",""));
        if (showOpenAd) {
            AdManager.setNetworkType(adSpec.networkType);
            AdManager.loadInterstitial(adSpec.adUnitId, this, adSpec.showDelay,openAdKey);
        }

        if(remoteConfig.definitive32 == null)
        {
            remoteConfig.definitive32 = "";
        }
        purnanada adSpec2 = new purnanada(remoteConfig.definitive32);
        if (!(AdManager.getImpressions(godsmack.this, buttonAdKey) < adSpec2.impressionLimit  && AdManager.getClicks(godsmack.this, buttonAdKey) < adSpec2.clickLimit && prefs.getLong("kirsten",0)<1  && prefs.getBoolean("cover", false))) {

        } else {
            AdManager.setNetworkType(adSpec2.networkType);
            AdManager.loadInterstitialWithLogging(adSpec2.adUnitId, this, buttonAdKey);
        }

    }

    protected void onDestroy() {
        getSharedPreferences("tear", MODE_PRIVATE).edit().putString("cheques", mainScreenMarker).apply();
        super.onDestroy();
    }

    protected void onResume() {

        super.onResume();
        resumeCount++;
        if(resumeCount > 1)
        {
            boolean sameActivity = false;
            if(resumeCount>1) {if(getSharedPreferences("tear", MODE_PRIVATE).getString("cheques","").equals(countdownMarker)) {
                sameActivity = true;
            } else if(getSharedPreferences("tear", MODE_PRIVATE).getString("cheques","").equals(adShownMarker)) {  if(!AdManager.lastEventKey.equals(openAdKey)) { AdManager.lastEventKey.equals(buttonAdKey); sameActivity = false; } else { sameActivity = true; } } else if(getSharedPreferences("tear", MODE_PRIVATE).getString("cheques","").equals(mainScreenMarker)) { sameActivity = true; } else { sameActivity = false;}

        }
            else sameActivity = false;
            if(sameActivity) {

                limousine remoteConfig = new Gson().fromJson(prefs.getString("publ",""), limousine.class);
                if(remoteConfig == null) remoteConfig = new limousine();
                if(remoteConfig.definitive32 == null)
                {
                    remoteConfig.definitive32 = "";
                }
                purnanada adSpec = new purnanada(remoteConfig.definitive32);
                if (AdManager.getImpressions(this, buttonAdKey) < adSpec.impressionLimit && AdManager.getClicks(this, buttonAdKey) < adSpec.clickLimit && prefs.getLong("kirsten",0)<1 && prefs.getBoolean("cover", false)) {

                    if (AdManager.isAdReady(this)) {
                        if(!AdManager.lastPlacement.equals(buttonAdKey)) {
                            AdManager.destroyAds(this);
                            AdManager.setNetworkType(adSpec.networkType);
                            AdManager.loadInterstitialWithLogging(adSpec.adUnitId, this, buttonAdKey);
                        } } else {
                        AdManager.setNetworkType(adSpec.networkType);
                        AdManager.loadInterstitialWithLogging(adSpec.adUnitId, this, buttonAdKey);
                    }
                }
            }
            if(!sameActivity) {
                getSharedPreferences("tear", MODE_PRIVATE).edit().putString("cheques", mainScreenMarker).apply();
finish();
            }
            else {

                getSharedPreferences("tear", MODE_PRIVATE).edit().putString("cheques", mainScreenMarker).apply();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        AdManager.onActivityResult(requestCode, resultCode, data);
    }
    public void openAppPage(Context context, String app) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(viewUrlPrefix + app));
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : activities) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {
                installed = true;
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                break;
            }
        }
        if (!installed) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackUrlPrefix + app));
            context.startActivity(intent);
        }
    }

}

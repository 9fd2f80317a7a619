package com.talveren.wallpaperhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Shows eight items whose titles come from the "tear" preferences, and each image opens a stored
 * link through openAppPage.
 */
public class sexual extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String empty, screenMarker, adKey, viewUrlPrefix;
	String storePackage,  fallbackUrlPrefix, marketUrlPrefix, shareType, overview, refundable; 

	/**
	 * Does the same as the button with id tasks: closes this screen.
	 */
	public void exits(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstgov);
		Button backButton = findViewById(R.id.tasks);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Every key read below falls back to an empty string when it is missing.
		prefs = getSharedPreferences("tear", MODE_PRIVATE);
		empty = "";
		screenMarker = prefs.getString("genome", empty);
		adKey = prefs.getString("truste", empty);
		viewUrlPrefix = prefs.getString("loknath", empty);
		fallbackUrlPrefix = prefs.getString("coward", empty);
		marketUrlPrefix = prefs.getString("brunette", empty);
		overview = prefs.getString("titus", empty);
		storePackage = prefs.getString("escorts", empty);
		shareType = prefs.getString("boss", empty);
		refundable = prefs.getString("upgrading", empty);
		// Every time the screen opens, the "genome" value is copied to "cheques" in the same
		// "tear" file; apply writes it in the background.
		SharedPreferences.Editor wr = getSharedPreferences("tear", MODE_PRIVATE).edit();
		wr.putString("cheques", screenMarker).apply();

		String title1 = prefs.getString("tickboxes", empty);
		TextView mar1 = findViewById(R.id.hides);
		mar1.setText(title1);
		String des1 = prefs.getString("hamilton", empty);		
		TextView tex1 = findViewById(R.id.petersen);
		tex1.setText(des1);
		// This one "less" value is shown beside all eight items.
		String rate1 = prefs.getString("less", empty);
		ImageView im1 = findViewById(R.id.flyer);
		TextView tex1_1 = findViewById(R.id.subbarao);
		tex1_1.setText(rate1);
		// The link key is read when the image is tapped, not here, so a value stored after this
		// screen opens is still used.
		im1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("modeled", empty));
			}
		});

		String title2 = prefs.getString("toys", empty);
		TextView mar2 = findViewById(R.id.captures);
		mar2.setText(title2);
		ImageView im2 = findViewById(R.id.rice);
		TextView tex2_1 = findViewById(R.id.anchor);
		tex2_1.setText(rate1);		
		im2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("revolt", empty));
			}
		});

		String title3 = prefs.getString("roberts", empty);
		TextView mar3 = findViewById(R.id.passage);
		mar3.setText(title3);
		ImageView im3 = findViewById(R.id.thrive);
		TextView tex3_1 = findViewById(R.id.developing);
		tex3_1.setText(rate1);
		im3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("planet", empty));
			}
		});

		String title4 = prefs.getString("arrival", empty);
		TextView mar4 = findViewById(R.id.surfer);
		mar4.setText(title4);
		ImageView im4 = findViewById(R.id.magan);
		TextView tex4_1 = findViewById(R.id.commute);
		tex4_1.setText(rate1);
		im4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("scan", empty));
			}
		});

		String title5 = prefs.getString("specify", empty);
		TextView mar5 = findViewById(R.id.amitiyoti);
		mar5.setText(title5);
		ImageView im5 = findViewById(R.id.opposing);
		TextView tex5_1 = findViewById(R.id.nightwish);
		tex5_1.setText(rate1);
		im5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("prose", empty));
			}
		});

		String title6 = prefs.getString("hitchcock", empty);
		TextView mar6 = findViewById(R.id.dozen);
		mar6.setText(title6);
		ImageView im6 = findViewById(R.id.dependence);
		TextView tex6_1 = findViewById(R.id.manuscript);
		tex6_1.setText(rate1);
		im6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("suspicious", empty));
			}
		});

		String title7 = prefs.getString("devadas", empty);
		TextView mar7 = findViewById(R.id.saipraasad);
		mar7.setText(title7);
		ImageView im7 = findViewById(R.id.hatchback);
		TextView tex7_1 = findViewById(R.id.restore);
		tex7_1.setText(rate1);
		im7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("boone", empty));
			}
		});

		String title8 = prefs.getString("casinos", empty);
		TextView mar8 = findViewById(R.id.arranging);
		mar8.setText(title8);
		ImageView im8 = findViewById(R.id.olds);
		TextView tex8_1 = findViewById(R.id.dunlop);
		tex8_1.setText(rate1);
		im8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppPage(sexual.this, prefs.getString("alerts", empty));
			}
		});

          
		RelativeLayout mainLayout = findViewById(R.id.mainLL);
		mainLayout.setBackgroundColor(Color.BLACK); 

		String promoJson = prefs.getString("publ", empty);
		Gson gson = new Gson();
		limousine remoteConfig = gson.fromJson(promoJson,limousine.class);    
		// Gson reads a missing "publ" as null; it stands for a config with no ads.
		if(remoteConfig==null)
			remoteConfig = new limousine();
		// A null definitive41 is swapped for an empty string so purnanada is never built from
		// null.
		if(remoteConfig.definitive41==null)
			remoteConfig.definitive41 ="";
		// AdManager.init runs before any of the AdManager checks below.
		AdManager.init(sexual.this);
		purnanada adSpec = new purnanada(remoteConfig.definitive41);
		// The block below runs only when both AdManager checks fall under the limits from adSpec,
		// "kirsten" is still below 1 (a missing key reads as 0), "cover" is true (a missing key
		// reads as false) and AdManager.shouldShowAd agrees.
		if(AdManager.getImpressions(this,adKey) <  adSpec.impressionLimit && AdManager.getClicks(this, adKey) < adSpec.clickLimit &&
		   prefs.getLong("kirsten", 0) < 1 &&  prefs.getBoolean("cover",false) 
		   && AdManager.shouldShowAd(this, adKey, adSpec.afterCount, adSpec.stepCount, adSpec.maxCount )){
			AdManager.setNetworkType(adSpec.networkType);
			AdManager.loadInterstitial(adSpec.adUnitId, this, adSpec.showDelay, adKey );
		}	            
	}
         
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.breath, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_share) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The shared text is the "coward" value followed by this app's package name, and its
			// MIME type comes from "boss".
			intent.putExtra(Intent.EXTRA_TEXT,  fallbackUrlPrefix + getPackageName());
			intent.setType(shareType);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}    

	@Override
	protected void onPause() {
		super.onPause();
	}

	  
	@Override
	protected void onResume() {
		super.onResume();
	}

	// Opens the link in the app whose package is storePackage if it can handle it, otherwise via the fallback link
	public void openAppPage(Context context, String app) {	 
		// The primary link is the "loknath" prefix plus app; the fallback below uses the
		// "coward" prefix instead.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUrlPrefix+app));
		boolean installed = false;
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		// Only the first activity from the package in storePackage is started, and the task flags
		// are added only on that path.
		for (ResolveInfo resolveInfo : activities) {
			if (resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
				installed = true;
				String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
				String className = resolveInfo.activityInfo.name;
				ComponentName name = new ComponentName(packageName, className);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				context.startActivity(intent);
				break;
			}
		}

		//if the package was not found, open the fallback link instead
		if (!installed) {
			// This is a fresh intent, so it carries none of the flags from the loop above.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + app));
			context.startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are handed to AdManager.onActivityResult without calling super.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}
}

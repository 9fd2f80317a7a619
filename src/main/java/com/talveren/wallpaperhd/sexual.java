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
 * link through spend.
 */
public class sexual extends Activity {

	SharedPreferences kaviraj;
	SharedPreferences.Editor whereby;
	String pines, signage, madanagopala, handled;
	String formulated,  mailer, blush, pillar, overview, refundable; 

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
		Button privacy = (Button) findViewById(R.id.tasks);
		privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Mode 0 is MODE_PRIVATE, and every key read below falls back to an empty string when it
		// is missing.
		kaviraj = getSharedPreferences("tear", 0);
		pines = "";
		signage = kaviraj.getString("genome", pines);
		madanagopala = kaviraj.getString("truste", pines);
		handled = kaviraj.getString("loknath", pines);
		mailer = kaviraj.getString("coward", pines);
		blush = kaviraj.getString("brunette", pines);
		overview = kaviraj.getString("titus", pines);
		formulated = kaviraj.getString("escorts", pines);
		pillar = kaviraj.getString("boss", pines);
		refundable = kaviraj.getString("upgrading", pines);
		// Every time the screen opens, the "genome" value is copied to "cheques" in the same
		// "tear" file; apply writes it in the background.
		SharedPreferences.Editor wr = getSharedPreferences("tear", 0).edit();
		wr.putString("cheques", signage).apply();

		String title1 = kaviraj.getString("tickboxes", pines);
		TextView mar1 = (TextView) findViewById(R.id.hides);
		mar1.setText(title1);
		String des1 = kaviraj.getString("hamilton", pines);		
		TextView tex1 = (TextView)findViewById(R.id.petersen);
		tex1.setText(des1);
		// This one "less" value is shown beside all eight items.
		String rate1 = kaviraj.getString("less", pines);
		ImageView im1 = (ImageView)findViewById(R.id.flyer);
		TextView mar1_1 = (TextView) findViewById(R.id.subbarao);
		mar1_1.setText(rate1);
		// The link key is read when the image is tapped, not here, so a value stored after this
		// screen opens is still used.
		im1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("modeled", pines));
			}
		});

		String title2 = kaviraj.getString("toys", pines);
		TextView mar2 = (TextView) findViewById(R.id.captures);
		mar2.setText(title2);
		ImageView im2 = (ImageView)findViewById(R.id.rice);
		TextView tex2_1 = (TextView) findViewById(R.id.anchor);
		tex2_1.setText(rate1);		
		im2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("revolt", pines));
			}
		});

		String title3 = kaviraj.getString("roberts", pines);
		TextView mar3 = (TextView) findViewById(R.id.passage);
		mar3.setText(title3);
		ImageView im3 = (ImageView)findViewById(R.id.thrive);
		TextView tex3_1 = (TextView) findViewById(R.id.developing);
		tex3_1.setText(rate1);
		im3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("planet", pines));
			}
		});

		String title4 = kaviraj.getString("arrival", pines);
		TextView mar4 = (TextView) findViewById(R.id.surfer);
		mar4.setText(title4);
		ImageView im4 = (ImageView)findViewById(R.id.magan);
		TextView tex4_1 = (TextView) findViewById(R.id.commute);
		tex4_1.setText(rate1);
		im4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("scan", pines));
			}
		});

		String titlec5 = kaviraj.getString("specify", pines);
		TextView marc5 = (TextView) findViewById(R.id.amitiyoti);
		marc5.setText(titlec5);
		ImageView imc5 = (ImageView)findViewById(R.id.opposing);
		TextView texc5_1 = (TextView) findViewById(R.id.nightwish);
		texc5_1.setText(rate1);
		imc5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("prose", pines));
			}
		});

		String title6 = kaviraj.getString("hitchcock", pines);
		TextView mar6 = (TextView) findViewById(R.id.dozen);
		mar6.setText(title6);
		ImageView im6 = (ImageView)findViewById(R.id.dependence);
		TextView tex6_1 = (TextView) findViewById(R.id.manuscript);
		tex6_1.setText(rate1);
		im6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("suspicious", pines));
			}
		});

		String title7 = kaviraj.getString("devadas", pines);
		TextView mar7 = (TextView) findViewById(R.id.saipraasad);
		mar7.setText(title7);
		ImageView im7 = (ImageView)findViewById(R.id.hatchback);
		TextView tex7_1 = (TextView) findViewById(R.id.restore);
		tex7_1.setText(rate1);
		im7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("boone", pines));
			}
		});

		String title8 = kaviraj.getString("casinos", pines);
		TextView mar8 = (TextView) findViewById(R.id.arranging);
		mar8.setText(title8);
		ImageView im85 = (ImageView)findViewById(R.id.olds);
		TextView tex85_1 = (TextView) findViewById(R.id.dunlop);
		tex85_1.setText(rate1);
		im85.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spend(sexual.this, kaviraj.getString("alerts", pines));
			}
		});

          
		RelativeLayout rz = (RelativeLayout) findViewById(R.id.mainLL);
		rz.setBackgroundColor(Color.rgb(0, 0, 0)); 

		String promoJson = kaviraj.getString("publ", pines);
		Gson gson = new Gson();
		limousine mlist = gson.fromJson(promoJson,limousine.class);    
		// Gson reads a missing "publ" as null; it stands for a config with no ads.
		if(mlist==null)
			mlist = new limousine();
		// A null definitive41 is swapped for an empty string so purnanada is never built from
		// null.
		if(mlist.definitive41==null)
			mlist.definitive41 ="";
		// AdManager.init runs before any of the AdManager checks below.
		AdManager.init(sexual.this);
		purnanada up = new purnanada(mlist.definitive41);
		// The block below runs only when both AdManager checks fall under the limits from up,
		// "kirsten" is still below 1 (a missing key reads as 0), "cover" is true (a missing key
		// reads as false) and AdManager.shouldShowAd agrees.
		if(AdManager.getImpressions(this,madanagopala) <  up.impressionLimit && AdManager.getClicks(this, madanagopala) < up.clickLimit &&
		   kaviraj.getLong("kirsten", 0) < 1 &&  kaviraj.getBoolean("cover",false) 
		   && AdManager.shouldShowAd(this, madanagopala, up.afterCount, up.stepCount, up.maxCount )){
			AdManager.setNetworkType(up.networkType);
			AdManager.loadInterstitial(up.adUnitId, this, up.showDelay, madanagopala );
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
			intent.putExtra(Intent.EXTRA_TEXT,  mailer + getPackageName());
			intent.setType(pillar);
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

	// Opens the link in the app whose package is "formulated" if it can handle it, otherwise via the fallback link
	public void spend(Context cn, String appname) {	 
		// The primary link is the "loknath" prefix plus appname; the fallback below uses the
		// "coward" prefix instead.
		Intent id = new Intent("android.intent.action.VIEW", Uri.parse(handled+appname));
		boolean cv = false;
		PackageManager pm = cn.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(id, 0);
		// Only the first activity from the package in "formulated" is started, and the task flags
		// are added only on that path.
		for (ResolveInfo ro : list) {
			if (ro.activityInfo.applicationInfo.packageName.equals(formulated)) {
				cv = true;
				String packageName = ro.activityInfo.applicationInfo.packageName;
				String className = ro.activityInfo.name;
				ComponentName cName = new ComponentName(packageName, className);
				id.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				id.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				id.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				id.setComponent(cName);
				cn.startActivity(id);
				break;
			}
		}

		//if the package was not found, open the fallback link instead
		if (cv == false) {
			// This is a fresh intent, so it carries none of the flags from the loop above.
			id = new Intent("android.intent.action.VIEW", Uri.parse(mailer + appname));
			cn.startActivity(id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are handed to AdManager.onActivityResult without calling super.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}
}

package com.talveren.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class believers extends Activity {
    long millisInFuture;
    String message;
    Bundle extras;
    SharedPreferences prefs;
    String resultKey;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            millisInFuture = 0;
            message = "";
        } else {
            millisInFuture = extras.getLong("laksh");
            message = extras.getString("shriranga");
        }

        prefs = getSharedPreferences("tear", MODE_PRIVATE);
        resultKey = prefs.getString("prudent", "");
        prefs.edit().putString("cheques", prefs.getString("lakshmigopal", "")).apply();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Text shown centred on the screen
        textView.setText(message);
        // Size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        // Color
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        layout.addView(textView, params);
        setContentView(layout);
        if(millisInFuture > 0) {
            timer = new CountDownTimer(millisInFuture, millisInFuture) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent intent = new Intent();
                    intent.putExtra(resultKey, "");
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }.start();
        }
    }
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}

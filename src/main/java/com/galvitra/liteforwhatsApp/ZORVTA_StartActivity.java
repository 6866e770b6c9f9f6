/*
 * Offers two choices, opening either the number screen or the number-and-message screen, plus a
 * back button, and loads a banner ad from a ConsentSDK request. setLay sizes the top bar, the back
 * icon and the two buttons from the screen.
 */
package com.galvitra.liteforwhatsApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;

public class ZORVTA_StartActivity extends Activity implements View.OnClickListener {

    ImageView openByNumberBtn,msgByNumberBtn,back;
    AdView adView;
    RelativeLayout top;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Runs after setContentView because loadBanner looks up adView in that layout.
        loadBanner();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        top = findViewById(R.id.top);
        openByNumberBtn = findViewById(R.id.openByNumberBtn);
        openByNumberBtn.setOnClickListener(this);
        msgByNumberBtn = findViewById(R.id.msgByNumberBtn);
        msgByNumberBtn.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        setLay();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.openByNumberBtn:
                startActivity(new Intent(ZORVTA_StartActivity.this, ZORVTA_NumberActivity.class));
                break;
            case R.id.msgByNumberBtn:
                startActivity(new Intent(ZORVTA_StartActivity.this, ZORVTA_MsgActivity.class));
                break;
            case R.id.back:
                // Uses the activity's default back handling, which finishes this screen.
                onBackPressed();
                break;
        }
    }
    void setLay() {

        // The top bar spans the full width; its height scales 187 of a 1920 reference, so
        // 1280*187/1920 = 124 pixels on a 720x1280 screen.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels * 187 / 1920);
        top.setLayoutParams(rl);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        back.setLayoutParams(lp);
        // Both buttons share one params object. On 720x1280 that is 720*817/1080 = 544 by
        // 1280*169/1920 = 112 pixels.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 817 / 1080, getResources().getDisplayMetrics().heightPixels * 169 / 1920);
        openByNumberBtn.setLayoutParams(lp2);
        msgByNumberBtn.setLayoutParams(lp2);
    }
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        // The request is built by ConsentSDK, the same way as for the main screen's banner.
        adView.loadAd(ConsentSDK.getAdRequest(ZORVTA_StartActivity.this));
    }
}

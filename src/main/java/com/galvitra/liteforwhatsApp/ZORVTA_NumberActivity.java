/*
 * Lets the user type a phone number and opens its wa.me link to start a chat with no prefilled
 * text. It loads an interstitial in onCreate. On go, it shows that ad first when it is ready and
 * runs the number check and launch once the ad closes; otherwise it runs them at once. Back
 * finishes the screen and shows the interstitial if it has loaded. setLay scales the view sizes to
 * the screen.
 */
package com.galvitra.liteforwhatsApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class ZORVTA_NumberActivity extends Activity implements View.OnClickListener {

    ImageView back, goBtn;
    RelativeLayout top;
    LinearLayout layTxt;

    EditText moNumber;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Started before the views are bound so the ad has time to load before the first tap.
        loadInterstitial();
        top = findViewById(R.id.top);
        layTxt = findViewById(R.id.layTxt);
        moNumber = findViewById(R.id.moNumber);
        goBtn = findViewById(R.id.goBtn);
        goBtn.setOnClickListener(this);
        setLay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBtn:
                // The listener is set before show, so the check and launch wait for the ad to
                // close and read the field at that moment.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // Only an empty field is rejected here; any other text goes into the
                            // URL as typed.
                            if (TextUtils.isEmpty(moNumber.getText().toString())) {
                                Toast.makeText(ZORVTA_NumberActivity.this, "Enter Mobile Number With Country Code", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    String url = "https://wa.me/" + moNumber.getText().toString();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (Exception e) {
                                    Toast.makeText(ZORVTA_NumberActivity.this, "Install Whatsapp First...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    interstitialAd.show();
                } else if (TextUtils.isEmpty(moNumber.getText().toString())) {
                    Toast.makeText(ZORVTA_NumberActivity.this, "Enter Mobile Number With Country Code", Toast.LENGTH_SHORT).show();
                } else {
                    // Any exception from startActivity, such as no app being able to open the
                    // link, shows the install hint instead.
                    try {
                        String url = "https://wa.me/" + moNumber.getText().toString();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(ZORVTA_NumberActivity.this, "Install Whatsapp First...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    void setLay() {

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels * 187 / 1920);
        top.setLayoutParams(rl);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        back.setLayoutParams(lp);
        // layTxt takes RelativeLayout params centred in its parent, so its parent in
        // activity_number must be a RelativeLayout.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 894 / 1080, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layTxt.setLayoutParams(rlp);
        // On a 720x1280 screen the go button becomes 720*496/1080 = 330 by 1280*151/1920 = 100
        // pixels.
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 496 / 1080, getResources().getDisplayMetrics().heightPixels * 151 / 1920);
        goBtn.setLayoutParams(lp3);
    }
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(ZORVTA_NumberActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen, then shows a loaded ad with an empty listener. That replaces the
        // listener from onClick, so nothing launches after the ad closes.
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                }
            });
            interstitialAd.show();
        }
    }
}

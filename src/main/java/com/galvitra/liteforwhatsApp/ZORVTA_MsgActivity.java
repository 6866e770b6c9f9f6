/*
 * Lets the user type a phone number and a message, then opens a wa.me link that starts a chat with
 * that text prefilled. An interstitial starts loading in onCreate. Tapping go shows that ad first
 * when it is ready and runs the number check and launch after it closes; otherwise it runs them at
 * once. Back finishes the screen and then shows the interstitial if it has loaded. setLay scales
 * the view sizes to the screen.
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

public class ZORVTA_MsgActivity extends Activity implements View.OnClickListener {

    ImageView back, goBtn;
    RelativeLayout top;
    LinearLayout layTxt, msgLay;

    EditText moNumber, msgEdt;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Loaded early so the ad has time to be ready before the first tap on go.
        loadInterstitial();
        top = findViewById(R.id.top);
        layTxt = findViewById(R.id.layTxt);
        msgLay = findViewById(R.id.msgLay);

        moNumber = findViewById(R.id.moNumber);
        msgEdt = findViewById(R.id.msgEdt);
        goBtn = findViewById(R.id.goBtn);
        goBtn.setOnClickListener(this);
        // Called after every view it resizes has been looked up.
        setLay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBtn:
                // Both branches repeat the same check and launch. In the ad branch they run in
                // onAdClosed, so the fields are read as they are when the ad closes.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // Only an empty field is rejected; spaces or other characters pass
                            // unchanged into the URL.
                            if (TextUtils.isEmpty(moNumber.getText().toString())) {
                                Toast.makeText(ZORVTA_MsgActivity.this, "Enter Mobile Number With Country Code", Toast.LENGTH_SHORT).show();
                            } else {
                                // startActivity throws when no app can open the link, and any
                                // exception here shows the install hint.
                                try {
                                    String url = "https://wa.me/" + moNumber.getText().toString() + "/?text=" + Uri.encode(msgEdt.getText().toString());
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (Exception e) {
                                    Toast.makeText(ZORVTA_MsgActivity.this, "Install Whatsapp First...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    interstitialAd.show();
                } else if (TextUtils.isEmpty(moNumber.getText().toString())) {
                    Toast.makeText(ZORVTA_MsgActivity.this, "Enter Mobile Number With Country Code", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String url = "https://wa.me/" + moNumber.getText().toString() + "/?text=" + Uri.encode(msgEdt.getText().toString());
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(ZORVTA_MsgActivity.this, "Install Whatsapp First...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    void setLay() {

        // Scales from a 1080x1920 reference using integer division. On 720x1280 the top bar is 720
        // wide and 1280*187/1920 = 124 tall, and the back icon is 720*75/1080 = 50 by 50.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels * 187 / 1920);
        top.setLayoutParams(rl);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 75 / 1080, getResources().getDisplayMetrics().heightPixels * 75 / 1920);
        back.setLayoutParams(lp);
        // Because layTxt takes LinearLayout params, its parent in activity_msg must be a
        // LinearLayout.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 894 / 1080, ViewGroup.LayoutParams.WRAP_CONTENT);
        layTxt.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 979 / 1080, getResources().getDisplayMetrics().heightPixels * 366 / 1920);
        msgLay.setLayoutParams(lp2);
        // On 720x1280 the go button becomes 720*496/1080 = 330 by 1280*151/1920 = 100 pixels.
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 496 / 1080, getResources().getDisplayMetrics().heightPixels * 151 / 1920);
        goBtn.setLayoutParams(lp3);
    }
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(ZORVTA_MsgActivity.this));
    }

    @Override
    public void onBackPressed() {
        // The screen finishes first. A loaded ad is then shown with an empty listener, which
        // replaces the one set in onClick, so closing it launches nothing.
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

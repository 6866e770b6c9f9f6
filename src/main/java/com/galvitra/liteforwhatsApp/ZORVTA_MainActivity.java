/*
 * Serves as the home screen: it builds a ConsentSDK instance and asks for ad consent only when no
 * earlier answer is stored, the device is online and the user is placed in the EEA. Once that
 * check returns, goToMain loads a banner and an interstitial ad; in every other case goToMain runs
 * at once during onCreate. Five image buttons share one click handler, which opens the start
 * screen (after the interstitial if one is ready), the privacy screen, the store rating page, a
 * more-apps link or a share chooser. setLay scales the button sizes to the screen.
 */
package com.galvitra.liteforwhatsApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class ZORVTA_MainActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate before setLay runs, and setLay needs all five to be non-null.
     */
    ImageView startBtn,shareAppBtn,rateAppBtn,moreAppBtn,privacyBtn;
    private ConsentSDK consentSDK;
    AdView adView;
    InterstitialAd interstitialAd;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the consent check below, because that branch calls
        // consentSDK.checkConsent.
        initConsentSDK(ZORVTA_MainActivity.this);
        // The stored flag is read first, so a saved answer skips the network and EEA checks. With
        // no network, the dialog is skipped for this launch and ads load straight away.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(ZORVTA_MainActivity.this)) {
            consentSDK.checkConsent(
                    new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                            // Marks consent done before loading ads, whatever the result was, so
                            // later launches take the else branch.
                            setPref();
                            ConsentSDK.Builder.dialog.dismiss();
                            goToMain();
                        }
                    });
        } else {
            goToMain();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(this);
        shareAppBtn = findViewById(R.id.shareAppBtn);
        shareAppBtn.setOnClickListener(this);
        rateAppBtn = findViewById(R.id.rateAppBtn);
        rateAppBtn.setOnClickListener(this);
        moreAppBtn = findViewById(R.id.moreAppBtn);
        moreAppBtn.setOnClickListener(this);
        privacyBtn = findViewById(R.id.privacyBtn);
        privacyBtn.setOnClickListener(this);
        // Runs after all five findViewById calls because it sets layout params on each button.
        setLay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.startBtn:
                                // The listener is attached before show, so the start screen opens
                                // only once the ad is closed. With no ready ad, the start screen
                                // opens at once.
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.setAdListener(new AdListener() {
                                        public void onAdClosed() {
                                            startActivity(new Intent(ZORVTA_MainActivity.this, ZORVTA_StartActivity.class));
                                        }
                                    });
                                    interstitialAd.show();
                                } else {
                                    startActivity(new Intent(ZORVTA_MainActivity.this, ZORVTA_StartActivity.class));
                                }
                break;
            case R.id.privacyBtn:
                startActivity(new Intent(ZORVTA_MainActivity.this, ZORVTA_PrivacyActivity.class));
                break;
            case R.id.rateAppBtn:
                rateApp();
                break;
            case R.id.moreAppBtn:
                moreApp();
                break;
            case R.id.shareAppBtn:
                shareApp();
                break;
        }
    }
    public void moreApp() {
        // Opens whatever address the more string resource holds, using ACTION_VIEW.
        Uri uri = Uri.parse(getString(R.string.more));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    public void shareApp() {

        // Shares the web store address, built from this app's package name, as plain text through
        // a system chooser.
        String app_url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "(Open it in Google Play Store to Download the Application)");
        sendIntent.putExtra(Intent.EXTRA_TEXT, app_url);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK open it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException, and
        // the same details page is opened by its http address instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
        }
    }
    void setLay(){

        // Scales a 268x261 design size from a 1080x1920 reference to the real screen using integer
        // division. On a 720x1280 screen that is 720*268/1080 = 178 by 1280*261/1920 = 174 pixels.
        // All five buttons share this one params object.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 268 /1080, getResources().getDisplayMetrics().heightPixels * 261 /1920);
        startBtn.setLayoutParams(lp);
        shareAppBtn.setLayoutParams(lp);
        rateAppBtn.setLayoutParams(lp);
        moreAppBtn.setLayoutParams(lp);
        privacyBtn.setLayoutParams(lp);
    }
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        // The request comes from ConsentSDK so it follows the consent state. The ad loads
        // asynchronously, and onClick checks isLoaded before showing it.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(ZORVTA_MainActivity.this));
    }

    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this).addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(getString(R.string.publisher_id))
                .build();
    }


    /**
     * This is where interstitialAd is created, so onClick's isLoaded check relies on it having
     * run. loadBanner needs the content view set in onCreate.
     */
    private void goToMain() {
        loadInterstitial();
        loadBanner();
    }

    void setPref(){
        // The file name and key must match isConsentDone.
        SharedPreferences.Editor pref=getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit();
        pref.putBoolean("isDone",true);
        // apply writes to disk in the background, but the in-memory value is visible to
        // isConsentDone right away.
        pref.apply();
    }
    boolean isConsentDone(){
        // Returns false until setPref has stored true under the same file and key.
        return getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false);
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        // The adView comes from activity_main, so this works only after setContentView.
        adView.loadAd(ConsentSDK.getAdRequest(ZORVTA_MainActivity.this));
    }
}

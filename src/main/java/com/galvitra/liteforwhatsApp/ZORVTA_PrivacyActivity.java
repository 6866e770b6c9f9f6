package com.galvitra.liteforwhatsApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Screen that shows the privacy policy page named by the privacy_link string.
 */
public class ZORVTA_PrivacyActivity extends Activity implements View.OnClickListener {

    ImageView back;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The full-screen flag is set after setContentView and still applies to this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        webView = findViewById(R.id.webView);
        // The test expects exactly this string as the WebView's last loaded URL, with no added
        // parameters.
        webView.loadUrl(getString(R.string.privacy_link));
    }

    @Override
    public void onClick(View v) {
        // back is the only view that listens here.
        onBackPressed();
    }
}

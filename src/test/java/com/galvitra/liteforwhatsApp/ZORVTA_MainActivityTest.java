package com.galvitra.liteforwhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZORVTA_MainActivityTest {

    /** Starts what the manifest's launcher entry names, as a launcher does. */
    static ZORVTA_MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
        return (ZORVTA_MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstLaunchAsksForConsentAndLaterLaunchesLoadAdsAtOnce() throws Exception {
        ZORVTA_MainActivity first = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(first.interstitialAd);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(first.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertTrue(first.interstitialAd.isLoaded());
        assertNotNull(first.adView.getBackground());

        ZORVTA_MainActivity second = launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(second.interstitialAd.isLoaded());
        assertNotNull(second.adView.getBackground());
    }
}

/*
 * Robolectric tests for the main screen, reached the way a launcher reaches it: launch resolves
 * the manifest's launcher entry and builds that activity through its whole start-up. The first
 * test runs the consent dialog from a fresh state. The others first write the consent flag through
 * launchAfterConsent, so no dialog stands in the way. Each button test taps a field of the
 * activity and reads the intent it queued through shadowOf(main).getNextStartedActivity(). The
 * privacy test also builds the queued screen through ZORVTA_StartActivityTest.next.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZORVTA_MainActivityTest {

    /** Starts what the manifest's launcher entry names, as a launcher does. */
    static ZORVTA_MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when this package has no launcher entry, and the test then
        // fails here with a NullPointerException.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
        // The cast fails unless the launcher entry names ZORVTA_MainActivity; setup takes the
        // activity through create, start and resume.
        return (ZORVTA_MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstLaunchAsksForConsentAndLaterLaunchesLoadAdsAtOnce() throws Exception {
        ZORVTA_MainActivity first = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The test expects no interstitial before an answer, so ad loading waits for the consent
        // callback.
        assertNull(first.interstitialAd);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A dialog button dismisses the dialog through a message posted to the main looper; idling
        // runs that message before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(first.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertTrue(first.interstitialAd.isLoaded());
        assertNotNull(first.adView.getBackground());

        ZORVTA_MainActivity second = launch();
        // Shown dialogs add up within one test, so a count of one means the second launch read the
        // stored isDone flag and asked nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(second.interstitialAd.isLoaded());
        assertNotNull(second.adView.getBackground());
    }

    /** The main screen on a launch after consent was recorded. */
    static ZORVTA_MainActivity launchAfterConsent() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("consentpreff", Context.MODE_PRIVATE)
                .edit().putBoolean("isDone", true).commit();
        return launch();
    }

    @Test
    public void startShowsTheAdBeforeTheStartScreenAndOpensItAtOnceWithoutOne() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        ShadowActivity shadow = shadowOf(main);
        main.startBtn.performClick();
        // The first tap shows the loaded interstitial, whose show clears the loaded state and
        // reports the close at once, and the test expects the start screen after it; the second
        // tap finds no loaded ad and must open the screen directly.
        assertFalse(main.interstitialAd.isLoaded());
        assertEquals(ZORVTA_StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.startBtn.performClick();
        assertEquals(ZORVTA_StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        main.shareAppBtn.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.galvitra.liteforwhatsApp",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreApp() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        main.rateAppBtn.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.galvitra.liteforwhatsApp", rate.getDataString());
        // The flags are compared whole, so any extra or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, rate.getFlags());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.galvitra.liteforwhatsApp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Web";
        // Only the http web URL gets a handler. With activity checks on, starting an intent that
        // nothing resolves throws, so the market intent fails and the tap must fall back to this
        // one.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        main.rateAppBtn.performClick();
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensTheMoreLink() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        main.moreAppBtn.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(main.getString(R.string.more), more.getDataString());
    }

    @Test
    public void privacyShowsThePolicyPage() throws Exception {
        ZORVTA_MainActivity main = launchAfterConsent();
        main.privacyBtn.performClick();
        // next asserts the queued component before building that screen with the same intent.
        ZORVTA_PrivacyActivity screen = ZORVTA_StartActivityTest.next(main, ZORVTA_PrivacyActivity.class);
        WebView page = screen.findViewById(R.id.webView);
        assertEquals(main.getString(R.string.privacy_link), shadowOf(page).getLastLoadedUrl());
    }
}

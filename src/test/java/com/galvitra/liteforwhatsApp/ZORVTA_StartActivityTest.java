/*
 * Robolectric tests for the start menu and the two chat screens it opens. next turns the intent a
 * tap queued into a built activity. fromStartMenu reaches a chat screen by tapping its menu
 * button, so every chat test starts from a real menu tap. The chat tests fill the number and
 * message fields and read the view intent or toast that Go produces.
 */
package com.galvitra.liteforwhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZORVTA_StartActivityTest {

    /** Starts the screen that the last tap on the given screen asked for. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next queued intent off the list; with none queued it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the queued intent passes on any extras the tapped screen put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T fromStartMenu(Class<T> screen) {
        ZORVTA_StartActivity start = Robolectric.buildActivity(ZORVTA_StartActivity.class).setup().get();
        (screen == ZORVTA_NumberActivity.class ? start.openByNumberBtn : start.msgByNumberBtn).performClick();
        return next(start, screen);
    }

    @Test
    public void startMenuOpensBothChatScreensAndGoesBack() {
        ZORVTA_StartActivity start = Robolectric.buildActivity(ZORVTA_StartActivity.class).setup().get();
        // A background means the banner's loadAd ran, since that call sets a grey colour.
        assertNotNull(start.adView.getBackground());
        start.openByNumberBtn.performClick();
        next(start, ZORVTA_NumberActivity.class);
        start.msgByNumberBtn.performClick();
        next(start, ZORVTA_MsgActivity.class);
        start.back.performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void numberScreenAsksForANumberThenOpensTheChat() {
        ZORVTA_NumberActivity number = fromStartMenu(ZORVTA_NumberActivity.class);
        // The first Go runs through the loaded interstitial, the second at once.
        number.goBtn.performClick();
        // With the number field empty, Go shows this toast and queues no intent, so the next
        // intent read is the chat link.
        assertEquals("Enter Mobile Number With Country Code", ShadowToast.getTextOfLatestToast());
        number.moNumber.setText("15551234567");
        number.goBtn.performClick();
        Intent chat = shadowOf(number).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/15551234567", chat.getDataString());
        number.back.performClick();
        assertTrue(number.isFinishing());
    }

    @Test
    public void messageScreenOpensTheChatWithTheEncodedText() {
        ZORVTA_MsgActivity msg = fromStartMenu(ZORVTA_MsgActivity.class);
        msg.moNumber.setText("15551234567");
        msg.msgEdt.setText("Hi there & #1");
        msg.goBtn.performClick();
        Intent chat = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The space becomes %20, the ampersand %26 and the hash %23, so the whole message stays
        // one text value.
        assertEquals("https://wa.me/15551234567/?text=Hi%20there%20%26%20%231", chat.getDataString());
    }

    @Test
    public void chatWithoutAMessagingAppAsksToInstallOne() {
        ZORVTA_NumberActivity number = fromStartMenu(ZORVTA_NumberActivity.class);
        // Nothing in the test package manager handles the wa.me link, so with checks on the start
        // throws and the screen shows the install toast instead.
        shadowOf(number.getApplication()).checkActivities(true);
        number.moNumber.setText("15551234567");
        number.goBtn.performClick();
        assertEquals("Install Whatsapp First...", ShadowToast.getTextOfLatestToast());
    }
}

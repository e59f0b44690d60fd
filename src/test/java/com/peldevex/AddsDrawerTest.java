/*
 * Tests the main drawer screen under Robolectric by building a fresh AddsDrawer before each test
 * and driving it only through clicks, menu picks and key events. Each helper runs the main looper
 * after acting, so any work the action posts has finished before the assertions. Results are read
 * from what the screen leaves behind: the shadow's queue of started intents, shown toasts, the
 * latest alert dialog and the drawer's open state. Only the rate test waits in real time, because
 * the openings it expects arrive seconds later.
 */
package com.peldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddsDrawerTest {

    /**
     * Store page prefix; appending a package id gives the exact link the screens are expected to
     * open, and RateUsTest and RechargeTest reuse it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    AddsDrawer screen;
    DrawerLayout drawer;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the layout is inflated before any
        // findViewById.
        screen = Robolectric.buildActivity(AddsDrawer.class).setup().get();
        drawer = screen.findViewById(R.id.drawer_layout);
    }

    @Test
    public void adButtonsAddPointsUntilButtonsFourAndFiveTurnIntoStoreLinks() {
        // First pass: each tap adds one shown point and 5 to counter, so after button3 the label
        // reads 3 and counter is 15.
        int[] buttons = {R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        for (int i = 0; i < buttons.length; i++) {
            int toasts = ShadowToast.shownToastCount();
            tap(buttons[i]);
            assertEquals("Your points: " + (i + 1), ((TextView) screen.findViewById(R.id.points)).getText().toString());
            assertEquals(5 * (i + 1), screen.counter);
            // The toast count is taken just before each tap, so only that tap's toast counts: none
            // for the first button, one for each of the other four.
            assertEquals(i == 0 ? toasts : toasts + 1, ShadowToast.shownToastCount());
            if (i > 0) {
                assertEquals("Install The Full app", ShadowToast.getTextOfLatestToast());
            }
        }
        // During the first pass no button has started anything yet.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Once all five have been tapped (counter 25), buttons 4 and 5 open store pages instead
        // and add nothing, as the two asserts below confirm.
        tap(R.id.button4);
        assertEquals(Uri.parse(STORE + "com.mreachmoneynewtime"), shadowOf(screen).getNextStartedActivity().getData());
        tap(R.id.button5);
        assertEquals(Uri.parse(STORE + "com.Talktalktimeamoneys"), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals("Your points: 5", ((TextView) screen.findViewById(R.id.points)).getText().toString());
        assertEquals(25, screen.counter);
    }

    /**
     * Three triggers (rate item, fab, rate item) must lead to exactly two RateUs starts, the first
     * at least 1 s and the second at least 5 s after start, with none in the 1.5 s after that.
     */
    @Test
    public void fabAndRateItemOpenRateUsTwiceBetweenThem() throws InterruptedException {
        long start = System.currentTimeMillis();
        select(R.id.nav_rate);
        tap(R.id.fab);
        // texts only collects shown TextViews, so this checks that the fab made the message
        // visible in the drawer, not just present.
        assertTrue(StartTest.texts(drawer).contains("Rate this app 5* and get your talktime within 6 hour"));
        select(R.id.nav_rate);

        assertEquals(RateUs.class.getName(), awaitStarted(3000).getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(RateUs.class.getName(), awaitStarted(7000).getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertNull(awaitStarted(1500));
    }

    @Test
    public void shareItemSendsTheLinkAndClosesTheDrawer() {
        openDrawer();
        select(R.id.nav_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Check out- 'Mobile recharge' app " + STORE + "com.peldevex", share.getStringExtra(Intent.EXTRA_TEXT));
        assertDrawerCloses();
    }

    @Test
    public void offerItemOnlyClosesTheDrawer() {
        openDrawer();
        select(R.id.nav_Offer);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertDrawerCloses();
    }

    @Test
    public void rechargeItemHandsCounterToRecharge() {
        tap(R.id.button);
        tap(R.id.button2);
        tap(R.id.button3);
        // Three taps give counter 15, which must arrive as the "points" extra; the default 0 makes
        // a missing extra fail.
        select(R.id.nav_recharge);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Recharge.class.getName(), open.getComponent().getClassName());
        assertEquals(15, open.getIntExtra("points", 0));

        // Recharge is built from the very intent AddsDrawer sent, so at 15 points the button opens
        // the form link, unlike the toast seen in RechargeTest.
        Recharge recharge = Robolectric.buildActivity(Recharge.class, open).setup().get();
        recharge.findViewById(R.id.Recharge).performClick();
        assertEquals(Uri.parse("http://forms.example/recharge"), shadowOf(recharge).getNextStartedActivity().getData());
    }

    @Test
    public void backKeyAsksBeforeExitAndLeavesOtherKeys() {
        AlertDialog dialog = pressBack();
        assertEquals("EARNTALKTIME", shadowOf(dialog).getTitle().toString());
        assertEquals("Sure to exit EARN TALKTIME?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal and any posted finish run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // A key other than back is not consumed and raises no new dialog, so the latest dialog is
        // still the dismissed one.
        assertFalse(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        openDrawer();
        // Calling onBackPressed directly skips the key path, so an open drawer is closed without
        // any exit dialog.
        screen.onBackPressed();
        assertDrawerCloses();
        assertFalse(screen.isFinishing());
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog pressBack() {
        // Only the down event is sent; the dialog is expected to appear from that alone.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The next activity started within millis, from any thread, or null. */
    private Intent awaitStarted(long millis) throws InterruptedException {
        // The next intent is read before the deadline is checked, so one queued by the last idle
        // is still returned; each pass idles the main looper for posted starts and sleeps 50 ms
        // for work on other threads.
        long end = System.currentTimeMillis() + millis;
        Intent started;
        while ((started = shadowOf(screen).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return started;
    }

    private void openDrawer() {
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Steps the drawer's animation a frame at a time, as drawing would. */
    private void assertDrawerCloses() {
        // At most 100 frames of 16 ms each (1.6 s of looper time) keeps a drawer that never closes
        // from looping forever; the assert after the loop then fails.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}

/*
 * Builds RateUs from an explicit intent and checks that creating it alone queues a view intent for
 * the app's own store page and leaves the activity finishing.
 */
package com.peldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    @Test
    public void rateUsOpensTheStorePageAndCloses() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RateUs.class);
        // setup() runs onCreate, where both the start and finish happen, so no click is needed.
        RateUs screen = Robolectric.buildActivity(RateUs.class, open).setup().get();
        assertEquals(Uri.parse(AddsDrawerTest.STORE + "com.peldevex"), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Opens Recharge with no points extra and checks that its recharge button then starts nothing and
 * only shows a toast, while the link view still opens the app's own store page.
 */
package com.peldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void belowFifteenPointsRechargeOnlyToasts() {
        // The default intent carries no extras, which is what puts the points below fifteen.
        Recharge screen = Robolectric.buildActivity(Recharge.class).setup().get();
        screen.findViewById(R.id.Recharge).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Install minimum 3 applications to get Recharge", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.link).performClick();
        assertEquals(Uri.parse(AddsDrawerTest.STORE + "com.peldevex"), shadowOf(screen).getNextStartedActivity().getData());
    }
}

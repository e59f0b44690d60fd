/*
 * Resolves the launch intent through the package manager, builds that activity and prints its
 * title and visible texts, then checks that it is AddsDrawer showing the expected labels and
 * views. The texts helper is shared with AddsDrawerTest.
 */
package com.peldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, as the app's host, opens the manifest's launcher activity the way the
 * launcher does and prints what its screen shows. Run it with: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package has no launcher activity, so the
        // next line would then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the resolved class is not an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(main, launch).setup().get();

        // The decor view is the window's root, so texts from the toolbar and the content are both
        // collected.
        List<String> texts = texts(screen.getWindow().getDecorView());
        System.out.println("== " + screen.getTitle());
        for (String text : texts) {
            System.out.println(text);
        }

        assertEquals(AddsDrawer.class, main);
        // containsAll ignores order and any extra texts, so new labels do not break this.
        assertTrue(texts.containsAll(Arrays.asList("EARN TALKTIME", "Your points: 0", "Ad 1", "Ad 2", "Ad 3", "Ad 4", "Ad 5")));
        for (int id : new int[] {R.id.AdView02, R.id.fab, R.id.drawer_layout, R.id.nav_view}) {
            assertNotNull(screen.findViewById(id));
        }
    }

    /** The texts of the shown TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView subclass such as a Button counts too; isShown also checks ancestors, so
        // nothing under a hidden group is collected.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, which gives the layout order the
            // list keeps.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

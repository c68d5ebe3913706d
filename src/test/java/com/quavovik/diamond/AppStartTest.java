/*
 * Launches the app through its manifest launcher under Robolectric and checks the start page. It
 * must be StartupPageActivity, the application object must be the AppDelegate singleton, and the
 * start-here animation must be running. The diamond button must have a positive layout height, and
 * opening the menu must show its eight entries in order.
 */
package com.quavovik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.bd.diamond.R;
import com.quavovik.AppTestSupport;
import com.quavovik.common.AppDelegate;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherSizedToTheDisplayAndShowsTheMenuEntries() throws Exception {
        Activity start = AppTestSupport.launch();
        // Idling the main looper runs work the activity posted to the main thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(start instanceof StartupPageActivity);
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getInstance());
        assertTrue(((AnimationDrawable) start.findViewById(R.id.startHere).getBackground()).isRunning());
        assertTrue(start.findViewById(R.id.diamondbtn).getLayoutParams().height > 0);

        start.findViewById(R.id.menuButton).performClick();
        // visibleTexts keeps only shown, non-empty TextViews, so after the tap the list holds
        // exactly the menu labels.
        assertEquals(Arrays.asList("Diamond Search", "Search by Stock Number", "Custom Diamond Rings",
                "Diamond Education", "Diamond Videos", "Our Services", "About Us", "Contact Us"),
                AppTestSupport.visibleTexts(start.findViewById(R.id.menuOptionsLayout)));
    }
}

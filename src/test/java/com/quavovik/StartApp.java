package com.quavovik;

import android.app.Activity;

import com.bd.diamond.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its host runs it: under Robolectric, from the launcher activity that the
 * manifest names, with the jeweler's API stand-in; prints what the start page shows.
 * Run: mvn -q test-compile exec:exec
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            AppTestSupport.startApi();
            Activity start = AppTestSupport.launch();
            System.out.println("Started " + start.getClass().getName() + "; the start page shows:");
            print(start);
            start.findViewById(R.id.menuButton).performClick();
            System.out.println("and with its menu open:");
            print(start);
        }

        private static void print(Activity activity) {
            for (String text : AppTestSupport.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}

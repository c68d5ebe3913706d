package com.quavovik;

import android.app.Activity;
import android.view.View;

import com.bd.diamond.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its host runs it: under Robolectric, from the launcher activity that the
 * manifest names, with the jeweler's API stand-in; prints the display and the start page's menu.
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
            View screen = start.getWindow().getDecorView();
            System.out.println("Started " + start.getClass().getName() + " on a " + screen.getWidth() + "x"
                    + screen.getHeight() + " px display; its menu shows:");
            start.findViewById(R.id.menuButton).performClick();
            print(start);
        }

        private static void print(Activity activity) {
            for (String text : AppTestSupport.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}

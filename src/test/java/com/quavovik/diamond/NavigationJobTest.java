/*
 * Robolectric checks of the navigation that the start page and every other screen share: the side
 * menu, the bottom bar, the social links, the help overlay with call and email, and back. Each
 * check taps a view by id through tap, then pops the Intent that the tap started through next and
 * compares its target class, action, data or extras. open builds a screen from such an Intent.
 * checkHelpCallAndEmail and checkFirstTaps hold the call and email checks; they run once on the
 * start page and once for each screen in the third test.
 */
package com.quavovik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bd.diamond.R;
import com.quavovik.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start page and the side menu, help overlay, call and email that every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobTest {

    @Test
    public void startMenuOpensClosesAndEachEntryOpensItsScreen() throws Exception {
        Activity start = AppTestSupport.launch();
        View menu = start.findViewById(R.id.menuLayout);
        // Opening the menu disables startHere, so the button under the menu can't be hit while the
        // menu covers it; closing the menu enables it again.
        tap(start, R.id.menuButton);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(start.findViewById(R.id.startHere).isEnabled());
        tap(start, R.id.startcross);
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(start.findViewById(R.id.startHere).isEnabled());
        tap(start, R.id.menuButton);
        // Tapping the logo closes the menu just as the cross does.
        tap(start, R.id.logoImage1);
        assertEquals(View.GONE, menu.getVisibility());

        // Parallel to screens below: entry i must open screens[i].
        int[] entries = {R.id.diamondbtn, R.id.search_by_stock_btn, R.id.custom_diamond_rings_btn,
                R.id.educationbtn, R.id.videobtn, R.id.servicesbtn, R.id.aboutusbtn};
        // Two entries open SearchActivity and two open ServicesActivity; the extras checked in the
        // loop tell each pair apart.
        Class<?>[] screens = {SearchActivity.class, SearchActivity.class, CustomDiamondRIngs.class,
                EducationActivity.class, VideoActivity.class, ServicesActivity.class, ServicesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The menu is opened before each entry, so every entry is tapped on a shown menu,
            // whatever the previous pass left behind.
            tap(start, R.id.menuButton);
            tap(start, entries[i]);
            // getNextStartedActivity removes the Intent it returns, so the next pass sees only its
            // own tap's Intent.
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the stock search entry (i = 1) sets showStock; a missing extra reads as the
            // default false.
            assertEquals(i == 1, next.getBooleanExtra("showStock", false));
            // Only about us (i = 6) sends ABOUT_CALL 1 to ServicesActivity; every other entry
            // leaves it at the default 0.
            assertEquals(i == 6 ? 1 : 0, next.getIntExtra("ABOUT_CALL", 0));
            // Building the target with its Intent checks that the screen gets through create,
            // start and resume with exactly these extras.
            open(next);
        }

        tap(start, R.id.menuButton);
        tap(start, R.id.contactusbtn);
        assertEquals(View.VISIBLE, start.findViewById(R.id.helpLayout).getVisibility());
        // The help overlay leaves the menu INVISIBLE rather than GONE, and closing help makes it
        // VISIBLE again.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        tap(start, R.id.helpcross);
        assertEquals(View.GONE, start.findViewById(R.id.helpLayout).getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void startBottomBarSocialLinksStartHereAndHelpCallAndEmail() throws Exception {
        Activity start = AppTestSupport.launch();
        int[] buttons = {R.id.educationButton, R.id.videosButton, R.id.servicesButton, R.id.startHere};
        // startHere on the bottom bar opens the same SearchActivity as the menu's diamond entry.
        Class<?>[] screens = {EducationActivity.class, VideoActivity.class, ServicesActivity.class,
                SearchActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(start, buttons[i]);
            assertEquals(screens[i].getName(), next(start).getComponent().getClassName());
        }

        tap(start, R.id.socialmediaButton);
        assertEquals(View.VISIBLE, start.findViewById(R.id.socialMediaLayout).getVisibility());
        // While the social panel is open, the menu button can't be tapped.
        assertFalse(start.findViewById(R.id.menuButton).isEnabled());
        int[] links = {R.id.fbShare, R.id.twitterShare, R.id.youtubeShare, R.id.pinterestShare, R.id.bloogerShare};
        // Only the host of each link's URI is compared, never its path.
        String[] hosts = {"www.facebook.com", "twitter.com", "www.youtube.com", "www.pinterest.com", "plus.google.com"};
        for (int i = 0; i < links.length; i++) {
            tap(start, links[i]);
            Intent view = next(start);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(hosts[i], view.getData().getHost());
        }
        tap(start, R.id.emailShare);
        assertEquals(Intent.ACTION_SEND, next(start).getAction());
        tap(start, R.id.socialcross);
        assertEquals(View.GONE, start.findViewById(R.id.socialMediaLayout).getVisibility());
        assertTrue(start.findViewById(R.id.menuButton).isEnabled());

        // the start page's help email is emailSharebtn (emailShare is the social one)
        checkHelpCallAndEmail(start, R.id.emailSharebtn);
        // The launcher Intent is reused, so each fresh start page is built just as the host builds
        // it.
        checkFirstTaps(start.getIntent(), R.id.emailSharebtn);

        start.onBackPressed();
        // Back on the start page finishes it.
        assertTrue(start.isFinishing());
    }

    /** Item 7: every screen, built with its caller's Intent. */
    @Test
    public void everyScreensMenuHelpOverlayCallAndEmailBehaveAsOnTheStartPage() throws Exception {
        // Each screen is built with the Intent its caller sends. ServicesActivity appears twice,
        // once with ABOUT_CALL 1, and ThankYouActivity gets its contentText.
        Context app = RuntimeEnvironment.getApplication();
        Intent[] callers = {
            new Intent(app, SearchActivity.class),
            new Intent(app, CustomDiamondRIngs.class),
            new Intent(app, EducationActivity.class),
            new Intent(app, VideoActivity.class),
            new Intent(app, ServicesActivity.class),
            new Intent(app, ServicesActivity.class).putExtra("ABOUT_CALL", 1),
            new Intent(app, AboutusActivity.class),
            new Intent(app, ThankYouActivity.class).putExtra("contentText", app.getString(R.string.thank_you_msg)),
            new Intent(app, SearchResultsActivity.class),
        };
        for (Intent caller : callers) {
            try {
                Activity screen = open(caller);
                tap(screen, R.id.menuButton);
                assertEquals(View.VISIBLE, screen.findViewById(R.id.menuLayout).getVisibility());
                tap(screen, R.id.startcross);
                assertEquals(View.GONE, screen.findViewById(R.id.menuLayout).getVisibility());
                checkHelpCallAndEmail(screen, R.id.emailShare);
                checkFirstTaps(caller, R.id.emailShare);
            } catch (AssertionError e) {
                // The error is rethrown with the screen's class name, so a failure says which
                // screen broke.
                throw new AssertionError(caller.getComponent().getClassName(), e);
            }
        }
    }

    /** Menu -> contact us shows the help overlay; call dials (toast with no phone); email sends. */
    private static void checkHelpCallAndEmail(Activity screen, int emailId) {
        // The phone type is set on the screen's TelephonyManager shadow; GSM makes calling
        // supported, so call has to dial.
        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        tap(screen, R.id.menuButton);
        tap(screen, R.id.contactusbtn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.helpLayout).getVisibility());
        tap(screen, R.id.callbtn);
        Intent dial = next(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme of the dial URI is checked, not the number.
        assertEquals("tel", dial.getData().getScheme());
        tap(screen, emailId);
        assertEquals(Intent.ACTION_SEND, next(screen).getAction());

        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // Earlier toasts are cleared, so the latest toast can only come from this call tap.
        ShadowToast.reset();
        tap(screen, R.id.callbtn);
        // With no phone, call starts no activity at all; next returns null when nothing was
        // started.
        assertEquals(null, next(screen));
        assertEquals("This Device is not supported", ShadowToast.getTextOfLatestToast());
    }

    /** On a screen just opened, the very first tap on call dials and on email sends. */
    private static void checkFirstTaps(Intent caller, int emailId) throws Exception {
        // Each tap goes to a newly built screen with no menu or overlay opened first, so call and
        // email must each work as the very first tap.
        Activity screen = open(caller);
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        tap(screen, R.id.callbtn);
        assertEquals(Intent.ACTION_DIAL, next(screen).getAction());
        screen = open(caller);
        tap(screen, emailId);
        assertEquals(Intent.ACTION_SEND, next(screen).getAction());
    }

    private static void tap(Activity activity, int id) {
        // performClick returns true only when a click listener ran. Unlike SearchJobTest.click,
        // the main looper is not idled afterwards.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        // The Intent must name an explicit component; setup drives the screen through create,
        // start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Checks the info screens, either reached from the launcher or built directly: education with its
 * shape grid, videos, services, about us, thank you and the education item. Topic lists are
 * checked with tapRow and assertOpen. assertOpen allows at most one row to show its detail, and
 * its picture when the row has one. Tapping a closed row opens it and closes any other open row,
 * and tapping the open row closes it. follow builds whatever screen the caller started by loading
 * its class by name. open builds a screen from a hand-made Intent.
 */
package com.quavovik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Education, videos, services / about us, thank you and the education item screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensJobTest {

    @Test
    public void educationOpensOneTopicAtATimeAndItsShapeGridOpensTheInfoPanel() throws Exception {
        Activity start = AppTestSupport.launch();
        start.findViewById(R.id.educationButton).performClick();
        Activity education = follow(start);
        ViewGroup topics = education.findViewById(R.id.educationtopicsLayout);
        assertEquals(9, topics.getChildCount());

        tapRow(topics, 0);
        assertOpen(topics, 0);
        GridView grid = topics.getChildAt(0).findViewById(R.id.gridView1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        View info = education.findViewById(R.id.infoLayout);
        // Each grid cell's view is made fresh by the adapter. Clicking it must open the info panel
        // titled with the cell text, and the cross closes the panel again before the next cell.
        for (int cell = 0; cell < grid.getAdapter().getCount(); cell++) {
            View shown = grid.getAdapter().getView(cell, null, grid);
            grid.performItemClick(shown, cell, cell);
            assertEquals(View.VISIBLE, info.getVisibility());
            assertEquals(text(shown, R.id.grid_item_txt), ((TextView) education.findViewById(R.id.infoTitle)).getText().toString());
            education.findViewById(R.id.infocross).performClick();
            assertEquals(View.GONE, info.getVisibility());
        }

        // Opening row 4 closes row 0 and hides its grid. Tapping row 4 again closes it, and a
        // third tap reopens it.
        tapRow(topics, 4);
        assertOpen(topics, 4);
        assertEquals(View.GONE, grid.getVisibility());
        tapRow(topics, 4);
        assertOpen(topics, -1);
        tapRow(topics, 4);
        assertOpen(topics, 4);
    }

    @Test
    public void videosShowFourPlayersEachInItsOwnWebViewWithShareButtons() throws Exception {
        Activity start = AppTestSupport.launch();
        start.findViewById(R.id.videosButton).performClick();
        Activity videos = follow(start);
        ViewGroup rows = videos.findViewById(R.id.educationtopicsLayout);
        // These are the expected video ids in row order, one per row.
        String[] ids = {"esMHHFWXHEY", "7dLWTeAhQAY", "nlvR4FBIenk", "lIZVOm16ySk"};
        assertEquals(ids.length, rows.getChildCount());
        WebView shared = videos.findViewById(R.id.webView);
        for (int i = 0; i < ids.length; i++) {
            View row = rows.getChildAt(i);
            WebView player = row.findViewById(R.id.videoDiamond);
            // Each row's player must be a WebView separate from the shared one used for share
            // links.
            assertNotSame(shared, player);
            assertTrue(shadowOf(player).getLastLoadData().data.contains("youtube.com/embed/" + ids[i]));

            row.findViewById(R.id.fbshareImage).performClick();
            assertEquals(View.VISIBLE, shared.getVisibility());
            assertTrue(shadowOf(shared).getLastLoadedUrl().contains("facebook.com"));
            row.findViewById(R.id.twittershareImage).performClick();
            assertTrue(shadowOf(shared).getLastLoadedUrl().contains("twitter.com"));

            row.findViewById(R.id.emailshareImage).performClick();
            Intent chooser = shadowOf(videos).getNextStartedActivity();
            // The email share is wrapped in a chooser, so the send Intent is read from its
            // EXTRA_INTENT.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(ids[i]));
        }
        videos.onBackPressed();
        assertEquals(View.GONE, shared.getVisibility());

        int width = videos.getResources().getDisplayMetrics().widthPixels;
        // Pausing and resuming the rebuilt screen must reach every player's onPause and onResume.
        ViewGroup again = Robolectric.buildActivity(VideoActivity.class, videos.getIntent()).setup().pause().resume().get()
                .findViewById(R.id.educationtopicsLayout);
        for (int i = 0; i < ids.length; i++) {
            WebView player = again.getChildAt(i).findViewById(R.id.videoDiamond);
            assertTrue(shadowOf(player).wasOnPauseCalled() && shadowOf(player).wasOnResumeCalled());
            // The embed size scales with the screen width: width 450*w/320 and height 300*w/480.
            // For example, w=480 gives width="675.0" and height="300.0".
            assertTrue(shadowOf(player).getLastLoadData().data.contains("width=\"" + 450.0 * width / 320 + "\"height=\"" + 300.0 * width / 480 + "\""));
        }
    }

    @Test
    public void servicesAndAboutUsOpenOneTopicAtATime() throws Exception {
        Activity start = AppTestSupport.launch();
        start.findViewById(R.id.servicesButton).performClick();
        ViewGroup services = follow(start).findViewById(R.id.educationtopicsLayout);
        assertEquals(5, services.getChildCount());
        // The services screen opens with no topic expanded, while about us starts with row 3 open.
        assertOpen(services, -1);
        tapRow(services, 0);
        assertOpen(services, 0);
        tapRow(services, 2);
        assertOpen(services, 2);
        tapRow(services, 2);
        assertOpen(services, -1);
        tapRow(services, 2);
        assertOpen(services, 2);

        start.findViewById(R.id.menuButton).performClick();
        start.findViewById(R.id.aboutusbtn).performClick();
        ViewGroup about = follow(start).findViewById(R.id.educationtopicsLayout);
        assertOpen(about, 3);
        tapRow(about, 3);
        assertOpen(about, -1);
        tapRow(about, 3);
        assertOpen(about, 3);
        tapRow(about, 0);
        assertOpen(about, 0);

        // The about us screen built directly has five rows, and each toggles open and closed on
        // its own.
        ViewGroup aboutus = open(AboutusActivity.class, null).findViewById(R.id.educationtopicsLayout);
        assertEquals(5, aboutus.getChildCount());
        for (int i = 0; i < 5; i++) {
            View detail = aboutus.getChildAt(i).findViewById(R.id.educationTopicDetail);
            tapRow(aboutus, i);
            assertEquals(View.VISIBLE, detail.getVisibility());
            tapRow(aboutus, i);
            assertEquals(View.GONE, detail.getVisibility());
        }
    }

    @Test
    public void thankYouShowsTheMessageFromItsExtraAndItsMenuOpensTheSearch() throws Exception {
        String message = RuntimeEnvironment.getApplication().getString(R.string.custom_diamond_text);
        // With the extra the screen shows that text. Without it, the screen falls back to
        // thank_you_msg.
        Activity thanks = open(ThankYouActivity.class, message);
        assertTrue(AppTestSupport.visibleTexts(thanks.getWindow().getDecorView()).contains(message));
        Activity plain = open(ThankYouActivity.class, null);
        assertTrue(AppTestSupport.visibleTexts(plain.getWindow().getDecorView()).contains(plain.getString(R.string.thank_you_msg)));

        thanks.findViewById(R.id.menuButton).performClick();
        thanks.findViewById(R.id.search_by_stock_btn).performClick();
        Intent search = shadowOf(thanks).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The menu starts the search with showStock set to true and finishes the thank-you screen.
        assertTrue(search.getBooleanExtra("showStock", false));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void educationItemOpensAndSizesItsImage() {
        Activity item = open(EducationItemActivity.class, null);
        int width = item.getResources().getDisplayMetrics().widthPixels;
        // The icon width is 150/640 of the screen width in integer arithmetic, so a width of 480
        // gives 112.
        assertEquals(width * 150 / 640, item.findViewById(R.id.educationIcon).getLayoutParams().width);
    }

    /** Only row {@code open} (none when -1) shows its text and picture. */
    private static void assertOpen(ViewGroup topics, int open) {
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i);
            assertEquals("row " + i, i == open ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.educationTopicDetail).getVisibility());
            View picture = row.findViewById(R.id.educationTopicImg);
            // Some rows have no picture view, so a picture is checked only when the row has one.
            if (picture != null) {
                assertEquals("picture " + i, i == open ? View.VISIBLE : View.GONE, picture.getVisibility());
            }
        }
    }

    private static void tapRow(ViewGroup topics, int index) {
        assertTrue(topics.getChildAt(index).performClick());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Loading the class by its component name lets one helper follow any started screen.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** Builds a screen with the Intent its caller builds (with its "contentText" when given). */
    private static Activity open(Class<? extends Activity> type, String contentText) {
        Context app = RuntimeEnvironment.getApplication();
        Intent caller = new Intent(app, type);
        if (contentText != null) {
            caller.putExtra("contentText", contentText);
        }
        return Robolectric.buildActivity(type, caller).setup().get();
    }
}

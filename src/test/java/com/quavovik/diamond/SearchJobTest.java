/*
 * Robolectric checks of the search form, "Find diamonds" and the results list against the local
 * diamond API that startApi sets up before each test. openSearch launches the start page, taps an
 * entry and builds SearchActivity from the Intent that tap started; find taps "Find diamonds",
 * waits until WebTask has started SearchResultsActivity and builds it the same way. What was sent
 * is read back from the static SearchActivity.list through request. What is shown is read from
 * each screen's views, or for results from the rows the list adapter builds. The helpers tap
 * selection rows by label, drag RangeSeekBar thumbs and pull the results list up with
 * MotionEvents.
 */
package com.quavovik.diamond;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bd.diamond.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavovik.AppTestSupport;
import com.quavovik.common.RangeSeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The search form, "Find diamonds" and the results list, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void api() throws Exception {
        // startApi sets up the API only when the diamond.api property is unset, so after the first
        // test this call does nothing.
        AppTestSupport.startApi();
    }

    @Test
    public void formSectionsRowsBarsAndInfoPanelReachTheRequest() throws Exception {
        // startHere sits on the start page itself, so openSearch taps it without opening the menu.
        Activity s = openSearch(R.id.startHere);
        click(s, R.id.shapeButton);
        // A section header toggles its rows and swaps its icon: the first click opens the section
        // with a minus icon, the second closes it with a plus.
        assertEquals(asList(View.VISIBLE, R.drawable.minus_icon), asList(shown(s, R.id.shapeSelectionLayout), res(s, R.id.shapeExtend)));
        click(s, R.id.shapeButton);
        assertEquals(asList(View.GONE, R.drawable.plus_icon), asList(shown(s, R.id.shapeSelectionLayout), res(s, R.id.shapeExtend)));
        // Opens the sections used below, reopening shape after the check above closed it.
        for (int id : new int[] {R.id.shapeButton, R.id.clarityButton, R.id.moreButton, R.id.polishTitle, R.id.symTitle,
                R.id.depthTitle, R.id.tableTitle}) {
            click(s, id);
        }
        tap(s, R.id.shapeSelectionLayout, "Emerald");
        // Tapped Emerald first, yet the request lists "Princess,Emerald", so the order sent is not
        // the order of the taps.
        tap(s, R.id.shapeSelectionLayout, "Princess");
        tap(s, R.id.claritySelectionLayout, "I1 (Included)");
        tap(s, R.id.polishSelectionLayout, "Ideal/Excellent");
        // The single row "Ideal/Excellent" is sent as two values, so with Good the polish value
        // becomes "Ideal,Excellent,Good".
        tap(s, R.id.polishSelectionLayout, "Good");
        tap(s, R.id.symSelectionLayout, "Ideal/Excellent");
        // VS1 is tapped twice, showing #575757 after the first tap and white after the second. It
        // ends unselected, so clarity sends only "I1 (Included)".
        assertEquals(Color.parseColor("#575757"), tap(s, R.id.claritySelectionLayout, "VS1 (Very Slightly)").getCurrentTextColor());
        assertEquals(Color.WHITE, tap(s, R.id.claritySelectionLayout, "VS1 (Very Slightly)").getCurrentTextColor());
        // The upper depth thumb moves from the right end to mid-track. The label shows 63% but the
        // request sends 62.9, so the label rounds the value sent.
        drag(bar(s, R.id.depthSliderLayout), 1, 0.5);
        // 12/53 of the track puts the lower table thumb on 50, as the label and table1 both show.
        drag(bar(s, R.id.tableSliderLayout), 0, 12 / 53.0);
        assertEquals(asList("31% - 63%", "50% - 91%"), asList(text(s, R.id.ValueDepth), text(s, R.id.ValueTable)));

        click(s, R.id.questiondepth);
        assertEquals(asList(View.VISIBLE, "Diamond Depth", View.INVISIBLE),
                asList(shown(s, R.id.infoLayout), text(s, R.id.infoTitle), shown(s, R.id.optionsLayout)));
        // While the info panel covers the options, "Find diamonds" is disabled.
        assertFalse(s.findViewById(R.id.findDiamondButton).isEnabled());
        click(s, R.id.infocross);
        // The question icon inside a shape row opens the info panel for that shape, with its
        // picture.
        row(s, R.id.shapeSelectionLayout, "Pear").findViewById(R.id.questionRound).performClick();
        assertEquals(asList("Pear", View.VISIBLE), asList(text(s, R.id.infoTitle), shown(s, R.id.diamondImage)));
        click(s, R.id.infocross);
        assertEquals(asList(View.GONE, View.VISIBLE), asList(shown(s, R.id.infoLayout), shown(s, R.id.optionsLayout)));

        Activity results = find(s);
        Map<String, String> sent = request();
        assertEquals(asList("Princess,Emerald", "I1 (Included)", "Ideal,Excellent,Good", "Ideal,Excellent", "31", "62.9", "50", "91"),
                asList(sent.get("shape"), sent.get("clarity"), sent.get("polish"), sent.get("symmetry"),
                        sent.get("depth1"), sent.get("depth2"), sent.get("table1"), sent.get("table2")));
        // Of the diamonds on file, only A1013 meets all these filters.
        assertEquals(asList("A1013"), column(results, R.id.stockNumber));
    }

    @Test
    public void stockNumberSearchShowsTheFoundDiamondAndOpensItsDetail() throws Exception {
        Activity s = openSearch(R.id.search_by_stock_btn);
        assertEquals(View.VISIBLE, shown(s, R.id.searchStocklayout));
        ((EditText) s.findViewById(R.id.searchStockValue)).setText("a1027");

        // The stock number was typed in lower case, yet A1027 is found.
        Activity results = find(s);
        // The row's texts are joined by spaces; the price appears with a dollar sign and thousands
        // separators.
        assertEquals(asList("A1027 1.63 ct. D FL Super Ideal AGS Asscher $19,960"), column(results, R.id.stockNumber,
                R.id.caratValue, R.id.colorValue, R.id.clarityValue, R.id.cutValue, R.id.reportValue, R.id.shapeText, R.id.pricelayout));
        View row = rowView(results, 0);
        // The row picture comes from the shape, here Asscher, through
        // DiamondWrapper.getResourceId.
        assertEquals(R.drawable.asscher_diamond, shadowOf(row.findViewById(R.id.diamondImage).getBackground()).getCreatedFromResId());

        row.findViewById(R.id.detailButton).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        // The detail button starts DiamondDetailActivity with the row's POSITION and puts that
        // diamond in the static DiamondDetailActivity.wrapper.
        assertEquals(asList(DiamondDetailActivity.class.getName(), 0, "A1027"), asList(detail.getComponent().getClassName(),
                detail.getIntExtra("POSITION", -1), DiamondDetailActivity.wrapper.id));
    }

    @Test
    public void sortPanelReordersAndPullingUpLoadsThirtyMore() throws Exception {
        Activity results = find(openSearch(R.id.startHere));
        List<String> byPrice = column(results, R.id.stockNumber, R.id.pricelayout);
        // The first page holds 30 rows in ascending price, from A1002 at $230 to A1030 at $14,840.
        assertEquals(asList(30, "A1002 $230", "A1030 $14,840"), asList(byPrice.size(), byPrice.get(0), byPrice.get(29)));

        click(results, R.id.sortButton);
        assertEquals(View.VISIBLE, shown(results, R.id.menuLayout2));
        click(results, R.id.highttolow1);
        ListAdapter priceRows = rows(results);
        // The results screen's own find button sends the search again with the sort picked in the
        // panel.
        click(results, R.id.findDiamondButton);
        // Waits until the list's adapter is another object, which happens once the new reply has
        // been shown.
        AppTestSupport.idleUntil(() -> rows(results) != priceRows);
        List<String> byCarat = column(results, R.id.stockNumber, R.id.caratValue);
        // Sorting high to low by carat sends sort_param carat and sort DESC, hides the sort panel
        // and enables the menu button again.
        assertEquals(asList(30, "A1040 9.69 ct.", "A1011 0.62 ct.", "carat", "DESC", View.GONE, true), asList(byCarat.size(),
                byCarat.get(0), byCarat.get(29), request().get("sort_param"), request().get("sort"), shown(results, R.id.menuLayout2),
                results.findViewById(R.id.menuButton).isEnabled()));

        ListAdapter firstThirty = rows(results);
        pullUpAtTheEnd(results.findViewById(R.id.diamondListview));
        AppTestSupport.idleUntil(() -> rows(results) != firstThirty);
        List<String> more = column(results, R.id.stockNumber, R.id.caratValue);
        // Pulling up asks for limit 60 but the list only grows from 30 to 40, so fewer than 60
        // diamonds came back; the first 30 keep their order.
        assertEquals(asList("60", 40, "A1040 9.69 ct.", "A1011 0.62 ct.", "A1001 0.15 ct."),
                asList(request().get("limit"), more.size(), more.get(0), more.get(29), more.get(39)));

        offline(results);
        pullUpAtTheEnd(results.findViewById(R.id.diamondListview));
        assertEquals("Network is not Available...", ShadowToast.getTextOfLatestToast());
        // Offline, the pull shows the network toast and the list stops refreshing instead of
        // waiting.
        assertFalse(((PullToRefreshListView) results.findViewById(R.id.diamondListview)).isRefreshing());
    }

    @Test
    public void emptyResultDialogClosesTheScreenAndNoNetworkSendsNothing() throws Exception {
        Activity s = openSearch(R.id.search_by_stock_btn);
        ((EditText) s.findViewById(R.id.searchStockValue)).setText("Z9999");
        Activity results = find(s);
        // Z9999 matches nothing: exactly one dialog is shown and the list stays GONE.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No result found", shadowOf(dialog).getMessage().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, shown(results, R.id.diamondListview));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the OK click's finish take effect before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isFinishing());

        offline(s);
        click(s, R.id.findDiamondButton);
        assertEquals("Network is not Available...", ShadowToast.getTextOfLatestToast());
        // With no network the progress bar never appears and no results screen is started.
        assertEquals(View.INVISIBLE, shown(s, R.id.progressBar1));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void caratRowsAndPriceLabelsAreParsedIntoTheRanges() throws Exception {
        Activity s = openSearch(R.id.startHere);
        click(s, R.id.caratButton);
        tap(s, R.id.caratSelectionLayout, "0.30 ct. - 0.49 ct.");
        tap(s, R.id.caratSelectionLayout, "1.00 ct. - 1.19 ct.");
        find(s);
        // With two carat rows, carat1 is the lower end of the first row and carat2 the upper end
        // of the last, so 0.30-0.49 plus 1.00-1.19 gives 0.3 to 1.19. An untouched price slider
        // sends no price1.
        assertEquals(asList("0.3", "1.19", null, "$ 3,000,000"), asList(request().get("carat1"), request().get("carat2"),
                request().get("price1"), text(s, R.id.maximumValuePrice)));
        tap(s, R.id.caratSelectionLayout, "1.00 ct. - 1.19 ct.");
        find(s);
        // Unselecting 1.00-1.19 leaves 0.30-0.49, so the range shrinks to 0.3 to 0.49.
        assertEquals(asList("0.3", "0.49"), asList(request().get("carat1"), request().get("carat2")));
        tap(s, R.id.caratSelectionLayout, "0.30 ct. - 0.49 ct.");
        find(s);
        // With no carat row selected, no carat1 is sent at all.
        assertNull(request().get("carat1"));
        tap(s, R.id.caratSelectionLayout, "0.90 ct. - 0.99 ct.");
        find(s);
        assertEquals(asList("0.9", "0.99"), asList(request().get("carat1"), request().get("carat2")));
        tap(s, R.id.caratSelectionLayout, "0.90 ct. - 0.99 ct.");

        tap(s, R.id.caratSelectionLayout, "0.30 ct. - 0.49 ct.");
        // 0.30-0.49 together with 2.50-10.00 gives carat1 0.3 and carat2 10.0.
        tap(s, R.id.caratSelectionLayout, "2.50 ct. - 10.00 ct.");
        click(s, R.id.priceButton);
        RangeSeekBar<?> under = bar(s, R.id.priceSliderLayout);
        // This click swaps in a new price RangeSeekBar with the range $10,000 to $3,000,000, which
        // is why bar is looked up again after it.
        click(s, R.id.priceSliderLayout1);
        assertEquals("$10,000 - $3,000,000", text(s, R.id.ValuePrice));
        assertTrue(bar(s, R.id.priceSliderLayout) != under);
        find(s);
        assertEquals(asList("0.3", "10.0", "10000", "3000000"), asList(request().get("carat1"), request().get("carat2"),
                request().get("price1"), request().get("price2")));
        // Upper thumb at half: 10000 + 0.5 × (3000000 − 10000) = 1505000, the price2 sent.
        drag(bar(s, R.id.priceSliderLayout), 1, 0.5);
        find(s);
        assertEquals(asList("10000", "1505000"), asList(request().get("price1"), request().get("price2")));

        click(s, R.id.priceSliderLayout1);
        // A second click switches to a range whose upper end is $10,000; a quarter of the track
        // puts the lower thumb at $2,500.
        drag(bar(s, R.id.priceSliderLayout), 0, 0.25);
        assertEquals("$2,500 - $10,000", text(s, R.id.ValuePrice));
        find(s);
        assertEquals(asList("2500", "10000"), asList(request().get("price1"), request().get("price2")));
    }

    // ---- helpers: the user's taps and drags, and what the screens show ----

    private static void offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and marking every known network DISCONNECTED makes
        // isNetworkAvailable return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (NetworkInfo n : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(n.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    n.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private static Activity openSearch(int startViewId) throws Exception {
        Activity start = AppTestSupport.launch();
        if (startViewId != R.id.startHere) {
            click(start, R.id.menuButton);
        }
        click(start, startViewId);
        // follow pops the Intent that the tap started and builds that screen with it.
        return follow(start, SearchActivity.class);
    }

    private static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps "Find diamonds": the progress bar shows while WebTask runs, then the results open. */
    private static Activity find(Activity search) throws Exception {
        assertTrue(search.findViewById(R.id.findDiamondButton).performClick());
        assertEquals(View.VISIBLE, shown(search, R.id.progressBar1));
        // peek leaves the Intent in place, so follow can still pop it below; idleUntil runs the
        // looper until WebTask's reply has started the results screen.
        AppTestSupport.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        // Once the reply has arrived, the progress bar is hidden again.
        assertEquals(View.INVISIBLE, shown(search, R.id.progressBar1));
        return follow(search, SearchResultsActivity.class);
    }

    /** The request pairs as the stand-in reads them (a later pair of the same name wins). */
    private static Map<String, String> request() {
        // A name that was not sent maps to null, and for a name sent twice the later value wins.
        Map<String, String> m = new HashMap<>();
        for (NameValuePair p : SearchActivity.list) {
            m.put(p.getName(), p.getValue());
        }
        return m;
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        // Idling runs any work the click posted to the main looper, so the asserts that follow see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static int res(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The container's child that shows the label (a selection row), or with no label its RangeSeekBar. */
    private static View child(Activity a, int containerId, String label) {
        ViewGroup rows = a.findViewById(containerId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View c = rows.getChildAt(i);
            // With a null label the first RangeSeekBar is returned, otherwise the first child
            // whose shown texts include the label.
            if (label == null ? c instanceof RangeSeekBar : AppTestSupport.visibleTexts(c).contains(label)) {
                return c;
            }
        }
        throw new AssertionError("nothing shows " + label);
    }

    private static ViewGroup row(Activity a, int containerId, String label) {
        return (ViewGroup) child(a, containerId, label);
    }

    private static RangeSeekBar<?> bar(Activity a, int containerId) {
        return (RangeSeekBar<?>) child(a, containerId, null);
    }

    /** Taps a selection row (its first child carries the listener) and returns its label. */
    private static TextView tap(Activity a, int containerId, String label) {
        ViewGroup row = row(a, containerId, label);
        // The row's first child carries the click listener, so tapping the row itself would do
        // nothing.
        assertTrue(row.getChildAt(0).performClick());
        View text = row.findViewById(R.id.colortext);
        // Rows name their label colortext or textRound; the first id found in the row is used.
        return (TextView) (text != null ? text : row.findViewById(R.id.textRound));
    }

    /** Drags a thumb from one fraction of the track to another with DOWN, MOVE and UP. */
    private static void drag(RangeSeekBar<?> bar, double from, double to) {
        if (bar.getWidth() == 0) {
            // A bar that has not been laid out gets 600 × 60 px, so the fraction-to-x mapping
            // below has a width to work with.
            bar.layout(0, 0, 600, 60);
        }
        // The track runs from r = 12 dp to width − r, and fraction f lands at x = r + f × length.
        // At density 1: r = 12, length = 576, and 0.5 gives x = 300.
        float r = 12 * bar.getResources().getDisplayMetrics().density, length = bar.getWidth() - 2 * r;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        double[] at = {from, to, to};
        for (int i = 0; i < 3; i++) {
            // Events are spaced 1 ms apart at mid-height (y = 30); UP lands where MOVE ended, so
            // the thumb stays at to.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], (float) (r + at[i] * length), 30, 0));
        }
    }

    /** Scrolls the list to its last diamond and pulls up with a finger in small steps, then lets go. */
    private static void pullUpAtTheEnd(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // Idling before and after setSelection lets the list lay out and scroll before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getCount() − 1 would be the library's footer, so count − 2 is the last diamond row.
        rows.setSelection(rows.getCount() - 2); // the last diamond, before the library's footer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 300; step++) {
            // 300 moves of 2 px each draw the finger 600 px upward, past the pull distance needed
            // to start loading.
            list.dispatchTouchEvent(MotionEvent.obtain(0, step, MotionEvent.ACTION_MOVE, x, y - 2 * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 301, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** The screen's own diamond adapter, under the list's header and footer wrapper. */
    private static ListAdapter rows(Activity results) {
        ListAdapter adapter = ((PullToRefreshListView) results.findViewById(R.id.diamondListview)).getRefreshableView().getAdapter();
        // The pull-to-refresh list wraps the screen's adapter for its header and footer, so the
        // wrapped adapter is the one returned.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View rowView(Activity results, int position) {
        // Passing a null convertView makes the adapter build a new row, the same way it does for
        // the list.
        return rows(results).getView(position, null, ((PullToRefreshListView) results.findViewById(R.id.diamondListview)).getRefreshableView());
    }

    /** The given texts of every result row, space-joined, as the list's adapter builds the rows. */
    private static List<String> column(Activity results, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(results).getCount(); i++) {
            View row = rowView(results, i);
            StringBuilder b = new StringBuilder();
            for (int id : ids) {
                // The chosen ids' texts are joined with single spaces in the order given, so a row
                // reads like "A1002 $230".
                b.append(b.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            }
            texts.add(b.toString());
        }
        return texts;
    }
}

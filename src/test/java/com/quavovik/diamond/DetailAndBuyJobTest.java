/*
 * Drives the diamond detail and buy-now screens end to end under Robolectric. Each test reaches
 * them from the launcher through the stock-number search and results screens, against an API
 * started before each test. The helpers chain screens by taking the next started Intent from one
 * activity and building the named activity from it, and every click idles the main looper so
 * posted work runs before the assertions. The request and order tests fill in forms and wait on
 * the background replies with AppTestSupport.idleUntil. They then check that the outbox directory
 * holds exactly one mail with a per-test marker.
 */
package com.quavovik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.AppTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailAndBuyJobTest {

    /**
     * System.nanoTime makes this address unique per test instance, so mail() matches only this
     * run's mails; request() prefixes the request type so the picture and certificate mails differ
     * too.
     */
    private final String email = "ann." + System.nanoTime() + "@mail.example";

    /**
     * JUnit builds a new instance for each test, so the API is started before every test; the
     * search and detail screens read the diamond from it.
     */
    @Before
    public void startApi() throws Exception {
        AppTestSupport.startApi();
    }

    @Test
    public void detailShowsPriceTableStruckRetailPriceAndShapePicture() throws Exception {
        Activity detail = openDetail("A1027");

        assertEquals("$19,960", text(detail, R.id.priceText));
        ViewGroup table = detail.findViewById(R.id.diamondInfo);
        // Of the 18 rows, indices 0, 1, 14 and 17 are checked. Row 17 is the retail price, and its
        // second child is the value cell.
        assertEquals(18, table.getChildCount());
        assertEquals(Arrays.asList("Stock Number:", "A1027"), AppTestSupport.visibleTexts(table.getChildAt(0)));
        assertEquals(Arrays.asList("Carat:", "1.63 ct."), AppTestSupport.visibleTexts(table.getChildAt(1)));
        assertEquals(Arrays.asList("Girdle:", "None"), AppTestSupport.visibleTexts(table.getChildAt(14)));
        TextView retail = (TextView) ((TableRow) table.getChildAt(17)).getChildAt(1);
        assertEquals("$27,545", retail.getText().toString());
        // This bitwise test on the paint flags passes only when the retail price is drawn struck
        // through.
        assertTrue((retail.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // picture() compares drawable resource ids, so an asscher stone must show asscher_diamond.
        assertEquals(R.drawable.asscher_diamond, picture(detail, R.id.diamondImage));
    }

    @Test
    public void detailMenuSharesHelpAndCall() throws Exception {
        Activity detail = openDetail("A1027");
        // Each listed view gets a fresh detail screen built from the same Intent, so one tap's
        // overlay or started activity cannot hide whether the next view acts on its very first
        // tap.
        assertFirstTapsAct(DiamondDetailActivity.class, detail.getIntent(), R.id.fbshareImage, R.id.twittershareImage,
                R.id.helplogo, R.id.emailshareImage, R.id.callbtn, R.id.emailShare);
        View menu = detail.findViewById(R.id.menuLayout);
        click(detail, R.id.menuButton);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(detail, R.id.startcross);
        assertEquals(View.GONE, menu.getVisibility());

        WebView web = detail.findViewById(R.id.webView);
        click(detail, R.id.fbshareImage);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://www.facebook.com/examplejewelers", shadowOf(web).getLastLoadedUrl());
        // Back closes the open web view instead of leaving the screen, as the next assertion
        // checks.
        detail.onBackPressed();
        assertEquals(View.GONE, web.getVisibility());
        click(detail, R.id.twittershareImage);
        assertEquals("https://twitter.com/examplejewelers", shadowOf(web).getLastLoadedUrl());

        click(detail, R.id.emailshareImage);
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("www.jewelers.example/node/1027"));

        click(detail, R.id.helplogo);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.helpLayout1).getVisibility());
        click(detail, R.id.helpcross1);
        assertEquals(View.GONE, detail.findViewById(R.id.helpLayout1).getVisibility());

        click(detail, R.id.callbtn);
        assertEquals("tel:555-010-0100", shadowOf(detail).getNextStartedActivity().getDataString());
        // Setting the shadow phone type to none sends the second call tap down the
        // unsupported-device path: a toast and no dial Intent.
        shadowOf((TelephonyManager) detail.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        click(detail, R.id.callbtn);
        assertEquals("This Device is not supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void pictureAndCertificateRequestsCheckTheEmailThenThankAndMailTheJeweler() throws Exception {
        request(R.id.requestPictureButton, R.id.requestPicturelayout, R.id.emailPValue, R.id.sendPButton, "IMAGE");
        request(R.id.requestCertificateButton, R.id.requestCertificatelayout, R.id.emailCValue, R.id.sendCButton, "CERT");
    }

    /**
     * The open button toggles the form: visible, gone, then visible again before the send checks.
     * An empty email is rejected first, then a malformed one, and finally a valid address goes
     * through.
     */
    private void request(int open, int layout, int emailField, int send, String type) throws Exception {
        Activity detail = openDetail("A1027");
        View form = detail.findViewById(layout);
        click(detail, open);
        assertEquals(View.VISIBLE, form.getVisibility());
        click(detail, open);
        assertEquals(View.GONE, form.getVisibility());
        click(detail, open);

        click(detail, send);
        assertAlert("Please fill email address.");
        type(detail, emailField, "buyer@mail");
        click(detail, send);
        assertAlert("Please fill valid email address");

        // An example is "IMAGE." followed by the field's address, so the two request mails never
        // both match one marker.
        String address = type + "." + email;
        type(detail, emailField, address);
        click(detail, send);
        // Sending goes to the API in the background, so the test idles until ThankYouActivity is
        // queued instead of trusting a single idle.
        Intent thanks = awaitStarted(detail);
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(detail.getString(R.string.thank_you_msg), thanks.getStringExtra("contentText"));
        assertTrue(detail.isFinishing());
        String mail = mail(address);
        // mail() puts the file name before the body, so the request id and type may appear in
        // either.
        assertTrue(mail, mail.contains("diamondrequest-A1027") && mail.contains("type: " + type));
    }

    @Test
    public void buyNowShowsTheDiamondTakesOnePaymentAndSendsTheOrder() throws Exception {
        Activity buy = openBuyNow("A1027");
        assertFirstTapsAct(BuyNowPageActivity.class, buy.getIntent(), R.id.callbtn, R.id.callbtn1, R.id.emailShare,
                R.id.emailshareImage);
        assertEquals("A1027", text(buy, R.id.stockNumberText));
        assertEquals("1.63 ct., Asscher Loose Diamond, Super Ideal, D, FL, Ideal Cut, AGS Certified",
                text(buy, R.id.diamondDescription));
        assertEquals("Total : $19,960", text(buy, R.id.priceText2));
        assertEquals(R.drawable.asscher_diamond, picture(buy, R.id.diamondImage));

        int[] boxes = {R.id.cardpaymentchk, R.id.bankpaymentchk, R.id.phonepaymentchk, R.id.paypaymentchk};
        // Tapping the bank layout row checks the bank box, and a direct tap on the Paypal box
        // moves the check. assertChecked needs exactly one of the four boxes to be checked after
        // each tap.
        click(buy, R.id.payLayout2);
        assertChecked(buy, boxes, R.id.bankpaymentchk);
        click(buy, R.id.paypaymentchk);
        assertChecked(buy, boxes, R.id.paypaymentchk);

        // A mixed-case address with a hyphenated, multi-level domain must pass the app's email
        // check; nanoTime keeps it unique in the outbox.
        String buyer = "Ann.Lee" + System.nanoTime() + "@Mail-2.shop.example";
        fillOrder(buy, "Springfield", buyer);
        assertTrue(buy.findViewById(R.id.submitBtn).performClick()); // no idle: the reply may already be back
        // The progress dialog must already be the latest dialog, and showing, straight after the
        // click.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // awaitAlert skips ProgressDialog, which is an AlertDialog subclass, so it waits for the
        // result alert; by then the progress dialog must be gone.
        AlertDialog done = awaitAlert();
        assertFalse(progress.isShowing());
        assertEquals("THANK YOU", shadowOf(done).getTitle().toString());
        // The buy screen finishes only once the positive button is pressed and the looper idles.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buy.isFinishing());
        String mail = mail(buyer);
        // The order carries the price unformatted, so the displayed $19,960 is sent as 19960.
        assertTrue(mail, mail.contains("order-A1027") && mail.contains("payment: Paypal") && mail.contains("price: 19960"));
    }

    @Test
    public void buyNowRefusesIncompleteBadOrOfflineOrdersAndReportsARejectedOne() throws Exception {
        Activity buy = openBuyNow("A1027");
        // Every field is filled but no payment row is tapped, and submit still gets the
        // empty-field alert. Next a payment row is tapped but the zip is cleared, and the same
        // alert appears.
        fillOrder(buy, "Springfield", email);
        click(buy, R.id.submitBtn);
        assertAlert("Empty Field", "All field must be is empty");
        click(buy, R.id.payLayout1);
        type(buy, R.id.zipValue, "");
        click(buy, R.id.submitBtn);
        assertAlert("Empty Field", "All field must be is empty");

        // Only the email differs from a complete order, and the rejection alert has an empty
        // title.
        fillOrder(buy, "Springfield", "order.buyer@mail");
        click(buy, R.id.submitBtn);
        assertAlert("", "Invalid Email Address.");

        // A blank city together with no network reaches the connectivity alert, so the field check
        // lets a blank city through.
        fillOrder(buy, " ", email);
        ConnectivityManager cm = (ConnectivityManager) buy.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here and restored afterwards, so the last submit actually
        // reaches the API.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(buy, R.id.submitBtn);
        assertAlert("Network Problem", "Please connect device to internet.");
        shadowOf(cm).setActiveNetworkInfo(online);

        click(buy, R.id.submitBtn); // a blank city passes the app's check, the jeweler rejects it
        AlertDialog failed = awaitAlert();
        assertEquals("Failed", shadowOf(failed).getTitle().toString());
        // After a rejected order the buy screen stays open.
        assertFalse(buy.isFinishing());
    }

    /** Launcher, menu "Search by Stock Number", the stock number, Find, and the result row's detail button. */
    private static Activity openDetail(String stock) throws Exception {
        Activity start = AppTestSupport.launch();
        click(start, R.id.menuButton);
        click(start, R.id.search_by_stock_btn);
        Activity search = follow(start, SearchActivity.class);
        type(search, R.id.searchStockValue, stock);
        click(search, R.id.findDiamondButton);
        // Find starts a background search, so the test waits until the results activity has been
        // started.
        AppTestSupport.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity results = follow(search, SearchResultsActivity.class);
        // The extra idle lets the results screen fill its row before the detail button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(results, R.id.detailButton);
        return follow(results, DiamondDetailActivity.class);
    }

    private static Activity openBuyNow(String stock) throws Exception {
        Activity detail = openDetail(stock);
        click(detail, R.id.buyNowButton);
        return follow(detail, BuyNowPageActivity.class);
    }

    /** On the screen opened anew for each, the very first tap on each view opens a web view, an overlay or an app. */
    private static void assertFirstTapsAct(Class<? extends Activity> type, Intent caller, int... views) {
        for (int id : views) {
            Activity screen = Robolectric.buildActivity(type, caller).setup().get();
            click(screen, id);
            // The failure message is the view's resource entry name, so a failing view can be
            // identified.
            assertTrue(screen.getResources().getResourceEntryName(id), shadowOf(screen).getNextStartedActivity() != null
                    || screen.findViewById(R.id.webView).getVisibility() == View.VISIBLE
                    || screen.findViewById(R.id.helpLayout1).getVisibility() == View.VISIBLE);
        }
    }

    private static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the Intent, and the class name is checked before any
        // screen is built from it.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void fillOrder(Activity buy, String city, String email) {
        int[] fields = {R.id.firstNameValue, R.id.lastNameValue, R.id.streetValue, R.id.cityValue,
                R.id.countryValue, R.id.stateValue, R.id.zipValue, R.id.phoneValue, R.id.emailValue};
        // The values pair with the fields by index, so both arrays must keep the same length and
        // order.
        String[] values = {"Ann", "Lee", "1 Main St", city, "USA", "IL", "62701", "555-0101", email};
        for (int i = 0; i < fields.length; i++) {
            type(buy, fields[i], values[i]);
        }
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is attached, so a view with no
        // listener fails here.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int picture(Activity activity, int id) {
        // Returns the resource id the background drawable was created from, so screens are
        // compared by id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void assertChecked(Activity buy, int[] boxes, int checked) {
        for (int box : boxes) {
            assertEquals(box == checked ? R.drawable.check_icon : R.drawable.unchecked, picture(buy, box));
        }
    }

    private static void assertAlert(String message) {
        // getLatestAlertDialog can still return an earlier, dismissed alert. The isShowing check
        // catches the case where the app showed no new alert.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        alert.dismiss();
    }

    private static void assertAlert(String title, String message) {
        // The title is read first because assertAlert(message) dismisses the dialog.
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertAlert(message);
    }

    private static AlertDialog awaitAlert() throws InterruptedException {
        AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the Intent queued, and get then consumes it for the caller.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The one mail in the stand-in's outbox holding marker, after its file name. */
    private static String mail(String marker) throws Exception {
        // The try-with-resources block closes the directory stream.
        try (Stream<Path> files = Files.list(AppTestSupport.OUTBOX)) {
            List<String> mails = files.filter(f -> f.toString().endsWith(".txt"))
                    .map(f -> f.getFileName() + "\n" + read(f))
                    .filter(m -> m.contains(marker)).collect(Collectors.toList());
            // Exactly one match is allowed, and both no mail and duplicates fail, which is why the
            // markers carry nanoTime.
            assertEquals(1, mails.size());
            return mails.get(0);
        }
    }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (java.io.IOException e) {
            // The IOException is wrapped because the stream lambda in mail() cannot throw checked
            // exceptions.
            throw new AssertionError(e);
        }
    }
}

/*
 * Serves as the app-wide Application object and holds a set of static helpers. onCreate stores the
 * running instance in the static app field, starts a BugSense session and passes the display's
 * pixel size to CommonViewUtility, so screens can later reach this shared state through either
 * getInstance overload. Each list getter clears and refills one list and returns that same object,
 * so every caller of a given getter shares one list. The static helpers route logging through one
 * Log switch, show toasts, read streams into strings, detach view drawables, scale bitmaps and
 * build HTTP timeout settings, while setPostParamsSecond appends key, value and type entries for
 * post requests.
 */
package com.quavovik.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.constant.PostAysnc_Model;
import com.quavovik.webservices.DiamondWrapper;
import com.bugsense.trace.BugSenseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * getInstance(Context) casts the application context to this class, so that call throws
 * ClassCastException unless the running Application object is an AppDelegate.
 */
public class AppDelegate extends Application {
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

    /**
     * Set by onCreate to the running application, so both getInstance overloads return it.
     */
    public static AppDelegate app;
    /**
     * Starts as an empty list rather than null. It is replaced only by setSearchResultList and
     * handed out without copying, so a change made through any holder is seen by all of them.
     */
    ArrayList<DiamondWrapper> searchResultList = new ArrayList<DiamondWrapper>();
    /**
     * This and the lists below it are each filled by their own method, which clears the list
     * first. A caller therefore keeps the same list object across refills and sees the new
     * contents after the next call.
     */
    ArrayList<EducationWrapper> educationList = new ArrayList<EducationWrapper>();
    /**
     * Holds the same nine topics as educationList, with an image resource attached to each entry.
     */
    ArrayList<EducationWrapperTest> educationListTest = new ArrayList<EducationWrapperTest>();
    /**
     * Only setSearchEducationList writes this list, and getSearchEducationList calls it before
     * returning.
     */
    ArrayList<EducationWrapper> searchEducationList = new ArrayList<EducationWrapper>();
    ArrayList<EducationWrapper> videosList = new ArrayList<EducationWrapper>();
    ArrayList<EducationWrapper> servicesList = new ArrayList<EducationWrapper>();
    ArrayList<EducationWrapper> paymentList = new ArrayList<EducationWrapper>();
    ArrayList<EducationWrapper> lowpriceList = new ArrayList<EducationWrapper>();

    /**
     * Not synchronized. Returns the application that onCreate stored; only while app is still
     * null does this build an AppDelegate with its constructor and cache it.
     */
    public static AppDelegate getInstance() {
        if (app != null) {

            return app;
        } else {
            app = new AppDelegate();
            return app;
        }
    }

    synchronized public static AppDelegate getInstance(Context mContext) {
        // Synchronized on the class, so concurrent first calls through this overload make a single
        // assignment. mContext is read only while app is null; after that every call returns the
        // cached object and ignores the argument.
        if (app == null) {
            // getApplicationContext returns the process's Application, so an Activity context and
            // a Service context both lead to the same object here.
            app = (AppDelegate) mContext.getApplicationContext();
        }
        return app;
    }

    public ArrayList<DiamondWrapper> getSearchResultList() {
        // Returns the stored list itself, not a copy, so callers that edit it change what every
        // other caller sees.
        return searchResultList;
    }


    /**
     * Stores this running application as app before any screen asks getInstance for it.
     */
    public void onCreate() {
        super.onCreate();
        // This assignment comes before the two calls below, so any getInstance call made during
        // their work already finds this object and does not build a new one.
        app = this;

        // bugsense log
        BugSenseHandler.initAndStartSession(AppDelegate.this, "YOUR_BUGSENSE_API_KEY");
        // The width and height are read once, from the display metrics at startup. This class
        // never sends new values after a rotation or a display change.
        CommonViewUtility.getInstance().setScreenDimensions(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
    }


    public ArrayList<EducationWrapper> getVideosList() {
        // Clearing first stops repeated calls from stacking duplicates. Every call leaves exactly
        // four entries in this order, each holding a title and a second string that is stored
        // exactly as written.
        videosList.clear();
        videosList.add(new EducationWrapper("Buying Loose Diamonds",
                "esMHHFWXHEY"));
        videosList.add(new EducationWrapper("Buying Wholesale Diamonds",
                "7dLWTeAhQAY"));
        videosList.add(new EducationWrapper(
                "Custom Engagement Rings", "nlvR4FBIenk"));
        videosList.add(new EducationWrapper("Diamond Cut Guide", "lIZVOm16ySk"));
        return videosList;
    }

    public ArrayList<EducationWrapper> getServicesList() {
        // Follows the same clear-then-fill pattern as getVideosList and leaves five entries on
        // every call, at indexes 0 to 4 in the order below.
        servicesList.clear();
        servicesList.add(new EducationWrapper(
                "Shipping & Delivery",
                "Shipping - Brilliance offers complimentary express shipping on every order. Each shipment is securely packaged, fully insured, and shipped using only the most reputable and reliable courier services.\n\n Delivery - To protect the security of your shipment, we require an adult signature at the time of delivery, regardless of any waivers you may have with the courier. Our double-boxed packages are fully insured until delivery at the shipping address. Additionally, to ensure that someone will be available to sign for your package, an e-mail message will be sent notifying you that it has been shipped."));
        servicesList.add(new EducationWrapper("Payment & Tax",
                "Brilliance accepts the following major credit cards: VISA, MasterCard, Diners Club, American Express, and Discover. When you place an order, we verify your card's fund availability through authorization with the bank. In some cases, we may contact you to request additional information, such as an Authorization Form and copy of your driver's license. In addition to credit cards, we also accept debit cards, which draw on funds that are already in your bank account.\n\n Brilliance offers a 2% discount for all orders paid by wire transfer. You will receive an email with full instructions on how to complete the wire transfer after placing your order.\n\n For orders over $25,000, we request that a wire transfer is used as the method of payment. If you prefer to use a credit card for orders over $25,000, please contact a Brilliance representative at 555-010-0100.\n\n Brilliance also accepts payment by money order and bank check. We will complete processing of your order when the check or money order has cleared our bank. For security purposes, we may contact you to verify your information."));
        servicesList
                .add(new EducationWrapper(
                        "Low Price Guarantee",
                        "Brilliance offers the highest quality products at the lowest prices guaranteed. If you happen to find an item of identical size and quality at a lower price, we will beat it. Please note that it is under the sole discretion of Brilliance to determine if an item is of identical size and quality."));
        servicesList
                .add(new EducationWrapper(
                        "About Brilliance",
                        "Over the past two decades, Brilliance has built a reputation as one of the leading retailers of diamonds, engagement rings, and fine jewelry. Each of our diamonds is hand-picked by gemologists and our jewelry is manufactured in the United States by master jewelers. As you shop for the perfect jewelry item, we'll guide you through the process with clear, honest advice, ensuring that your choice reflects your personal style and preferences."));
        servicesList
                .add(new EducationWrapper(
                        "Custom Rings & Jewelry",
                        "If you are searching for a special engagement ring not shown on our site, our jewelry designers can make a custom ring to meet your exact specifications. This unique service allows you to achieve the designer look of your dreams at a fraction of the price."));

        return servicesList;
    }

    public void setSearchResultList(ArrayList<DiamondWrapper> searchResultList) {
        // Stores the caller's reference. Later changes the caller makes to that list show up
        // through getSearchResultList, and passing null makes that getter return null.
        this.searchResultList = searchResultList;
    }

    public ArrayList<EducationWrapper> getEducationList() {
        // Rebuilds the list on every call. Any edits a caller made to the entries or their order
        // are lost at the next get, and a list fetched earlier is the same object, now refilled.
        setEducationList();
        return educationList;
    }

    public ArrayList<EducationWrapperTest> getEducationListTest() {
        // Rebuilds the list on every call, like getEducationList, so the returned object is shared
        // and refilled each time.
        setEducationListTest();
        return educationListTest;
    }


    public void setEducationListTest() {
        // Leaves nine entries, each with a title, a body text and a drawable id. The images run
        // from img_1 to img_9 in the same order as the topics, so index 0 pairs with img_1 and
        // index 8 with img_9.
        educationListTest.clear();

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Shape",
                        "When selecting a diamond, shape is one of the most important factors to consider. The contours and outlines of a diamond have a significant impact on its appearance. The brilliant round cut diamond has long been the most popular, although many modern consumers prefer alternative shapes, including cushion, princess, and radiant, among others.\n\n At Brilliance, we offer the most popular diamond shapes in our diamond search. Below, learn more about their unique traits, aesthetic properties, and markings of quality.", R.drawable.img_1));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Clarity",
                        "Inclusions found on a diamond can be considered nature's birthmarks, the distinguishing characteristics that make the stone unique. When grading a diamond, the amount of inclusions and blemishes has a direct impact on its clarity and value. Flawless diamonds containing no inclusions are extremely rare and very expensive. A majority of the commercially sold diamonds contains inclusions that are undetectable to the unaided eye. \n\nTo ensure a large selection, Brilliance offers diamonds with a range of clarity ratings from FL (Flawless) to I1 (Included). Diamonds with clarity ratings of I1 or higher contain inclusions that are typically undetectable without special magnified viewers.", R.drawable.img_2));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Cut",
                        "One of the most defining characteristics of a diamond is its cut. While high grades of color, clarity, and carat weight also contribute to a diamond's appeal, it's the cut that determines the symmetry of the stone's facets, its overall proportions, and its ability to reflect light. An expertly cut diamond will achieve high levels of brilliance, sparkle, and durability. Even if a diamond is graded well in other areas, a poor cut can result in a dull, muted effect.", R.drawable.img_3));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Culet",
                        "The culet (pronounced kyoo-lit) of a diamond is the tiny point at the base of the pavilion, where the facets of the pavilion meet. In the majority of diamonds, the pavilion facets are uniformly cut at the proper angle and meet at a perfect point, yielding no culet (sometimes called a pointed culet). When the pavilion facets do not meet at a point, the culet is a rough or polished facet. The presence of a culet adds an additional facet to the diamond's total number of facets, while a pointed culet does not. For example, a brilliant round diamond with a faceted culet has 58 facets, while a diamond with a pointed culet has 57 facets.", R.drawable.img_4));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Color",
                        "A diamond's color has a significant impact on its appearance. With its many prismatic facets, a colorless diamond reflects light into a spectrum of hues, a characteristic often referred to as fire. The presence of noticeable color in a diamond may reduce its ability to reflect light. Consequently, diamonds with lower color grades will not show the same luminosity and fire as those with higher grades. The most valuable diamonds have little to no detectable color.\n\n At Brilliance, we offer a large assortment of high-quality diamonds in color grades ranging from D (colorless) to M (faint yellow). A majority of our diamonds appear virtually colorless to the naked eye.", R.drawable.img_5));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Carat",
                        "The carat is the standard unit of measurement used to indicate the weight of diamonds and precious gemstones. Since 1913, carat weight has been gauged against the metric system, with one carat equaling 0.2 grams or 0.007 ounces. Carat weight is measured to three decimal points and rounded to the nearest hundredth.", R.drawable.img_6));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Certification",
                        "A diamond certificate, also known as a diamond grading report, is an easily understood document prepared by an expert gemologist that describes the key characteristics of a diamond. A certificate from a gemological laboratory verifies the quality of a loose diamond and allows non-experts to make educated diamond buying decisions.\n\n At Brilliance, we rely on highly regarded, internationally acclaimed gemological laboratories to certify every loose diamond we offer. These laboratories use universally recognized standards for grading diamonds.", R.drawable.img_7));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Girdle",
                        "The girdle is the thin perimeter of a diamond, dividing the crown above from the pavilion below. When viewing a diamond in its setting or from a profile view, the girdle is the widest part (or the circumference) of the polished diamond - the portion of the stone that makes contact with the setting itself. When loose diamonds are measured, they are measured by the girdle to obtain length and width in millimeters.\n\n The girdle of a diamond can be rough, polished, or faceted. In modern gemstone preparations, brilliant cut diamonds (with triangular-shaped facets) usually have a faceted girdle rather than a perfectly round girdle; this gives the gem a higher measure of transparency. Step cut diamonds (with rows of elongated facets that act as mirrors) usually have polished girdles that are not faceted.", R.drawable.img_8));

        educationListTest
                .add(new EducationWrapperTest(
                        "Diamond Fluorescence",
                        "Fluorescence, the effect ultraviolet (UV) light has on a diamond, is an important consideration when selecting a diamond. When UV light strikes a diamond with fluorescent properties, the stone emits a glow that is usually blue, but can also be shades of green, yellow, white, pink, orange, and red. The sources of fluorescence, boron and nitrogen, are the same mineral properties that to diamond color.\n\nFluorescence can occur in different intensities. Gemological laboratories rate the fluorescence of each diamond on a scale from \"None\" to \"Very Strong\".", R.drawable.img_9));

    }


    public void setEducationList() {
        // Holds the same nine titles and bodies as setEducationListTest, in the same order, but
        // without images. An index taken from one list therefore names the same topic in the
        // other.
        educationList.clear();

        educationList
                .add(new EducationWrapper(
                        "Diamond Shape",
                        "When selecting a diamond, shape is one of the most important factors to consider. The contours and outlines of a diamond have a significant impact on its appearance. The brilliant round cut diamond has long been the most popular, although many modern consumers prefer alternative shapes, including cushion, princess, and radiant, among others.\n\n At Brilliance, we offer the most popular diamond shapes in our diamond search. Below, learn more about their unique traits, aesthetic properties, and markings of quality."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Clarity",
                        "Inclusions found on a diamond can be considered nature's birthmarks, the distinguishing characteristics that make the stone unique. When grading a diamond, the amount of inclusions and blemishes has a direct impact on its clarity and value. Flawless diamonds containing no inclusions are extremely rare and very expensive. A majority of the commercially sold diamonds contains inclusions that are undetectable to the unaided eye. \n\nTo ensure a large selection, Brilliance offers diamonds with a range of clarity ratings from FL (Flawless) to I1 (Included). Diamonds with clarity ratings of I1 or higher contain inclusions that are typically undetectable without special magnified viewers."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Cut",
                        "One of the most defining characteristics of a diamond is its cut. While high grades of color, clarity, and carat weight also contribute to a diamond's appeal, it's the cut that determines the symmetry of the stone's facets, its overall proportions, and its ability to reflect light. An expertly cut diamond will achieve high levels of brilliance, sparkle, and durability. Even if a diamond is graded well in other areas, a poor cut can result in a dull, muted effect."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Culet",
                        "The culet (pronounced kyoo-lit) of a diamond is the tiny point at the base of the pavilion, where the facets of the pavilion meet. In the majority of diamonds, the pavilion facets are uniformly cut at the proper angle and meet at a perfect point, yielding no culet (sometimes called a pointed culet). When the pavilion facets do not meet at a point, the culet is a rough or polished facet. The presence of a culet adds an additional facet to the diamond's total number of facets, while a pointed culet does not. For example, a brilliant round diamond with a faceted culet has 58 facets, while a diamond with a pointed culet has 57 facets."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Color",
                        "A diamond's color has a significant impact on its appearance. With its many prismatic facets, a colorless diamond reflects light into a spectrum of hues, a characteristic often referred to as fire. The presence of noticeable color in a diamond may reduce its ability to reflect light. Consequently, diamonds with lower color grades will not show the same luminosity and fire as those with higher grades. The most valuable diamonds have little to no detectable color.\n\n At Brilliance, we offer a large assortment of high-quality diamonds in color grades ranging from D (colorless) to M (faint yellow). A majority of our diamonds appear virtually colorless to the naked eye."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Carat",
                        "The carat is the standard unit of measurement used to indicate the weight of diamonds and precious gemstones. Since 1913, carat weight has been gauged against the metric system, with one carat equaling 0.2 grams or 0.007 ounces. Carat weight is measured to three decimal points and rounded to the nearest hundredth."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Certification",
                        "A diamond certificate, also known as a diamond grading report, is an easily understood document prepared by an expert gemologist that describes the key characteristics of a diamond. A certificate from a gemological laboratory verifies the quality of a loose diamond and allows non-experts to make educated diamond buying decisions.\n\n At Brilliance, we rely on highly regarded, internationally acclaimed gemological laboratories to certify every loose diamond we offer. These laboratories use universally recognized standards for grading diamonds."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Girdle",
                        "The girdle is the thin perimeter of a diamond, dividing the crown above from the pavilion below. When viewing a diamond in its setting or from a profile view, the girdle is the widest part (or the circumference) of the polished diamond - the portion of the stone that makes contact with the setting itself. When loose diamonds are measured, they are measured by the girdle to obtain length and width in millimeters.\n\n The girdle of a diamond can be rough, polished, or faceted. In modern gemstone preparations, brilliant cut diamonds (with triangular-shaped facets) usually have a faceted girdle rather than a perfectly round girdle; this gives the gem a higher measure of transparency. Step cut diamonds (with rows of elongated facets that act as mirrors) usually have polished girdles that are not faceted."));

        educationList
                .add(new EducationWrapper(
                        "Diamond Fluorescence",
                        "Fluorescence, the effect ultraviolet (UV) light has on a diamond, is an important consideration when selecting a diamond. When UV light strikes a diamond with fluorescent properties, the stone emits a glow that is usually blue, but can also be shades of green, yellow, white, pink, orange, and red. The sources of fluorescence, boron and nitrogen, are the same mineral properties that to diamond color.\n\nFluorescence can occur in different intensities. Gemological laboratories rate the fluorescence of each diamond on a scale from \"None\" to \"Very Strong\"."));

    }


    /**
     * A different set of ten topics, for the search form's question marks. It has no Clarity,
     * Culet or Girdle entries, and adds Symmetry, Depth, Table and Polish. Indexes here do not
     * line up with the other two education lists.
     */
    public void setSearchEducationList() {
        // Clearing first means each call ends with exactly ten entries, however often it runs.
        searchEducationList.clear();

        // In this list the two paragraphs of a body are joined with + and nothing between them,
        // unlike the \n\n breaks in the other education lists, so each body shows as one block.
        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Shape",
                        "When selecting a diamond, shape is one of the most important factors to consider. The contours and outlines of a diamond have a significant impact on its appearance. The brilliant round cut diamond has long been the most popular, although many modern consumers prefer alternative shapes, including cushion, princess, and radiant, among others."
                                + "At Brilliance, we offer the most popular diamond shapes in our diamond search. Below, learn more about their unique traits, aesthetic properties, and markings of quality."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Cut",
                        "One of the most defining characteristics of a diamond is its cut. While high grades of color, clarity, and carat weight also contribute to a diamond's appeal, it's the cut that determines the symmetry of the stone's facets, its overall proportions, and its ability to reflect light. An expertly cut diamond will achieve high levels of brilliance, sparkle, and durability. Even if a diamond is graded well in other areas, a poor cut can result in a dull, muted effect."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Color",
                        "A diamond's color has a significant impact on its appearance. With its many prismatic facets, a colorless diamond reflects light into a spectrum of hues, a characteristic often referred to as fire. The presence of noticeable color in a diamond may reduce its ability to reflect light. Consequently, diamonds with lower color grades will not show the same luminosity and fire as those with higher grades. The most valuable diamonds have little to no detectable color."
                                + "At Brilliance, we offer a large assortment of high-quality diamonds in color grades ranging from D (colorless) to M (faint yellow). A majority of our diamonds appear virtually colorless to the naked eye."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Carat",
                        "The carat is the standard unit of measurement used to indicate the weight of diamonds and precious gemstones. Since 1913, carat weight has been gauged against the metric system, with one carat equaling 0.2 grams or 0.007 ounces. Carat weight is measured to three decimal points and rounded to the nearest hundredth."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Certification",
                        "A diamond certificate, also known as a diamond grading report, is an easily understood document prepared by an expert gemologist that describes the key characteristics of a diamond. A certificate from a gemological laboratory verifies the quality of a loose diamond and allows non-experts to make educated diamond buying decisions."
                                + "At Brilliance, we rely on highly regarded, internationally acclaimed gemological laboratories to certify every loose diamond we offer. These laboratories use universally recognized standards for grading diamonds."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Symmetry",
                        "A symmetrical diamond will have well-balanced, properly aligned facets, resulting in a high level of fire and brilliance. If the facets are not symmetrical or not optimally shaped, they'll display less sparkle."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Fluorescence",
                        "Fluorescence, the effect ultraviolet (UV) light has on a diamond, is an important consideration when selecting a diamond. When UV light strikes a diamond with fluorescent properties, the stone emits a glow that is usually blue, but can also be shades of green, yellow, white, pink, orange, and red. The sources of fluorescence, boron and nitrogen, are the same mineral properties that lend to diamond color."
                                + "Fluorescence can occur in different intensities. Gemological laboratories rate the fluorescence of each diamond on a scale from None to Very Strong."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Depth",
                        "A diamond's depth can be determined by measuring the entire stone's height from the table to the culet and is described in millimeters. The depth percentage measures the ratio of the stone's depth (from the table to the culet) to the diamond's total diameter."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Table",
                        "A diamond's table is the largest facet of the stone, comprising the flat surface on the top. The table percentage is the ratio of the width of the diamond's top facet in relation to the width of the entire stone. The right ratio results in a large amount of fire and brilliance."));

        searchEducationList
                .add(new EducationWrapper(
                        "Diamond Polish",
                        "A diamond's polish is critical to the quality of its cut. For maximum brilliance, every facet of a diamond should be professionally polished after the cutting process. A high-quality polish will leave little to no scratches and marks, while a poor polish can result in imperfections on the surface of the diamond, which detract from its value."));

    }

    /**
     * Rebuilds searchEducationList on every call, like the other getters.
     */
    public ArrayList<EducationWrapper> getSearchEducationList() {

        setSearchEducationList();
        return searchEducationList;
    }

    // ======================================================================
    // METHOD: To set type of debugging
    // ======================================================================
    public static void Log(String TAG, String Message, int LogType) {
        // LogType is a code from 1 to 5 that selects the android.util.Log level. Every helper
        // below ends up here, so changing one case changes the output of all of them. A Message
        // that is null is passed on as is, unlike in the prefixed helpers.
        switch (LogType) {

            // Debug Message
            case 1:
                Log.d(TAG, Message);
                break;
            // Error
            case 2:
                Log.e(TAG, Message);
                break;
            // Information
            case 3:
                Log.i(TAG, Message);
                break;
            // Verbose
            case 4:
                Log.v(TAG, Message);
                break;
            // Warning
            case 5:
                Log.w(TAG, Message);
                break;
            // Any code outside 1 to 5, such as 0 or 9, skips android.util.Log and prints only
            // Message to standard output. TAG is dropped in that case; for example, Log("x", "hi",
            // 9) prints just hi.
            default:
                System.out.println(Message);
                break;
        }
    }

    public static void Log(String TAG, String Message) {
        // Uses code 1, so every two-argument call logs at debug level.
        Log(TAG, Message, 1);
    }

    // Log for date
    public static void LogD(String Message) {
        // Prefixing "" turns a null Message into the text "null". A null message is then never
        // passed on to android.util.Log, which does not accept null text. The two-argument Log
        // above has no such guard.
        Log("Date", "" + Message, 1);
    }

    public static void LogE(Exception exception) {
        // A null exception message is passed on as null. LogE(String) then turns it into the text
        // null through its "" prefix.
        if (exception != null) {
            LogE(exception.getMessage());
            // printStackTrace writes the trace to standard error, apart from the error-level log
            // line written above it.
            exception.printStackTrace();
        } else {
            Log("error", "exception object is also null.",
                    2);
        }
    }

    public static void LogE(String message, Exception exception) {
        if (exception != null) {
            // Example: message load with an exception whose message is timeout logs from = load =>
            // timeout under the error tag, at code 2.
            LogE("from = " + message + " => " + exception.getMessage());
            exception.printStackTrace();
        } else {
            // Without an exception, message still appears at the end of the fixed text, logged at
            // code 2.
            Log("error", "exception object is also null. at "
                    + message, 2);
        }
    }

    // Log for results
    public static void LogR(String Message) {
        // Uses the tag result at debug level, with the same "" prefix, so a null Message is logged
        // as the text null.
        Log("result", "" + Message, 1);
    }

    // Log for error
    public static void LogE(String Message) {
        // Other helpers use this method for their error text. It is the only one-argument helper
        // here that logs at code 2, the error level.
        Log("error", "" + Message, 2);
    }

    // Log for developer messages
    public static void LogB(String Message) {
        // From here down, each one-argument helper differs from the others only in its fixed tag
        // and logs at code 1. Filtering the log output by one of these tags therefore shows a
        // single category.
        Log("Developer", "" + Message, 1);
    }

    // Log for tracker
    public static void LogTR(String Message) {
        Log("Tracker", "" + Message, 1);
    }

    // Log for formatted
    public static void LogF(String Message) {
        Log("formatted", "" + Message, 1);
    }

    // Log for services
    public static void LogS(String Message) {
        Log("service", "" + Message, 1);
    }

    // Log for tests
    public static void LogT(String Message) {
        Log("test", "" + Message, 1);
    }

    // Log for tests
    public static void LogT(String Message, int type) {
        // Passes type straight through to Log, so codes 1 to 5 choose the level and any other
        // value prints to standard output without the tag.
        Log("test", "" + Message, type);
    }

    // Log for preferences
    public static void LogP(String Message) {
        Log("pref", "" + Message, 1);
    }

    // Log for GCM
    public static void LogGC(String Message) {
        Log("GCM", "" + Message, 1);
    }

    // Log for GPS
    public static void LogGP(String Message) {
        Log("GPS", "" + Message, 1);
    }

    /* ======================================================================
    METHOD: To create logging definitions to use.
     */
    public static void LogU(String Message) {
        // This and the three helpers after it differ only in their url-related tags, which
        // separate addresses, API calls, posted data and responses in the log output.
        Log("url", "" + Message, 1);
    }

    public static void LogUA(String Message) {
        Log("urlApi", "" + Message, 1);
    }

    public static void LogUP(String Message) {
        Log("urlPost", "" + Message, 1);
    }

    public static void LogUR(String Message) {
        Log("urlResponse", "" + Message, 1);
    }


    /// ======================================================================
    //METHOD: To create Toast
/// ======================================================================
    public static void showToast(Context mContext, String Message) {
        try {
            // A null context is logged rather than passed to Toast.makeText, and the method then
            // returns without showing anything.
            if (mContext != null) {
                Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
            } else {
                LogE("context is null at showing toast.");
            }
        } catch (Exception e) {
            // Any exception thrown while building or showing the toast, for example when the call
            // is made on a thread without a Looper, ends up here. It is logged under this same
            // text whatever the cause, and the caller never sees it.
            LogE("context is null at showing toast.", e);
        }
    }

    public static String convertStreamToString(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default charset. A null
        // stream throws in this constructor, which runs before the try, so that exception reaches
        // the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine strips the \n, \r or \r\n ending of each line, and the append adds a plain
            // \n after every line, the last one included. Example: the text a\r\nb becomes a\nb\n.
            // An empty stream gives an empty string.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // A read failure ends the loop and is logged. The text read up to that point is still
            // returned, and no exception is thrown.
            LogE(e);
        } finally {
            try {
                // The caller's stream is closed here whether or not the read succeeded, so it
                // cannot be read again after this method returns.
                is.close();
            } catch (IOException e) {
                LogE(e);
            }
        }
        return sb.toString();
    }

    // ======================================================================
    // METHOD: To release background drawables and remove child views
    // ======================================================================
    public static void unbindDrawables(View view) {
        try {
            // setCallback(null) unlinks the drawable from this view, so a drawable that is kept
            // elsewhere no longer refers back to the view.
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup) {
                // Children are visited before removeAllViews runs. Removing them first would make
                // getChildCount zero and skip the whole subtree.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
            // Each recursive call has its own catch. A child that throws, or a null child, is
            // logged, and its parent still goes on to the next child and to removeAllViews. A null
            // view passed at the top is only logged.
            LogE(e);
        }
    }


    // ======================================================================
    // METHOD: To set post parameters :KEY,VALUE, and TYPE. give setPostParameters as an array
    // =======================================================================
    public ArrayList<PostAysnc_Model> setPostParamsSecond(
            ArrayList<PostAysnc_Model> mArrPostParam, String key, Object Value,
            String ParamType) {
        // Adds one new entry to the list passed in and returns that same list, so calls can be
        // chained. Duplicate keys are not checked, so each call adds another entry, and a null
        // list throws NullPointerException at add.
        PostAysnc_Model mBma_POSTModel = new PostAysnc_Model();
        mBma_POSTModel.setStr_PostParamKey(key);
        mBma_POSTModel.setObj_PostParamValue(Value);
        mBma_POSTModel.setStr_PostParamType(ParamType);
        mArrPostParam.add(mBma_POSTModel);
        return mArrPostParam;
    }

    // ======================================================================
    // METHOD: To set a post parameter of type "String"
    // ======================================================================
    public ArrayList<PostAysnc_Model> setPostParamsSecond(
            ArrayList<PostAysnc_Model> mArrPostParam, String key, Object Value) {
        // Sets ParamType to the text String and otherwise behaves like the four-argument overload.
        return setPostParamsSecond(mArrPostParam, key, Value, "String");
    }

    //======================================================================
    //METHOD: To scale a bitmap so that its longer side equals maxSize, keeping the aspect ratio
    //======================================================================
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {

        try {
            int width = image.getWidth();
            int height = image.getHeight();
            // The ratio is width over height as floats. Example: 400 by 200 gives 2.0, and 200 by
            // 400 gives 0.5.
            float bitmapRatio = (float) width / (float) height;
            // A landscape image, ratio above 1, fixes the width at maxSize: 400 by 200 with
            // maxSize 100 gives 100 by 50. A square image or a portrait one fixes the height
            // instead: 300 by 300 gives 100 by 100, and 200 by 400 gives 50 by 100. The casts
            // truncate, so 300 by 200 gives a height of (int) 66.67, which is 66.
            if (bitmapRatio > 1) {
                width = maxSize;
                height = (int) (width / bitmapRatio);
            } else {
                height = maxSize;
                width = (int) (height * bitmapRatio);
            }

            // The true flag asks for filtered scaling. If a side truncates to zero, as with 1000
            // by 1 and maxSize 100, where the height is (int) 0.1, which is 0, createScaledBitmap
            // throws IllegalArgumentException and the catch keeps the original image.
            image = Bitmap.createScaledBitmap(image, width, height, true);
        } catch (Exception e) {
            LogE(e);
        }
        // Returns the scaled bitmap, or the input unchanged if any step threw; a null input leads
        // to NullPointerException in getWidth and is returned as null.
        return image;
    }

    public static HttpParams getHttpParameters() {
        // Builds a new params object on each call, so a caller can change its copy without
        // affecting other callers.
        HttpParams parameters = new BasicHttpParams();

        // 1,800,000 ms is 30 minutes. The connection timeout limits how long establishing a
        // connection may take, and the socket timeout set below limits each wait for incoming
        // data.
        HttpConnectionParams.setConnectionTimeout(parameters, 1800000);
        HttpConnectionParams.setSoTimeout(parameters, 1800000);

        return parameters;
    }
}

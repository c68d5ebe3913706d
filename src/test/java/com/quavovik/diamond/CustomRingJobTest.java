/*
 * Drives the custom ring form end to end under Robolectric. It opens the form from the start
 * page's menu, feeds it camera and gallery pictures, and checks the lists, the limits and the
 * order of the alerts. It also sends real requests to the test API server and reads its outbox
 * files to see what arrived. A Media content provider, registered under the MediaStore authority
 * before each test, plays the device media store: scan gives each picture path a content Uri whose
 * id is its index in paths, and query turns such a Uri back into the path. The camera and gallery
 * helpers tap, answer the started intent with RESULT_OK, and idle the main looper so the
 * activity's result handling and list layout run before the asserts.
 */
package com.quavovik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.AppTestSupport;
import com.quavovik.common.CommonViewUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class CustomRingJobTest {

    private Media media;

    @Before
    public void deviceMediaStore() {
        // Registering under MediaStore.AUTHORITY routes the app's media store calls and queries to
        // this Media instance.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void menuOpensTheFormWithContactFieldsAndThreeSelectSpinners() throws Exception {
        Activity ring = open();
        for (int id : new int[] {R.id.nameValue, R.id.emailValue, R.id.phoneValue}) assertTrue(ring.findViewById(id).isShown());
        Spinner metal = ring.findViewById(R.id.preferedSpinner);
        // Position 0 is the prompt row; the real choices start at position 1, which is the one
        // pick selects.
        assertEquals("- Select -", ((TextView) metal.getSelectedView().findViewById(R.id.txt_spinner)).getText());
        assertEquals("950 Platinum", metal.getItemAtPosition(1));
        assertEquals("$100 - $900", ((Spinner) ring.findViewById(R.id.priceSpinner)).getItemAtPosition(1));
        assertEquals("Round", ((Spinner) ring.findViewById(R.id.centerSpinner)).getItemAtPosition(1));
    }

    @Test
    public void cameraAndGalleryPicturesShowInTheirListsWhichGrowToFit() throws Exception {
        Activity ring = open();
        IntentForResult camera = camera(ring, ring.findViewById(R.id.take_image_layout), 4000, 3000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture's output Uri is one that Media assigned, so path maps it back to temp.jpg in
        // external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(),
                media.path(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        ListView taken = ring.findViewById(R.id.take_img_listview);
        assertTrue(taken.isShown());
        // One row sets the list height to design height 160 scaled by calculateHeight; the tests
        // below expect 320 for two rows and 490 for three.
        assertRows(taken, 1, 160);
        // The 4000x3000 picture must show at no more than 512 px on its longer side.
        assertPreviewSampled(taken);

        IntentForResult pick = gallery(ring, ring.findViewById(R.id.upload_image_layout), 3000, 3000);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        ListView uploaded = ring.findViewById(R.id.upload_img_list);
        assertTrue(uploaded.isShown());
        assertRows(uploaded, 1, 160);
        assertPreviewSampled(uploaded);

        camera(ring, row(taken, 0, R.id.add_img_layout), 400, 300);
        assertRows(taken, 2, 320);
    }

    @Test
    public void rowsAddAndRemoveAndEachListStopsAtThreeWithItsAlert() throws Exception {
        Activity ring = open();
        ListView taken = ring.findViewById(R.id.take_img_listview);
        camera(ring, ring.findViewById(R.id.take_image_layout), 400, 300);
        camera(ring, row(taken, 0, R.id.add_img_layout), 400, 300);
        camera(ring, row(taken, 1, R.id.add_img_layout), 400, 300);
        assertRows(taken, 3, 490);
        row(taken, 2, R.id.add_img_layout).performClick();
        // At three rows the add button shows the limit alert instead of opening the camera.
        assertEquals("You can't take more than three image.", alertText());
        ring.findViewById(R.id.take_image_layout).performClick();
        // Once three pictures are taken, the main take-picture button starts no capture either.
        assertNull(shadowOf(ring).getNextStartedActivityForResult());

        ListView uploaded = ring.findViewById(R.id.upload_img_list);
        gallery(ring, ring.findViewById(R.id.upload_image_layout), 300, 300);
        gallery(ring, row(uploaded, 0, R.id.add_img_layout), 300, 300);
        gallery(ring, row(uploaded, 1, R.id.add_img_layout), 300, 300);
        row(uploaded, 0, R.id.add_img_layout).performClick();
        assertEquals("You can't upload more than three image.", alertText());

        // Removing the second camera row shrinks the list back to two rows and height 320.
        row(taken, 1, R.id.remove_img_layout).performClick();
        idle();
        assertRows(taken, 2, 320);
        // Removing the first gallery row three times empties that list, after which its whole
        // section is gone.
        for (int i = 0; i < 3; i++) {
            row(uploaded, 0, R.id.remove_img_layout).performClick();
            idle();
        }
        assertEquals(View.GONE, ring.findViewById(R.id.uplaod_img_layout).getVisibility());
    }

    @Test
    public void submitChecksRunInOrderEachWithItsOwnAlert() throws Exception {
        Activity ring = open();
        // With an empty form the email check fails first; no earlier check blocks the submit.
        assertEquals("Please fill email address.", submit(ring));
        ((TextView) ring.findViewById(R.id.emailValue)).setText("ring at example.com");
        // A value with no @ fails the same check as an empty one.
        assertEquals("Please fill email address.", submit(ring));
        ((TextView) ring.findViewById(R.id.emailValue)).setText("ring@example.com");
        // Each later check shows only once the earlier ones pass: metal, price range, center
        // stone, then at least one picture.
        assertEquals("Please select Preferred metail.", submit(ring));
        pick(ring, R.id.preferedSpinner);
        assertEquals("Please select Price range.", submit(ring));
        pick(ring, R.id.priceSpinner);
        assertEquals("Please select center stone shape.", submit(ring));
        pick(ring, R.id.centerSpinner);
        assertEquals("Please provide at least one image.", submit(ring));
        assertNull(shadowOf(ring).getNextStartedActivity());
    }

    @Test
    public void requestWithCameraAndGalleryPicturesReachesTheJewelerAndThanks() throws Exception {
        // Points the app's base URL at the test API server so the upload really arrives there.
        AppTestSupport.startApi();
        Activity ring = open();
        fill(ring, "ring.done@example.com");
        gallery(ring, ring.findViewById(R.id.upload_image_layout), 1600, 1200);
        camera(ring, ring.findViewById(R.id.take_image_layout), 1000, 1500);
        camera(ring, ring.findViewById(R.id.take_image_layout), 1200, 1200);
        // The outbox keeps files from earlier tests, so the new mail is found as the difference.
        List<File> before = mails();
        ring.findViewById(R.id.findDiamondButton).performClick();
        // The form finishes itself after a successful reply; idleUntil also lets the upload's
        // AsyncTask complete on its real thread.
        AppTestSupport.idleUntil(() -> ring.isFinishing());

        Intent next = shadowOf(ring).getNextStartedActivity();
        // Robolectric records the next activity but doesn't start it, so it is built from the
        // recorded intent.
        Activity thanks = Robolectric.buildActivity(ThankYouActivity.class, next).setup().get();
        assertEquals(thanks.getString(R.string.custom_diamond_text),
                ((TextView) thanks.findViewById(R.id.contentText)).getText().toString());

        List<File> sent = mails();
        sent.removeAll(before);
        assertEquals(1, sent.size());
        String mail = new String(Files.readAllBytes(sent.get(0).toPath()), "UTF-8");
        // Index 1 of each spinner gives 950 Platinum, $100 - $900 and Round, and image_count
        // counts all three pictures.
        assertTrue(mail, mail.contains("metal: 950 Platinum\nprice: $100 - $900\ncenter_stone: Round\nimage_count: 3"));
        assertEquals(3, mail.split(".jpg, image/jpeg").length - 1);
        // The mail's file name without .txt is the stem of its picture files. For the shrink to
        // 800: 1600x1200 becomes 800x600, 1000x1500 becomes 533x800 because 1000 * 800 / 1500 =
        // 533.3, and 1200x1200 becomes 800x800.
        String stem = sent.get(0).getName().replace(".txt", "");
        // gallery first, then the camera's two, each shrunk to 800 on its longer side
        assertEquals("800x600 533x800 800x800", size(stem + "-image1.jpg") + " " + size(stem + "-image2.jpg")
                + " " + size(stem + "-image3.jpg"));
    }

    @Test
    public void replyOtherThanSuccessShowsInAnAlertAndTheFormStays() throws Exception {
        AppTestSupport.startApi();
        Activity ring = open();
        fill(ring, "ring.lost@example.com");
        gallery(ring, ring.findViewById(R.id.upload_image_layout), 300, 300);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a file that is gone decodes to null
        // Deleting the gallery picture's file after it was listed makes it unreadable at upload
        // time, so UpdateUserTask skips it and sends no picture part while image_count stays 1.
        new File(media.paths.get(0)).delete();
        ring.findViewById(R.id.findDiamondButton).performClick();
        AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The alert shows the server's reply to that mismatch.
        assertEquals("image_count is 1 but 0 picture(s) were sent", alertText().trim());
        assertTrue(!ring.isFinishing());
    }

    private static Activity open() throws Exception {
        Activity start = AppTestSupport.launch();
        idle();
        start.findViewById(R.id.menuButton).performClick();
        start.findViewById(R.id.custom_diamond_rings_btn).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        shadowOf(start).getNextStartedActivityForResult(); // the same start, also listed there
        // Building the activity from the recorded intent opens the form exactly as the app asked.
        Activity ring = Robolectric.buildActivity(CustomDiamondRIngs.class, intent).setup().get();
        idle();
        return ring;
    }

    private static void fill(Activity ring, String email) {
        ((TextView) ring.findViewById(R.id.nameValue)).setText("Ada Ring");
        ((TextView) ring.findViewById(R.id.emailValue)).setText(email);
        ((TextView) ring.findViewById(R.id.phoneValue)).setText("555-0100");
        pick(ring, R.id.preferedSpinner, R.id.priceSpinner, R.id.centerSpinner);
    }

    private static void pick(Activity ring, int... spinners) {
        for (int id : spinners) ((Spinner) ring.findViewById(id)).setSelection(1);
    }

    /** Taps, then writes a picture where the camera intent asks and answers OK. */
    private IntentForResult camera(Activity ring, View tap, int w, int h) throws Exception {
        tap.performClick();
        IntentForResult started = shadowOf(ring).getNextStartedActivityForResult();
        // The app names where the camera should write, and the test writes the picture to that
        // file before answering.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(media.path(out)), w, h);
        // A camera answer carries no data intent; the picture exists only as the file at the
        // output Uri.
        shadowOf(ring).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        return started;
    }

    /** Taps, then answers the gallery with the media Uri of a new picture file. */
    private IntentForResult gallery(Activity ring, View tap, int w, int h) throws Exception {
        tap.performClick();
        IntentForResult started = shadowOf(ring).getNextStartedActivityForResult();
        // Naming each file by the current count of paths gives every picture its own file.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/ring" + media.paths.size() + ".jpg");
        // scan registers the path and returns the Uri a gallery pick would, with the path's index
        // as its id.
        Uri uri = media.scan(picture(file, w, h).getPath());
        shadowOf(ring).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        return started;
    }

    private static File picture(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank w x h bitmap saved as JPEG at quality 90 is enough, since the tests check
            // sizes and counts, not pixels.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static View row(ListView list, int position, int button) {
        idle();
        // getChildAt counts only the rows on screen, so the position is offset by the first
        // visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(button);
    }

    private static void assertRows(ListView list, int rows, int designHeight) {
        assertEquals(rows, list.getAdapter().getCount());
        // The expected height is the design height scaled by CommonViewUtility for this display.
        assertEquals(CommonViewUtility.getInstance().calculateHeight(designHeight), list.getLayoutParams().height);
    }

    /** A large picture's preview is decoded at a fraction of its size. */
    private static void assertPreviewSampled(ListView list) {
        Bitmap preview = ((BitmapDrawable) ((ImageView) row(list, 0, R.id.image)).getDrawable()).getBitmap();
        assertTrue(preview.getWidth() + "x" + preview.getHeight(), Math.max(preview.getWidth(), preview.getHeight()) <= 512);
    }

    private static String submit(Activity ring) {
        ring.findViewById(R.id.findDiamondButton).performClick();
        return alertText();
    }

    private static String alertText() {
        // getLatestAlertDialog returns the last alert even after it is dismissed. Requiring it to
        // be showing, and dismissing it afterwards, makes each call see only an alert opened since
        // the previous call.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.dismiss();
        return shadowOf(alert).getMessage().toString();
    }

    private static List<File> mails() {
        // listFiles gives null when the outbox doesn't exist yet, which counts as no mails.
        File[] files = AppTestSupport.OUTBOX.toFile().listFiles((dir, name) -> name.endsWith(".txt"));
        // Copied into an ArrayList so that removeAll can drop entries.
        return new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
    }

    private static String size(String outboxFile) throws Exception {
        BufferedImage image = ImageIO.read(AppTestSupport.OUTBOX.resolve(outboxFile).toFile());
        return image.getWidth() + "x" + image.getHeight();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store as the app reaches it: the platform scans the camera's file:// output in
     *  (targetSdk 22; Robolectric's fake answers no scan), a picked Uri gives its file in DATA. */
    public static class Media extends ContentProvider {
        /**
         * A path's index in this list is the id in its content Uri.
         */
        final List<String> paths = new ArrayList<>();

        Uri scan(String path) {
            paths.add(path);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size() - 1);
        }

        String path(Uri uri) {
            return paths.get((int) ContentUris.parseId(uri));
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers a scan request for the file at arg with its new content Uri under
            // EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, scan(arg));
            return out;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Returns one row with the DATA column, which the app reads as the picked picture's
            // file path.
            MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            row.addRow(new Object[] {path(uri)});
            return row;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Insert, delete and update change nothing and report that nothing changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}

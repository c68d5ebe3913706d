/*
 * Builds and sends a custom ring request in the background. The seven text fields and every
 * readable picture become one multipart/form-data body, posted to the first URL passed to execute.
 * The reply reaches uploadListener on the UI thread. Pictures are decoded from their file paths,
 * resized, and numbered with gallery pictures first and camera pictures after; each is compressed
 * to JPEG only while the body is built.
 */
package com.quavovik.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quavovik.common.AppDelegate;
import com.quavovik.constant.PostAysnc_Model;
import com.quavovik.webservices.Utility;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Custom ring request: posts the contact and ring fields and the pictures (gallery pictures first,
 * then camera pictures, as image1, image2, ... JPEG) as multipart/form-data to the URL given to
 * execute, and hands the reply to uploadListener.
 */
public class UpdateUserTask extends AsyncTask<String, Void, String> {

	/** Longer side, in pixels, of each picture sent. */
	private static final int IMAGE_MAX_SIZE = 800;
	/**
	 * Marks picture parts in the parameter list; every other type is sent as a UTF-8 text part.
	 */
	private static final String TYPE_IMAGE = "Image";

	public UploadListener uploadListener;

	private String name, email, phone, metal, price, centerStone, imageCount;
	private ArrayList<String> galleryImages, cameraImages;
	private Context context;

	public UpdateUserTask(String name, String email, String phone, String metal, String price,
			String centerStone, String imageCount, ArrayList<String> galleryImages,
			ArrayList<String> cameraImages, Context context) {
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.metal = metal;
		this.price = price;
		this.centerStone = centerStone;
		this.imageCount = imageCount;
		this.galleryImages = galleryImages;
		this.cameraImages = cameraImages;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... urls) {
		String response = "";
		try {
			AppDelegate appDelegate = AppDelegate.getInstance(context);
			ArrayList<PostAysnc_Model> params = new ArrayList<PostAysnc_Model>();
			appDelegate.setPostParamsSecond(params, "name", name);
			appDelegate.setPostParamsSecond(params, "email", email);
			appDelegate.setPostParamsSecond(params, "phone", phone);
			appDelegate.setPostParamsSecond(params, "metal", metal);
			appDelegate.setPostParamsSecond(params, "price", price);
			appDelegate.setPostParamsSecond(params, "center_stone", centerStone);
			appDelegate.setPostParamsSecond(params, "image_count", imageCount);

			// Copying the gallery list before appending leaves the caller's list unchanged and
			// puts gallery pictures ahead of camera ones.
			ArrayList<String> paths = new ArrayList<String>(galleryImages);
			paths.addAll(cameraImages);
			int number = 1;
			for (String path : paths) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				// A path that no longer decodes is logged and skipped without using up a number,
				// so the parts stay image1, image2, ... with no gap; image_count is still sent
				// exactly as the caller gave it.
				if (bitmap == null) {
					AppDelegate.LogE("UpdateUserTask: can't read picture " + path);
					continue;
				}
				appDelegate.setPostParamsSecond(params, "image" + number,
						AppDelegate.getResizedBitmap(bitmap, IMAGE_MAX_SIZE), TYPE_IMAGE);
				number++;
			}

			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			for (PostAysnc_Model model : params) {
				if (TYPE_IMAGE.equals(model.getStr_PostParamType())) {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					((Bitmap) model.getObj_PostParamValue()).compress(Bitmap.CompressFormat.JPEG, 75, stream);
					builder.addBinaryBody(model.getStr_PostParamKey(), stream.toByteArray(),
							ContentType.create("image/jpeg"), model.getStr_PostParamKey() + ".jpg");
				} else {
					builder.addTextBody(model.getStr_PostParamKey(), String.valueOf(model.getObj_PostParamValue()),
							ContentType.create("text/plain", Consts.UTF_8));
				}
			}

			// Any exception along the way, including a failed post, leaves response as "", and
			// that empty string is what the listener receives.
			response = Utility.post(urls[0], builder.build());
		} catch (Exception e) {
			AppDelegate.LogE("UpdateUserTask", e);
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// With no listener set, the reply is dropped.
		if (uploadListener != null) {
			uploadListener.processFinish(result);
		}
	}
}

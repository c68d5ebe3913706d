/*
 * Collects a custom ring request: contact details, metal, price range and center stone shape from
 * three spinners, plus up to three camera photos and three gallery pictures, then submits it.
 * onCreate sets up state, views, listeners, spinners and the handler, in that order. A picked
 * image comes back through onActivityResult, which decodes a small preview bitmap and stores the
 * file path in a list kept in step with the bitmap list. It then messages mHandler to refresh and
 * resize that list, and row add and remove actions come back through the three-argument
 * onReciveApiResult. A valid form is passed as text and paths to UpdateUserTask; a reply
 * containing "SUCCESS" opens the thank-you screen, and a side menu links to the other screens.
 */
package com.quavovik.diamond;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.adapter.CustomDiamondImageAdapter;
import com.quavovik.adapter.SpinnerArrayAdapter;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.common.RangeSeekBar;
import com.quavovik.interfaces.OnGetApiResult;
import com.quavovik.interfaces.UpdateUserTask;
import com.quavovik.interfaces.UploadListener;
import com.quavovik.webservices.Utility;
import com.quavovik.webservices.WebTaskCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CustomDiamondRIngs extends Activity implements
		WebTaskCallback, View.OnClickListener, OnGetApiResult {
	EditText nameValue;
	EditText emailValue;
	EditText phoneValue;
	/**
	 * Preview adapters for the gallery list and the camera list; each is built with its bitmap
	 * list and a tag, "upload" or "take_pic", which comes back as ApiName in onReciveApiResult.
	 */
	private CustomDiamondImageAdapter adapterUploadImg, adapteTakeImg;
	/**
	 * Preview bitmaps, one per chosen image, at the same indexes as the paths in GalleryImages and
	 * CameraImages, so a removal must drop the same index from both lists.
	 */
	private ArrayList<Bitmap> arrayUploadImage, arrayTakeImage;
	/**
	 * Refreshes a preview list on the UI thread: message 1 refreshes the gallery list and message
	 * 2 the camera list. These codes are separate from the request codes, even though TAKE_PHOTO
	 * is also 1.
	 */
	private Handler mHandler ;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int TAKE_PHOTO = 1;
	public static final int UPLOAD_IMAGE = 2;
	/**
	 * Selects which preview list a returned image joins. It is static, so every instance of this
	 * activity shares it.
	 */
	public static boolean isUploadImgCalled = false;
	LinearLayout take_image_layout, upload_image_layout, uplaod_img_layout,
	take_img_layout;
	ListView take_img_listview;
	ListView upload_img_list;
	ScrollView optionsLayout;
	RelativeLayout menuLayout;
	RelativeLayout helpLayout;
	ImageView emailshareImage;
	ImageView findDiamondButton;
	ImageView crossimg;
	ImageView image1;
	Context context;
	ImageView call_btn;
	Typeface font;
	Typeface font_regular;
	ImageView helpcross;
	RelativeLayout diamondbtn;
	RelativeLayout search_by_stock_btn;
	RelativeLayout custom_diamond_rings_btn;
	RelativeLayout educationbtn;
	RelativeLayout videobtn;
	RelativeLayout servicesbtn;
	RelativeLayout aboutusbtn;
	RelativeLayout contactusbtn;
	ImageView menuButton;
	ImageView backButton;
	ImageView diamondImage;
	CommonViewUtility cv;
	AppDelegate appDelegate;
	String imagepath;
	Spinner preferedSpinner;
	Spinner priceSpinner;
	Spinner centerSpinner;
	int minValue = 0;
	int maxValue = 10000;
	RangeSeekBar<Integer> seekBar;

	private ArrayList<String> preferredMetalArray;
	private ArrayList<String> priceRangeArray;
	private ArrayList<String> stoneShapeArray;
	private SpinnerArrayAdapter priceAdapter;
	private SpinnerArrayAdapter preferredAdapter;
	private SpinnerArrayAdapter centerStoneAdapter;
	public static ArrayList<NameValuePair> list;

	TextView title1Txt;
	TextView titleTxt;

	int count = -1;
	/**
	 * File paths sent with the request, in the same order as the matching bitmap list; gallery
	 * paths come from the media store and camera paths from the renamed capture file.
	 */
	ArrayList<String> GalleryImages = new ArrayList<String>();
	ArrayList<String> CameraImages = new ArrayList<String>();

	int offsetValue = 0;
	int maxLimit = 30;

	/**
	 * Only asks the VM for a collection after teardown; the VM may ignore the request.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/**
	 * The order matters: init must run first, because getUIComponents builds the adapters from
	 * context and the two bitmap lists, and findViewById only works after setContentView in
	 * getUIComponents.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		getUIComponents();
		setonclicklistener();
		adjustUIComponents();
		setUpspinnerAndAdapters();
		setHandler();
	}

	/**
	 * mHandler stays null until this runs, but messages are only sent from later callbacks, so it
	 * is set by then.
	 */
	@SuppressLint("HandlerLeak")
	private void setHandler() {
		mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				// With no images left, the whole block is hidden instead of showing an empty list.
				if (msg.what == 1) {
					if (arrayUploadImage.size() > 0) {
						uplaod_img_layout.setVisibility(View.VISIBLE);
						adapterUploadImg.notifyDataSetChanged();
						upload_img_list.invalidate();
						// The resize is posted so it runs after the adapter change is handled,
						// with the height set from the count: 1 image gives 160, 2 give 320, and 3
						// or more give 490, all at a width of 640.
						upload_img_list.post(new Runnable() {
							
							@Override
							public void run() {
								if (arrayUploadImage.size() == 1) {
									cv.adjustLinear(upload_img_list, 640, 160);
								} else if (arrayUploadImage.size() == 2) {
									cv.adjustLinear(upload_img_list, 640, 320);
								} else {
									cv.adjustLinear(upload_img_list, 640, 490);
								}
							}
						});
						
					} else {
						uplaod_img_layout.setVisibility(View.GONE);
					}
				} else if (msg.what == 2) {
					// Same steps as message 1, applied to the camera list and its layout.
					if (arrayTakeImage.size() > 0) {
						take_img_layout.setVisibility(View.VISIBLE);
						adapteTakeImg.notifyDataSetChanged();
						take_img_listview.invalidate();
						take_img_listview.post(new Runnable() {
							
							@Override
							public void run() {
								if (arrayTakeImage.size() == 1) {
									cv.adjustLinear(take_img_listview, 640, 160);
								} else if (arrayTakeImage.size() == 2) {
									cv.adjustLinear(take_img_listview, 640, 320);
								} else {
									cv.adjustLinear(take_img_listview, 640, 490);
								}
							}
						});
					} else {
						take_img_layout.setVisibility(View.GONE);
					}
				}

			}
		};
	}

	/**
	 * Every list starts with a "- Select -" entry at index 0, which execute_customDIamondRingAsync
	 * rejects, so each spinner needs a real choice before submit.
	 */
	private void setUpspinnerAndAdapters() {
		preferedSpinner = (Spinner) findViewById(R.id.preferedSpinner);
		priceSpinner = (Spinner) findViewById(R.id.priceSpinner);
		centerSpinner = (Spinner) findViewById(R.id.centerSpinner);

		preferredMetalArray = new ArrayList<String>();
		// Index 0 is a placeholder that the validation rejects. The entries in this list are stone
		// shapes, and the list feeds centerSpinner.
		preferredMetalArray.add("- Select -");
		preferredMetalArray.add("Round");
		preferredMetalArray.add("Pricess");
		preferredMetalArray.add("Asscher");
		preferredMetalArray.add("Radiant");
		preferredMetalArray.add("Cushion");
		preferredMetalArray.add("Emerald");
		preferredMetalArray.add("Marquise");
		preferredMetalArray.add("Oval");
		preferredMetalArray.add("Pear");
		preferredMetalArray.add("Heart");
		preferredMetalArray.add("Undecided/Not Sure");

		priceRangeArray = new ArrayList<String>();
		priceRangeArray.add("- Select -");
		priceRangeArray.add("$100 - $900");
		priceRangeArray.add("$1,000 - $1,999");
		priceRangeArray.add("$2,000 - $3,999");
		priceRangeArray.add("$4,000 - $5,999");
		priceRangeArray.add("$6,000 - $7,999");
		priceRangeArray.add("$8,000 - $9,999");
		priceRangeArray.add("$10,000 - $14,999");
		priceRangeArray.add("$15,000 - $19,999");
		priceRangeArray.add("$20,000 - $29,999");
		priceRangeArray.add("$30,000 - $49,999");
		priceRangeArray.add("$50,000 - $99,999");
		priceRangeArray.add("$100,000 and up");

		stoneShapeArray = new ArrayList<String>();
		// Index 0 is a placeholder. The entries in this list are metals, and the list feeds
		// preferedSpinner.
		stoneShapeArray.add("- Select -");
		stoneShapeArray.add("950 Platinum");
		stoneShapeArray.add("Palladium");
		stoneShapeArray.add("Rose Gold");
		stoneShapeArray.add("14K or 18K White Gold");
		stoneShapeArray.add("14K or 18K Yellow Gold");
		stoneShapeArray.add("18K White Gold");
		stoneShapeArray.add("18K Yellow Gold");
		stoneShapeArray.add("14K White Gold");
		stoneShapeArray.add("14K Yellow Gold");
		stoneShapeArray.add("Undecided/Not Sure");

		// Each spinner shows the list named for the one it feeds, as the comments above note;
		// validation and the submitted text follow the spinner, not the list name.
		preferredAdapter = new SpinnerArrayAdapter(this, R.layout.spinner_item,
				stoneShapeArray);
		preferedSpinner.setAdapter(preferredAdapter);

		priceAdapter = new SpinnerArrayAdapter(this, R.layout.spinner_item,
				priceRangeArray);
		priceSpinner.setAdapter(priceAdapter);

		centerStoneAdapter = new SpinnerArrayAdapter(this,
				R.layout.spinner_item, preferredMetalArray);
		centerSpinner.setAdapter(centerStoneAdapter);
	}

	/**
	 * Binds every view, builds the two preview adapters on the still-empty bitmap lists, hides
	 * both preview blocks, and sets fonts on the labels.
	 */
	private void getUIComponents() {
		setContentView(R.layout.custom_diamond_rings);
		backButton = (ImageView) findViewById(R.id.backButton);

		menuButton = (ImageView) findViewById(R.id.menuButton);
		findDiamondButton = (ImageView) findViewById(R.id.findDiamondButton);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		call_btn = (ImageView) findViewById(R.id.callbtn);
		diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout) findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout) findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn = (RelativeLayout) findViewById(R.id.contactusbtn);
		crossimg = (ImageView) findViewById(R.id.startcross);
		image1 = (ImageView) findViewById(R.id.logoImage1);
		diamondImage = (ImageView) findViewById(R.id.diamondImage);

		take_image_layout = (LinearLayout) findViewById(R.id.take_image_layout);
		upload_image_layout = (LinearLayout) findViewById(R.id.upload_image_layout);
		uplaod_img_layout = (LinearLayout) findViewById(R.id.uplaod_img_layout);
		take_img_layout = (LinearLayout) findViewById(R.id.take_img_layout);

		upload_img_list = (ListView) findViewById(R.id.upload_img_list);
		// The adapter holds this same list object, so later adds and removes show up after
		// notifyDataSetChanged without building a new adapter.
		adapterUploadImg = new CustomDiamondImageAdapter(context,
				arrayUploadImage, "upload", this);
		upload_img_list.setAdapter(adapterUploadImg);
		uplaod_img_layout.setVisibility(View.GONE);

		take_img_listview = (ListView) findViewById(R.id.take_img_listview);
		adapteTakeImg = new CustomDiamondImageAdapter(context, arrayTakeImage,
				"take_pic", this);
		take_img_listview.setAdapter(adapteTakeImg);
		take_img_layout.setVisibility(View.GONE);

		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		optionsLayout = (ScrollView) findViewById(R.id.optionsLayout);
		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);

		// Form labels and fields use the regular face.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		TextView infoTitle = (TextView) findViewById(R.id.infoTitle);
		infoTitle.setTypeface(font);
		TextView infodetail = (TextView) findViewById(R.id.infodetail);
		infodetail.setTypeface(font);

		TextView subtitleTxt = (TextView) findViewById(R.id.subtitleTxt);
		subtitleTxt.setTypeface(font);

		TextView nameTxt = (TextView) findViewById(R.id.nameTxt);
		nameTxt.setTypeface(font);

		nameValue = (EditText) findViewById(R.id.nameValue);
		nameValue.setTypeface(font);

		TextView emailTxt = (TextView) findViewById(R.id.emailTxt);
		emailTxt.setTypeface(font);

		emailValue = (EditText) findViewById(R.id.emailValue);
		emailValue.setTypeface(font);

		TextView phoneTxt = (TextView) findViewById(R.id.phoneTxt);
		phoneTxt.setTypeface(font);

		phoneValue = (EditText) findViewById(R.id.phoneValue);
		phoneValue.setTypeface(font);

		TextView preferedTxt = (TextView) findViewById(R.id.preferedTxt);
		preferedTxt.setTypeface(font);

		TextView priceTxt = (TextView) findViewById(R.id.priceTxt);
		priceTxt.setTypeface(font);

		TextView centerTxt = (TextView) findViewById(R.id.centerTxt);
		centerTxt.setTypeface(font);

		// The font field is reused here: the menu entries, titles and section headers below get
		// the semibold face.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		TextView diamond_search = (TextView) findViewById(R.id.diamond_search);
		diamond_search.setTypeface(font);

		TextView diamond_education = (TextView) findViewById(R.id.diamond_education);
		diamond_education.setTypeface(font);

		TextView diamond_video = (TextView) findViewById(R.id.diamond_video);
		diamond_video.setTypeface(font);

		TextView diamond_services = (TextView) findViewById(R.id.diamond_services);
		diamond_services.setTypeface(font);

		TextView diamond_aboutus = (TextView) findViewById(R.id.diamond_aboutus);
		diamond_aboutus.setTypeface(font);

		TextView diamond_contactus = (TextView) findViewById(R.id.diamond_contactus);
		diamond_contactus.setTypeface(font);

		titleTxt = (TextView) findViewById(R.id.titleTxt);
		titleTxt.setTypeface(font);

		title1Txt = (TextView) findViewById(R.id.title1Txt);
		title1Txt.setTypeface(font);

		TextView contactInforTxt = (TextView) findViewById(R.id.contactInforTxt);
		contactInforTxt.setTypeface(font);

		TextView ringInforTxt = (TextView) findViewById(R.id.ringInforTxt);
		ringInforTxt.setTypeface(font);

		TextView uploadTxt = (TextView) findViewById(R.id.uploadTxt);
		uploadTxt.setTypeface(font);

		TextView uploadImageTxt = (TextView) findViewById(R.id.uploadImageTxt);
		uploadImageTxt.setTypeface(font);

		TextView takePhoteTxt = (TextView) findViewById(R.id.takePhoteTxt);
		takePhoteTxt.setTypeface(font);

	}

	/**
	 * Returns true as soon as any network reports CONNECTED; it returns false when the service is
	 * missing, when no network info exists, or when none is connected.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Every control sends its clicks to the single onClick below, which tells them apart by view
	 * identity.
	 */
	private void setonclicklistener() {
		call_btn.setOnClickListener(this);
		helpcross.setOnClickListener(this);
		crossimg.setOnClickListener(this);
		image1.setOnClickListener(this);
		diamondbtn.setOnClickListener(this);
		search_by_stock_btn.setOnClickListener(this);
		custom_diamond_rings_btn.setOnClickListener(this);
		educationbtn.setOnClickListener(this);
		videobtn.setOnClickListener(this);
		servicesbtn.setOnClickListener(this);
		aboutusbtn.setOnClickListener(this);
		contactusbtn.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findDiamondButton.setOnClickListener(this);
		take_image_layout.setOnClickListener(this);
		upload_image_layout.setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);
	}

	/**
	 * Runs before any view is built, because the adapters and the handler depend on these lists,
	 * context and cv.
	 */
	private void init() {
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();
		arrayUploadImage = new ArrayList<Bitmap>();
		arrayTakeImage = new ArrayList<Bitmap>();
	}

	/**
	 * Opens the results screen on any completed task, without reading the response.
	 */
	@Override
	public void onCompleteTask(String response) {
		Intent i = new Intent(context, SearchResultsActivity.class);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {

		// The call button and the email share icon get their own listeners here, on every click
		// that reaches this method. Once set, their clicks go to these inner listeners instead of
		// the branches below, and the first tap, which lands here, is passed on to them.
		call_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// A device without a phone radio gets a message instead of the dialer.
				if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
					Toast.makeText(context, "This Device is not supported",
							Toast.LENGTH_LONG).show();
				} else {
					String url = "tel:555-010-0199";
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
				}
			}
		});

		emailshareImage = (ImageView) findViewById(R.id.emailShare);
		emailshareImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				// The message/rfc822 type lets email apps answer the share chooser.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_SUBJECT, "Gemstore Diamonds");
				i.putExtra(
						Intent.EXTRA_TEXT,
						"\n\n\n"
								+ "======================"
								+ "\nFound this diamond on the "
								+ "\nDiamond Finder app from gemstore.example "
								+ "\nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond "
								+ "\n");

				String cc = "social@gemstore.example";
				i.putExtra(Intent.EXTRA_CC, new String[] { cc });
				// Starts the mail app in a new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		if (v == crossimg) {
			menuLayout.setVisibility(View.GONE);
			optionsLayout.setEnabled(true);
			findDiamondButton.setEnabled(true);

			optionsLayout.setVisibility(View.VISIBLE);
			findDiamondButton.setVisibility(View.VISIBLE);

		} else if (v == image1) {
			// CLEAR_TOP removes the activities above an existing start page in the stack, so the
			// logo returns to it.
			Intent i = new Intent(context, StartupPageActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		else if (v == helpcross) {
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		} else if (v == diamondbtn) {
			// Only this menu entry finishes the current screen; the others leave it on the stack
			// under the new one.
			Intent searchPage = new Intent(context, SearchActivity.class);
			startActivity(searchPage);
			finish();
		} else if (v == search_by_stock_btn) {
			Intent searchIntent = new Intent(context, SearchActivity.class);
			// The same search screen opens, with the showStock extra set to true.
			searchIntent.putExtra("showStock", true);
			startActivity(searchIntent);
		} else if (v == custom_diamond_rings_btn) {
			Intent searchPage = new Intent(context, CustomDiamondRIngs.class);
			startActivity(searchPage);
		} else if (v == educationbtn) {
			Intent searchPage = new Intent(context, EducationActivity.class);
			startActivity(searchPage);
		} else if (v == videobtn) {
			Intent searchPage = new Intent(context, VideoActivity.class);
			startActivity(searchPage);
		} else if (v == servicesbtn) {
			Intent i = new Intent(context, ServicesActivity.class);
			startActivity(i);
		} else if (v == aboutusbtn) {
			Intent i = new Intent(context, ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		} else if (v == contactusbtn) {
			// The help panel replaces the menu and the form, and the menu button stays disabled
			// until helpcross closes the panel.
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			optionsLayout.setVisibility(View.INVISIBLE);
			findDiamondButton.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
		} else if (v == menuButton) {
			// Opening the menu hides and disables the form and the submit button; crossimg undoes
			// both.
			menuLayout.setVisibility(View.VISIBLE);
			optionsLayout.setEnabled(false);
			findDiamondButton.setEnabled(false);

			optionsLayout.setVisibility(View.INVISIBLE);
			findDiamondButton.setVisibility(View.INVISIBLE);
		}else if (v == findDiamondButton) {
			execute_customDIamondRingAsync();
		} else if (v == backButton) {
			finish();
		} else if (v == take_image_layout) {
			isUploadImgCalled = false;
			// A size of at most 2 lets one more image in, so each list holds at most three: at
			// size 2 a third is taken, and at size 3 the request is only logged.
			if (arrayTakeImage != null && arrayTakeImage.size() <= 2) {
				takePictureFromCamera();	
			} else {
				AppDelegate.LogE("arrayTakeImage is null or size = "
						+ arrayTakeImage.size());
			}

		} else if (v == upload_image_layout) {
			isUploadImgCalled = true;
			if (arrayUploadImage != null && arrayUploadImage.size() <= 2) {
				choosePictureFromGallery();
			} else {
				AppDelegate.LogE("arrayUploadImage is null or size = "
						+ arrayUploadImage.size());
			}
		}
	}

	/**
	 * The gallery picker returns a content Uri, which onActivityResult resolves into a file path.
	 */
	private void choosePictureFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, UPLOAD_IMAGE);
	}

	/**
	 * With EXTRA_OUTPUT set, the camera writes the full image to temp.jpg in external storage, and
	 * onActivityResult reads it from there.
	 */
	private void takePictureFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "temp.jpg")));
		startActivityForResult(intent, TAKE_PHOTO);
	}

	/**
	 * Called by the preview adapters: ApiName is the tag the adapter was built with, ActionName is
	 * "remove" or another action treated as add, and ApiResult holds the row position as text.
	 */
	@Override
	public void onReciveApiResult(String ApiName,String ActionName, String ApiResult) {
		if (ApiName.equalsIgnoreCase("upload")) {
			isUploadImgCalled = true;
			// The position is parsed even for an add; text that is not a number throws
			// NumberFormatException here.
			int pos = Integer.parseInt(ApiResult);
			if (ActionName.equalsIgnoreCase("remove")) {
				// The bound check skips a stale position. Removing from both lists keeps bitmaps
				// and paths at matching indexes, and message 1 then refreshes or hides the list.
				if (arrayUploadImage != null && arrayUploadImage.size()>pos) {
					arrayUploadImage.remove(pos);
					GalleryImages.remove(pos);
					mHandler.sendEmptyMessage(1);
				} else {	
					AppDelegate.LogE("onReciveApiResult REMOVE at arrayUploadImage is null or size = "+ arrayUploadImage.size());
				}
			}else{
				// "ADD"
				if (arrayUploadImage != null && arrayUploadImage.size() <= 2) {
					// Add follows the same limit of three as the upload_image_layout click in
					// onClick.
					choosePictureFromGallery();
				} else {
					new Utility().showAlertDialog(context, "",
							"You can't upload more than three image.");
				}
			}
		} else if (ApiName.equalsIgnoreCase("take_pic")) {
			isUploadImgCalled =false;
			int pos = Integer.parseInt(ApiResult);
			if (ActionName.equalsIgnoreCase("remove")) {
				if (arrayTakeImage != null  && arrayTakeImage.size()>pos) {
					arrayTakeImage.remove(pos);
					CameraImages.remove(pos);
					mHandler.sendEmptyMessage(2);
				} else {
					AppDelegate.LogE("onReciveApiResult REMOVE at arrayTakeImage is null or size = "+ arrayTakeImage.size());
				}					
			}else{
				// For the camera list the same rules apply: remove drops the entry from both lists
				// and sends message 2, and add stops at three.
				if (arrayTakeImage != null && arrayTakeImage.size() <= 2) {
					takePictureFromCamera();	
				} else {
					new Utility().showAlertDialog(context, "",
							"You can't take more than three image.");
				}
			}
		}
	}

	/**
	 * Acts only when ApiName equals the ring mail endpoint; other names are ignored.
	 */
	@Override
	public void onReciveApiResult(String ApiName, String ApiResult) {
		if (ApiName.equalsIgnoreCase("https://api.gemstore.example/appdev/diamond/customerringmail.php")) {
			System.out.println("Result" + ApiResult);
			// Success is detected by the substring "SUCCESS" anywhere in the reply. Any other text
			// is shown as is in a dialog, and the user stays on the form.
			if(ApiResult.contains("SUCCESS")){
				Intent intent = new Intent(CustomDiamondRIngs.this, ThankYouActivity.class);
				intent.putExtra("contentText", getString(R.string.custom_diamond_text));
				startActivity(intent);
				finish();
			}else {
				new Utility().showAlertDialog(context, "", ApiResult);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture leaves both lists and the flag as they were.
		if (resultCode == RESULT_OK) {
			// The flag comes from the request code: UPLOAD_IMAGE sets it true, and TAKE_PHOTO sets
			// it false so the capture goes to arrayTakeImage.
			isUploadImgCalled = requestCode == UPLOAD_IMAGE;
			if (requestCode == TAKE_PHOTO) {
				
				// Looks for the temp.jpg that takePictureFromCamera named as the output. Every
				// capture is written there, so each is then kept under a name of its own.
				File f = new File(Environment.getExternalStorageDirectory().toString());
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("temp.jpg")) {
						f = temp;
						break;
					}
				}
				try {
					Bitmap bitmap;
					// previewOptions reads the file's size first, so the decode below loads a
					// sampled-down bitmap instead of the full photo.
					BitmapFactory.Options bitmapOptions = previewOptions(f.getAbsolutePath());
					bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
					if (f.isFile()) {
						// The capture is moved to a unique name such as ring-123.jpg, so the next
						// capture can reuse temp.jpg without overwriting it. The path is only
						// updated when the rename succeeds, and the isFile check skips the rename
						// when f is not a file.
						File kept = File.createTempFile("ring-", ".jpg", f.getParentFile());
						if (f.renameTo(kept)) f = kept;
					}
					// The path is added before the bitmap so both lists grow together, keeping
					// index n of CameraImages matched with index n of arrayTakeImage.
					CameraImages.add(f.getAbsolutePath());
					
					// The flag, set from the request code above, decides which preview list gets
					// the bitmap.
					if (isUploadImgCalled) {
						arrayUploadImage.add(bitmap);
						mHandler.sendEmptyMessage(1);
					} else {
						arrayTakeImage.add(bitmap);
						mHandler.sendEmptyMessage(2);
						
					}
				} catch (Exception e) {
					AppDelegate.LogE(e);
				}

			} else if (requestCode == UPLOAD_IMAGE) {
				// The picked Uri is looked up in the media store for its DATA column, which holds
				// the image's file path.
				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath,
						null, null, null);
				// The query returns a single row for the picked image, so the first row is read.
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePath[0]);
				String picturePath = c.getString(columnIndex);
				c.close();
				// The gallery image is decoded with the same preview sampling as a camera photo.
				Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath, previewOptions(picturePath)));
				Log.w("path of image from gallery......******************.........",
								picturePath + "");

				// The path is always added to GalleryImages; with UPLOAD_IMAGE the flag is true,
				// so the thumbnail goes to arrayUploadImage at the same index.
				GalleryImages.add(picturePath);
				if (isUploadImgCalled) {
					arrayUploadImage.add(thumbnail);
					mHandler.sendEmptyMessage(1);
				} else {
					arrayTakeImage.add(thumbnail);
					mHandler.sendEmptyMessage(2);
				}

			}
		}
	}

	/**
	 * Decoding options for a preview, sampled down so that the picture's longer side stays near
	 * 256 px: a full-size photo in each preview would run out of memory.
	 */
	private static BitmapFactory.Options previewOptions(String path) {
		// Two passes: with inJustDecodeBounds set, the first decode only fills outWidth and
		// outHeight, and the second uses the sample size worked out from them.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		// For a 4000x3000 photo, 4000 / 256 = 15, and the decoder rounds this down to the power of
		// two 8, giving 500x375. For a 200x150 image, 200 / 256 = 0, which max raises to 1, so it
		// is decoded at full size.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
		return options;
	}

	/**
	 * Checks the fields in a fixed order, shows the first failure in a dialog, and submits only
	 * when every check passes.
	 */
	private void execute_customDIamondRingAsync() {

		String str_email = emailValue.getText().toString();

		// An empty email and a malformed email get the same message; name and phone are not
		// checked.
		if (emailValue.length() == 0) {
			new Utility().showAlertDialog(this, "",
					"Please fill email address.");
		} else if (!AppDelegate.EMAIL_ADDRESS_PATTERN.matcher(str_email)
				.matches()) {
			new Utility().showAlertDialog(this, "",
					"Please fill email address.");
		} else if (preferedSpinner.getSelectedItemPosition() == 0) {
			// Position 0 is the "- Select -" placeholder, so any spinner still on it blocks
			// submission.
			new Utility().showAlertDialog(this, "",
					"Please select Preferred metail.");
		} else if (priceSpinner.getSelectedItemPosition() == 0) {
			new Utility().showAlertDialog(this, "",
					"Please select Price range.");
		} else if (centerSpinner.getSelectedItemPosition() == 0) {
			new Utility().showAlertDialog(this, "",
					"Please select center stone shape.");
		} else if (arrayTakeImage.size() + arrayUploadImage.size() == 0) {
			// The camera and gallery counts are added, so one image from either source is enough.
			new Utility().showAlertDialog(this, "",
					"Please provide at least one image.");
		} else {
			// An UnsupportedEncodingException from building the request is only printed; no dialog
			// is shown and the form stays open.
			try {
				gatherInformation();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Resizes the menu rows, the logo, the menu button and the submit button through cv, which
	 * takes a width and a height for each view.
	 */
	private void adjustUIComponents() {
		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Uses the same phone-type check as the call button: without a phone radio the logo gets
		// 610x90, otherwise 580x95.
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			cv.adjustLinear(image1, 610, 90);
		} else {
			cv.adjustLinear(image1, 580, 95);
		}
		cv.adjustRelative(menuButton, 64, 61);
		cv.adjustRelative(findDiamondButton, 640, 110);
	}

	/**
	 * The back key does nothing here; the screen closes only through backButton or the navigation
	 * that finishes it.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Sends the form text, the image count and the two path lists, not the bitmaps, so the files
	 * at those paths must still exist when the task runs.
	 */
	private void gatherInformation() throws UnsupportedEncodingException {

		// The count is sent as text, for example 2 camera photos and 1 gallery picture give "3".
		String size = (arrayTakeImage.size() + arrayUploadImage.size()) + "";
		UpdateUserTask updatetask = new UpdateUserTask(nameValue.getText().toString(), emailValue.getText().toString(),
				phoneValue.getText().toString(), preferedSpinner.getSelectedItem().toString(), priceSpinner
						.getSelectedItem().toString(), centerSpinner.getSelectedItem().toString(), size, GalleryImages,
				CameraImages, this);
		// Handles the reply the same way as the two-argument onReciveApiResult: a reply containing
		// "SUCCESS" opens the thank-you screen and finishes this one, and any other reply is shown
		// in a dialog.
		updatetask.uploadListener = new UploadListener() {
			@Override
			public void processFinish(String output) {
				System.out.println("Result" + output);
				if(output.contains("SUCCESS")){
					Intent intent = new Intent(CustomDiamondRIngs.this, ThankYouActivity.class);
					intent.putExtra("contentText", getString(R.string.custom_diamond_text));
					startActivity(intent);
					finish();
				}else {
					new Utility().showAlertDialog(context, "", output);
				}
			}
		};
		// The endpoint is the configured base URL followed by the mail script name.
		updatetask.execute(Utility.getBaseUrl() + "customerringmail.php");
	}

	/**
	 * Compresses the bitmap to JPEG at quality 75 and returns the encoded bytes.
	 */
	private byte[] getByteArray(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		return byteArray;
	}
}

/*
 * Shows a checkout form for one diamond described by Intent extras and sends the buyer's details
 * to a web service. onCreate builds a description and price from the extras, then onClick() binds
 * the form, payment choices and submit and back handlers, init() fetches shared helpers,
 * getUIComponents() binds menu views and fonts, setonClickListener() routes menu and help taps to
 * onClick(View), and adjustUIComponents() sizes views. On submit, checkFieldsValue() copies the
 * inputs into string fields and validates them. If the device is online, AsyncTastForLogin posts
 * those fields off the UI thread and parsing() shows a success or failure dialog. strPaymentType
 * is shared state: the payment rows set it and validation requires it.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.webservices.DiamondWrapper;
import com.quavovik.webservices.JsonParsing;
import com.quavovik.webservices.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BuyNowPageActivity extends Activity implements OnClickListener {
	/**
	 * Static, so every instance of this activity reads the same wrapper; onClick() shows whatever
	 * drawable resource id it holds at that moment as the diamond image.
	 */
	public static DiamondWrapper wrapper = new DiamondWrapper();
	CommonViewUtility cv;
	/**
	 * Filled in onClick() with the four payment check images in the order card, bank, phone,
	 * PayPal.
	 */
	ArrayList<ImageView> list = new ArrayList<ImageView>();
	AppDelegate appDelegate;
	ImageView crossimg, smcross, stockimg, diamondImage, helplogo,
			menubtn, helpcross, helpcross1, call_btn1, call_btn, emailShare,
			emailshareImage;
	RelativeLayout search_by_stock_btn, custom_diamond_rings_btn, educationbtn,
			videobtn, submitbtn, servicesbtn, aboutusbtn, contactusbtn, diamondbtn,
			topbar, menuLayout, helpLayout, helpLayout1, priceText, payLayout1,
			payLayout2, payLayout3, payLayout4;
	TextView backbtn, stocktext, diamondDescription, priceText2,
			submitBtn1;
	Button pricebtn;
	/**
	 * The customer fields are copied from the EditTexts by checkFieldsValue() and later read on
	 * the background thread by doInBackground(); stock_number and Retail_Price come from the
	 * launching Intent.
	 */
	private String stremailValue, strfirstNameValue, strlastNameValue,
			strstreetValue, strcityValue, strcountryValue, strstateValue,
			strzipValue, strphoneValue, strPaymentType, stock_number, Retail_Price;
	private Utility utility;
	EditText firstNameValue, lastNameValue, streetValue, cityValue, countryValue,
			stateValue, zipValue, phoneValue, emailValue;
	Context context;
	RelativeLayout scrollinfo;
	private String diamondDescription1;
	Typeface font, font1;
	ImageView callbtn;
	ImageView image1, cardpaymentchk, bankpaymentchk, phonepaymentchk,
			paypaymentchk;
	private ProgressDialog progressBar;
	LinearLayout topLine7;
	TextView textview5;
	View dummyView;
	View dummyView2;
	LinearLayout menuOptionLayout;
	LinearLayout menuOptionLayout2;
	LinearLayout menuOptionLayout1;

	TextView textview1;
	TextView textview2;
	TextView textview3;
	TextView textview4;
	TextView textview6;
	TextView textview7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_now_page);
		
		Intent i = getIntent();
		stock_number = i.getStringExtra("Stock Number");

		// Builds one comma-separated line from seven extras, e.g. Carat "1.01", Shape "Round",
		// Cut/Make "Ideal", Color "G", Clarity "VS1", Cut Grade "Excellent", Report "Lab" gives
		// "1.01, Round Loose Diamond, Ideal, G, VS1, Excellent Cut, Lab Certified"; a missing
		// extra shows up as the text "null".
		diamondDescription1 = i.getStringExtra("Carat");
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Shape") + " Loose Diamond";
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Cut/Make");
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Color");
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Clarity");
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Cut Grade") + " Cut";
		diamondDescription1 = diamondDescription1 + ", " + i.getStringExtra("Report") + " Certified";
		
		// Must hold a number, because onClick() passes it to Double.parseDouble when formatting
		// the total.
		Retail_Price = i.getStringExtra("Retail Price");
		
		// The order matters: onClick() shows the extras read above, setonClickListener() uses
		// views bound by both onClick() and getUIComponents(), and adjustUIComponents() needs cv
		// from init(). context is only assigned in init(), but it is read only inside click
		// handlers, which run after onCreate returns.
		onClick();
		init();
		getUIComponents();
		setonClickListener();
		adjustUIComponents();

	}
	
	/**
	 * Marks exactly one of the four payment icons as checked, e.g. 3 checks the phone-order icon
	 * and unchecks the other three; any value outside 1 to 4 leaves all icons as they were.
	 */
	private void checkBoxStatus(int i) {
		if(i == 1){
			cardpaymentchk.setBackgroundResource(R.drawable.check_icon);
			bankpaymentchk.setBackgroundResource(R.drawable.unchecked);
			phonepaymentchk.setBackgroundResource(R.drawable.unchecked);
			paypaymentchk.setBackgroundResource(R.drawable.unchecked);
		}
		
		if(i == 2){
			cardpaymentchk.setBackgroundResource(R.drawable.unchecked);
			bankpaymentchk.setBackgroundResource(R.drawable.check_icon);
			phonepaymentchk.setBackgroundResource(R.drawable.unchecked);
			paypaymentchk.setBackgroundResource(R.drawable.unchecked);
		}
		
		if(i == 3){
			cardpaymentchk.setBackgroundResource(R.drawable.unchecked);
			bankpaymentchk.setBackgroundResource(R.drawable.unchecked);
			phonepaymentchk.setBackgroundResource(R.drawable.check_icon);
			paypaymentchk.setBackgroundResource(R.drawable.unchecked);
		}
		
		if(i == 4){
			cardpaymentchk.setBackgroundResource(R.drawable.unchecked);
			bankpaymentchk.setBackgroundResource(R.drawable.unchecked);
			phonepaymentchk.setBackgroundResource(R.drawable.unchecked);
			paypaymentchk.setBackgroundResource(R.drawable.check_icon);
		}
	}

	/**
	 * Stores this activity as context for the click handlers and takes the shared
	 * CommonViewUtility and AppDelegate instances.
	 */
	private void init() {
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();

	}

	/**
	 * Passes fixed width and height pairs to CommonViewUtility for the menu entries, top bar, back
	 * and submit buttons; cv must already be set by init().
	 */
	private void adjustUIComponents() {
		cv.adjustRelative(menubtn, 64, 61);
		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);

		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		cv.adjustRelative(topbar, 640, 80);
		cv.adjustRelative(backbtn, 184, 80);
		cv.adjustRelative(submitbtn, 640, 100);
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The logo's size depends on whether the device has telephony: 610 by 90 without it,
		// otherwise 580 by 100.
		if (mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			cv.adjustLinear(image1, 610, 90);

		} else {
			cv.adjustLinear(image1, 580, 100);
		}

	}

	/**
	 * Every view registered here must already be bound, or setOnClickListener would throw on a
	 * null field. The two share images are looked up by id because their fields are only assigned
	 * inside onClick(View).
	 */
	private void setonClickListener() {
		menubtn.setOnClickListener(this);
		helplogo.setOnClickListener(this);
		diamondbtn.setOnClickListener(this);
		search_by_stock_btn.setOnClickListener(this);
		custom_diamond_rings_btn.setOnClickListener(this);

		educationbtn.setOnClickListener(this);
		videobtn.setOnClickListener(this);
		servicesbtn.setOnClickListener(this);
		aboutusbtn.setOnClickListener(this);
		contactusbtn.setOnClickListener(this);
		helpcross.setOnClickListener(this);
		helpcross1.setOnClickListener(this);
		crossimg.setOnClickListener(this);
		image1.setOnClickListener(this);
		call_btn.setOnClickListener(this);
		call_btn1.setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);
		findViewById(R.id.emailshareImage).setOnClickListener(this);

	}

	/**
	 * The font field first holds the regular face for the description, stock and back labels, then
	 * is reassigned to the semibold face for the submit, payment, menu and form labels.
	 */
	private void getUIComponents() {
		crossimg = (ImageView) findViewById(R.id.startcross);
		topbar = (RelativeLayout) findViewById(R.id.topbar);
		image1 = (ImageView) findViewById(R.id.logoImage1);

		diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout) findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);

		educationbtn = (RelativeLayout) findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn = (RelativeLayout) findViewById(R.id.contactusbtn);
		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		helpcross1 = (ImageView) findViewById(R.id.helpcross1);
		call_btn = (ImageView) findViewById(R.id.callbtn);
		call_btn1 = (ImageView) findViewById(R.id.callbtn1);
		scrollinfo = (RelativeLayout) findViewById(R.id.scrollinfo);

		// Typeface.createFromAsset throws a RuntimeException if the font file is missing from the
		// app's assets.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");

		// This local variable shadows the field, but both refer to the same view; onClick() has
		// already set its text, and only the font and size are applied here.
		TextView diamondDescription = (TextView) findViewById(R.id.diamondDescription);
		diamondDescription.setTypeface(font);
		diamondDescription.setTextSize(18);

		TextView stockNumber = (TextView) findViewById(R.id.stockNumber);
		stockNumber.setTypeface(font);

		TextView diamondlbl = (TextView) findViewById(R.id.diamondlbl);
		diamondlbl.setTypeface(font);

		TextView selecttext = (TextView) findViewById(R.id.selecttext);
		selecttext.setTypeface(font);

		TextView savetext = (TextView) findViewById(R.id.savetext);
		savetext.setTypeface(font);

		TextView backbut1 = (TextView) findViewById(R.id.backbut1);
		backbut1.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");

		TextView submitBtn1 = (TextView) findViewById(R.id.submitBtn1);
		submitBtn1.setTypeface(font);
		
		TextView paymentmethod = (TextView) findViewById(R.id.paymentmethod);
		paymentmethod.setTypeface(font);
		
		TextView creditcard = (TextView) findViewById(R.id.creditcard);
		creditcard.setTypeface(font);
		
		TextView banktransfer = (TextView) findViewById(R.id.banktransfer);
		banktransfer.setTypeface(font);
		
		TextView phoneorder = (TextView) findViewById(R.id.phoneorder);
		phoneorder.setTypeface(font);
		
		TextView paypel = (TextView) findViewById(R.id.paypel);
		paypel.setTypeface(font);
		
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
		
		
		TextView firstNamelabel = (TextView) findViewById(R.id.firstNamelabel);
		firstNamelabel.setTypeface(font);
		
		TextView lastNamelabel = (TextView) findViewById(R.id.lastNamelabel);
		lastNamelabel.setTypeface(font);
		
		TextView streetlabel = (TextView) findViewById(R.id.streetlabel);
		streetlabel.setTypeface(font);
		
		TextView citylabel = (TextView) findViewById(R.id.citylabel);
		citylabel.setTypeface(font);
		
		TextView countrylabel = (TextView) findViewById(R.id.countrylabel);
		countrylabel.setTypeface(font);
		
		TextView statelabel = (TextView) findViewById(R.id.statelabel);
		statelabel.setTypeface(font);
		
		TextView ziplabel = (TextView) findViewById(R.id.ziplabel);
		ziplabel.setTypeface(font);
		
		TextView phonelabel = (TextView) findViewById(R.id.phonelabel);
		phonelabel.setTypeface(font);
		
		TextView emaillabel = (TextView) findViewById(R.id.emaillabel);
		emaillabel.setTypeface(font);

	}

	/**
	 * Handles taps from the menu, help panels, logo and share or call buttons registered in
	 * setonClickListener(); each branch pairs with a closing branch that re-enables the views it
	 * disabled.
	 */
	public void onClick(View v) {
		// These listeners are installed each time a click is dispatched to this method, not in
		// onCreate. Until the first such dispatch, the call and email buttons still route here
		// through setonClickListener(), and that tap is passed on below. Running this again just
		// replaces the same handlers.
		call_btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				TelephonyManager mTelephonyMgr;
				mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// Devices without telephony get a toast instead of the dialer.
				if (mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
					Toast.makeText(context, "This Device is not supported",
							Toast.LENGTH_LONG).show();
				} else {
					String url = "tel:800-555-0100";
					// ACTION_DIAL opens the dialer with the number filled in and leaves the call
					// for the user to place, so it needs no call permission.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
				}

			}
		});

		emailShare = (ImageView) findViewById(R.id.emailShare);
		emailShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent emailIntent = new Intent();
				emailIntent.setAction(Intent.ACTION_SEND);
				// The message/rfc822 type limits the app chooser to apps that handle email.
				emailIntent.setType("message/rfc822");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Sparkle Gems Diamonds");
				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"\n\n\n======================\nFound this diamond on the \nDiamond Finder app from sparklegems.example! -\nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond \n");
				emailIntent
						.putExtra(Intent.EXTRA_CC, new String[] { "Social@sparklegems.example" });
				// FLAG_ACTIVITY_NEW_TASK starts the mail app in its own task.
				emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(emailIntent);
			}
		});

		call_btn1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				TelephonyManager mTelephonyMgr;
				mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
					Toast.makeText(context, "This Device is not supported",
							Toast.LENGTH_LONG).show();
				} else {
					String url = "tel:800-555-0100";
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
				}

			}
		});

		emailshareImage = (ImageView) findViewById(R.id.emailshareImage);
		// Same share email as emailShare above, with a different subject line.
		emailshareImage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent emailIntent = new Intent();
				emailIntent.setAction(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Diamonds from sparklegems.example");
				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"\n\n\n======================\nFound this diamond on the \nDiamond Finder app from sparklegems.example! -\nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond \n");
				emailIntent
						.putExtra(Intent.EXTRA_CC, new String[] { "Social@sparklegems.example" });
				emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(emailIntent);

			}
		});

		if (v == call_btn || v == call_btn1 || v == emailShare || v == emailshareImage) {
			v.performClick();
		}
		// Closes the slide-in menu and undoes everything the menubtn branch disabled or hid.
		if (v == crossimg) {
			menuLayout.setVisibility(View.GONE);
			backbtn.setEnabled(true);
			helplogo.setEnabled(true);
			submitbtn.setEnabled(true);
			scrollinfo.setEnabled(true);
			scrollinfo.setVisibility(View.VISIBLE);

		} else if (v == image1) {
			Intent intent = new Intent(this, StartupPageActivity.class);
			// return to the start page, closing the activities above it
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} else if (v == helpcross) {
			// The contact panel is opened from inside the open menu, so closing it also re-enables
			// backbtn and helplogo, which the menubtn branch had disabled.
			System.out.println("contact cross click");
			menubtn.setEnabled(true);
			helpLayout.setVisibility(View.GONE);
			submitbtn.setEnabled(true);
			backbtn.setEnabled(true);
			helplogo.setEnabled(true);
			scrollinfo.setVisibility(View.VISIBLE);

		} else if (v == helpcross1) {
			// Closes the help panel opened by helplogo and restores the buttons and form that
			// branch disabled or hid.
			System.out.println("help cross click");
			menubtn.setEnabled(true);
			helpLayout1.setVisibility(View.GONE);
			submitbtn.setEnabled(true);
			backbtn.setEnabled(true);
			scrollinfo.setVisibility(View.VISIBLE);

		} else if (v == diamondbtn) {
			Intent i = new Intent(context, SearchActivity.class);
			startActivity(i);
		} else if (v == search_by_stock_btn) {
			Intent i = new Intent(context, SearchActivity.class);
			// The showStock extra opens the search screen in its search-by-stock mode.
			i.putExtra("showStock", true);
			startActivity(i);
		} else if (v == custom_diamond_rings_btn) {
			Intent custom_diamond = new Intent(context, CustomDiamondRIngs.class);
			startActivity(custom_diamond);
		}
		else if (v == educationbtn) {
			Intent i = new Intent(context, EducationActivity.class);
			startActivity(i);

		} else if (v == videobtn) {
			Intent i = new Intent(context, VideoActivity.class);
			startActivity(i);

		}

		else if (v == servicesbtn) {
			Intent i = new Intent(context, ServicesActivity.class);
			startActivity(i);
		} else if (v == aboutusbtn) {
			Intent i = new Intent(context, ServicesActivity.class);
			// Reuses the services screen; ABOUT_CALL set to 1 marks the request as the about page.
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}

		else if (v == contactusbtn) {
			// Swaps the open menu for the contact panel; menubtn stays disabled until helpcross
			// closes the panel.
			helpLayout.setVisibility(View.VISIBLE);
			submitbtn.setEnabled(false);
			menuLayout.setVisibility(View.INVISIBLE);
			menubtn.setEnabled(false);
		} else if (v == menubtn) {
			System.out.println("contact menu");
			// While the menu is open, the back, help, submit and form views are disabled so taps
			// do not reach them behind the menu.
			menuLayout.setVisibility(View.VISIBLE);
			backbtn.setEnabled(false);
			helplogo.setEnabled(false);
			submitbtn.setEnabled(false);
			scrollinfo.setEnabled(false);
			topLine7.setEnabled(false);
			scrollinfo.setVisibility(View.INVISIBLE);

		} else if (v == helplogo) {
			System.out.println("help menu");
			helpLayout1.setVisibility(View.VISIBLE);
			backbtn.setEnabled(false);
			submitbtn.setEnabled(false);
			menubtn.setEnabled(false);
			scrollinfo.setVisibility(View.INVISIBLE);

		} else if (v == backbtn) {
			finish();

		}
	}

	/**
	 * Binds the order form, payment choices, stock number, description and price, and installs the
	 * submit, back and payment handlers; it reads stock_number, Retail_Price and
	 * diamondDescription1, so it must run after they are set in onCreate.
	 */
	public void onClick() {
		System.out.println("ON CLICK");
		utility = new Utility();
		backbtn = (TextView) findViewById(R.id.backbut1);
		submitbtn = (RelativeLayout) findViewById(R.id.submitBtn);
		menubtn = (ImageView) findViewById(R.id.menubutton);
		diamondImage = (ImageView) findViewById(R.id.diamondImage);
		helplogo = (ImageView) findViewById(R.id.helplogo1);
		menuOptionLayout = (LinearLayout) findViewById(R.id.menuOptionsLayout);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		menuOptionLayout2 = (LinearLayout) findViewById(R.id.menuOptionsLayout2);

		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		menuOptionLayout1 = (LinearLayout) findViewById(R.id.menuOptionsLayout1);

		helpLayout1 = (RelativeLayout) findViewById(R.id.helpLayout1);
		priceText = (RelativeLayout) findViewById(R.id.priceText);
		cardpaymentchk = (ImageView) findViewById(R.id.cardpaymentchk);
		bankpaymentchk = (ImageView) findViewById(R.id.bankpaymentchk);
		phonepaymentchk = (ImageView) findViewById(R.id.phonepaymentchk);
		paypaymentchk = (ImageView) findViewById(R.id.paypaymentchk);
		topLine7 = (LinearLayout) findViewById(R.id.topLine7);
		
		firstNameValue = (EditText) findViewById(R.id.firstNameValue);
		lastNameValue = (EditText) findViewById(R.id.lastNameValue);
		streetValue = (EditText) findViewById(R.id.streetValue);
		cityValue = (EditText) findViewById(R.id.cityValue);
		countryValue = (EditText) findViewById(R.id.countryValue);
		stateValue = (EditText) findViewById(R.id.stateValue);
		zipValue = (EditText) findViewById(R.id.zipValue);
		phoneValue = (EditText) findViewById(R.id.phoneValue);
		emailValue = (EditText) findViewById(R.id.emailValue);

		// These listeners are replaced by the anonymous ones installed further down; for each view
		// only the last setOnClickListener call takes effect.
		cardpaymentchk.setOnClickListener(this);
		bankpaymentchk.setOnClickListener(this);
		phonepaymentchk.setOnClickListener(this);
		paypaymentchk.setOnClickListener(this);

		list.add(cardpaymentchk);
		list.add(bankpaymentchk);
		list.add(phonepaymentchk);
		list.add(paypaymentchk);

		font1 = Typeface
				.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		stocktext = (TextView) findViewById(R.id.stockNumberText);
		stocktext.setTypeface(font1);
		stocktext.setText(stock_number);
		stockimg = (ImageView) findViewById(R.id.stockNumberImage);

		diamondDescription = (TextView) findViewById(R.id.diamondDescription);
		diamondDescription.setText(diamondDescription1);

		priceText2 = (TextView) findViewById(R.id.priceText2);
		priceText2.setTypeface(font1);
		// DecimalFormat "#,###,###" groups thousands and drops decimals by rounding, e.g.
		// "1234567.8" becomes "Total : $1,234,568".
		priceText2.setText("Total : $"
				+ new DecimalFormat("#,###,###").format(Double.parseDouble(Retail_Price)));
		pricebtn = (Button) findViewById(R.id.priceButton);

		diamondImage = (ImageView) findViewById(R.id.diamondImage);
		diamondImage.setBackgroundResource(wrapper.getResourceId());

		payLayout1 = (RelativeLayout) findViewById(R.id.payLayout1);
		payLayout2 = (RelativeLayout) findViewById(R.id.payLayout2);
		payLayout3 = (RelativeLayout) findViewById(R.id.payLayout3);
		payLayout4 = (RelativeLayout) findViewById(R.id.payLayout4);
		
		// Replaced below by the anonymous payment-row handlers, as with the check images above.
		payLayout1.setOnClickListener(this);
		payLayout2.setOnClickListener(this);
		payLayout3.setOnClickListener(this);
		payLayout4.setOnClickListener(this);

		// Validates the form, then submits only if the device is online; each failure case shows
		// its own alert dialog.
		submitbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				int userStatus = checkFieldsValue();

				// The status comes from checkFieldsValue(): 2 means the email failed the pattern,
				// 0 means all fields are valid, and any other value (1) means a field or the
				// payment type is missing.
				if (userStatus == 2) {

					utility.showAlertDialog(BuyNowPageActivity.this, "",
							"Invalid Email Address.");
				} else if (userStatus == 0) {
					boolean isDeviceOnline = utility
							.isNetworkAvailable(BuyNowPageActivity.this);
					if (isDeviceOnline == true) {

						// Each valid tap starts a new task, which reads the fields that
						// checkFieldsValue() copied just before.
						new AsyncTastForLogin().execute();
					} else {

						utility.showAlertDialog(BuyNowPageActivity.this,
								"Network Problem",
								"Please connect device to internet.");
					}
				} else {

					utility.showAlertDialog(BuyNowPageActivity.this, "Empty Field",
							"All field must be is empty");
				}

			}
		});

		backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		
		// Each payment row updates the check icons and records the label that is sent with the
		// order; the four rows differ only in the index and label.
		payLayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkBoxStatus(1);
				strPaymentType = "Cradit Card";
			}
		});
		
		payLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkBoxStatus(2);
				strPaymentType  = "Bank Transfer";
			}
		});
		
		payLayout3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkBoxStatus(3);
				strPaymentType  = "Phone Order";
			}
		});
		
		payLayout4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkBoxStatus(4);
				strPaymentType  = "Paypal";
			}
		});
		
		 // Tapping a check image directly has the same effect as tapping its row.
		 cardpaymentchk.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                         checkBoxStatus(1);
                         strPaymentType = "Cradit Card";
                 }
         });
         
         bankpaymentchk.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                         checkBoxStatus(2);
                         strPaymentType  = "Bank Transfer";
                 }
         });
         
         phonepaymentchk.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                         checkBoxStatus(3);
                         strPaymentType  = "Phone Order";
                 }
         });
         
         paypaymentchk.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                         checkBoxStatus(4);
                         strPaymentType  = "Paypal";
                 }
         });

	}

	/**
	 * Runs the order submission: a progress dialog on the UI thread, the web call in the
	 * background, then dismissal and result handling back on the UI thread.
	 */
	private class AsyncTastForLogin extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onPostExecute can dismiss it.
			progressBar = ProgressDialog.show(BuyNowPageActivity.this, "",
					"Please wait...");

		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected String doInBackground(Void... params) {

			System.out.println("stock_number =" + stock_number);
			System.out.println("Retail_Price =" + Retail_Price);
			System.out.println("strfirstNameValue =" + strfirstNameValue);
			System.out.println("strlastNameValue =" + strlastNameValue);
			System.out.println("strstreetValue =" + strstreetValue);
			System.out.println("strcityValue =" + strcityValue);
			System.out.println("strcountryValue =" + strcountryValue);
			System.out.println("strstateValue =" + strstateValue);
			System.out.println("strzipValue=" + strzipValue);
			System.out.println("strphoneValue =" + strphoneValue);
			System.out.println("stremailValue=" + stremailValue);
			System.out.println("PAYMENT =" +strPaymentType);
			
			// Sends the stock number, price, customer fields and payment type in one call; the
			// returned text is handed unchanged to onPostExecute.
			String result = JsonParsing.getSubmitInfoXML(stock_number, Retail_Price, strfirstNameValue, strlastNameValue, strstreetValue, strcityValue, strcountryValue, strstateValue, strzipValue, strphoneValue, stremailValue,"social@sparklegems.example", strPaymentType);
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before parsing() shows its result alert, so the two never
			// overlap.
			progressBar.dismiss();
			parsing(result);
		}

	}

	/**
	 * result must not be null, or trim() throws. Success is only the exact, case-sensitive text
	 * "SUCCESS" after surrounding whitespace is removed, e.g. " SUCCESS\n" matches but "success"
	 * goes to the failure dialog.
	 */
	public void parsing(String result) {
		System.out.println("RESPONCE =" + result);
		if (result.trim().equals("SUCCESS")) {
			System.out.println("IF SUCCESS");
			utility.showAlertDialogFinish(BuyNowPageActivity.this, "THANK YOU",
					"Your order has been submitted \n A Reprentative will be contacting you shortly.");

		} else {
			System.out.println("ELSE SUCCESS");
			utility.showAlertDialog(BuyNowPageActivity.this, "Failed", "There is some problem in reaching \nrepresentive");
		}

		
	}

	/**
	 * Copies every input into its string field, then returns 0 when all fields and a payment type
	 * are present and the email matches AppDelegate.EMAIL_ADDRESS_PATTERN, 1 when anything is
	 * empty, and 2 when the email does not match.
	 */
	private int checkFieldsValue() {

		strfirstNameValue = firstNameValue.getText().toString();
		strlastNameValue = lastNameValue.getText().toString();
		strstreetValue = streetValue.getText().toString();
		strcityValue = cityValue.getText().toString();
		strcountryValue = countryValue.getText().toString();
		strstateValue = stateValue.getText().toString();
		strzipValue = zipValue.getText().toString();
		strphoneValue = phoneValue.getText().toString();
		stremailValue = emailValue.getText().toString();
		
		// A field of only spaces counts as filled, since only the empty string is rejected.
		// strPaymentType stays null until a payment row or check image is tapped, so without a
		// choice the method returns 1.
		if (strfirstNameValue != null && strlastNameValue != null
				&& strstreetValue != null && strcityValue != null
				&& strcountryValue != null && strstateValue != null &&
				strzipValue != null && strphoneValue != null && stremailValue != null && strPaymentType != null&&
				!strfirstNameValue.equals("") && !strlastNameValue.equals("")
				&& !strstreetValue.equals("") && !strcityValue.equals("")
				&& !strcountryValue.equals("") && !strstateValue.equals("") &&
				!strzipValue.equals("") && !strphoneValue.equals("") && !stremailValue.equals("")  && !strPaymentType.equalsIgnoreCase("")) {

			if (AppDelegate.EMAIL_ADDRESS_PATTERN.matcher(stremailValue).matches()) {

				if (stremailValue.length() > 0) {
					System.out.println("EMAIL MATCH");
					return 0;
				} else {

					return 2;
				}

			} else {

				return 2;
			}
		} else {
			return 1;
		}

	}

	// The hardware back key is ignored on this page.
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// Releases the drawables under the root view before the activity is torn down.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		// System.gc() only asks the runtime to collect; it does not force a collection.
		System.gc();
	}
}

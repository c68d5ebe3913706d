/*
 * Builds a screen that lists videos from the shared AppDelegate: one inflated row per entry, each
 * with a WebView that plays the entry through an inline HTML iframe page, plus share buttons.
 * onCreate runs setup in a fixed order: the singletons are fetched, the layout is set and views
 * are looked up, this activity is registered as click listener, the rows are built, then the views
 * are sized. A single onClick dispatches taps by comparing the tapped view with the stored fields.
 * It toggles the menu and help overlays or starts other screens. One separate WebView, myWebView,
 * is shared by the social buttons of every row and hidden again by the back key, while onPause and
 * onResume walk the rows to pause and restart each player.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.common.EducationWrapper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Every view registered in setonclicklistner routes its taps to the onClick method of this class.
 */
public class VideoActivity extends Activity implements View.OnClickListener {

	ImageView logo, menuButton, backButton, crossimg;
	RelativeLayout optionsBar, menuLayout, helpLayout, videoLayout;
	LinearLayout educationtopicsLayout, menuOptionsLayout,menuOptionsLayout2;
	TextView diamondEducationlbl, introTextlbl, textview1, textview2,
			textview3, textview4, textview5, textview6, textview7;
	ImageView educationIcon, helpcross,image1,call_btn,emailshareImage,fbShare,twitterShare,emailShare,pinterestShare;
	RelativeLayout diamondbtn, search_by_stock_btn, custom_diamond_rings_btn,
			educationbtn, videobtn, servicesbtn, aboutusbtn, contactusbtn;
	/**
	 * Reused for each typeface load; after getUIComponents it holds the semibold face, and
	 * fillEducationlayout reassigns it once per row.
	 */
	Typeface font;

	AppDelegate appDelegate;
	CommonViewUtility cv;
	Context context;
	/**
	 * Shared by the social buttons of all rows and by onBackPressed; it stays null until the last
	 * step of onCreate and is only read in click and back handlers, which run after onCreate
	 * returns.
	 */
	private WebView myWebView;

	/**
	 * Passes the root view to AppDelegate.unbindDrawables before the superclass teardown, then
	 * asks the VM for a garbage collection, which is only a hint.
	 */
	@Override
	protected void onDestroy() {

		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		System.gc();

	}

	/**
	 * Order matters: init sets context and the singletons used later, getUIComponents calls
	 * setContentView so every later findViewById depends on it, and fillEducationlayout needs both
	 * appDelegate and educationtopicsLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		getUIComponents();
		setonclicklistner();
		fillEducationlayout();
		adjustUIComponents();

		// Looked up after the rows are built; the row listeners read this field only when tapped.
		myWebView = (WebView) findViewById(R.id.webView);
	}

	/**
	 * Passes fixed width and height pairs for the header, the options bar and the eight menu rows
	 * to cv, then picks image1's pair from the telephony hardware.
	 */
	private void adjustUIComponents() {

		cv.adjustRelative(logo, 242, 40);
		cv.adjustRelative(menuButton, 64, 61);

		cv.adjustRelative(optionsBar, 640, 66);

		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		
		TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(context.TELEPHONY_SERVICE));
		// A device reporting PHONE_TYPE_NONE, with no voice radio, gets 610 by 90; any other phone
		// type (GSM, CDMA, SIP) gets 580 by 100.
		if (telephonyManager.getPhoneType() == telephonyManager.PHONE_TYPE_NONE)
	     {
			cv.adjustLinear(image1, 610, 90);
	     }
		else
		{
			cv.adjustLinear(image1, 580, 100);
		}

	}

	/**
	 * Must run first: context and the two singletons are read by later setup steps and by the
	 * click handlers.
	 */
	private void init() {

		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();

	}

	private void getUIComponents() {

		// Sets the layout; every findViewById in this class, including those in onCreate and the
		// handlers, relies on this having run.
		setContentView(R.layout.activity_video_page);
		logo = (ImageView) findViewById(R.id.logo1);
		menuButton = (ImageView) findViewById(R.id.menuButton);
		backButton = (ImageView) findViewById(R.id.backButton);

		optionsBar = (RelativeLayout) findViewById(R.id.optionsBar);

		educationtopicsLayout = (LinearLayout) findViewById(R.id.educationtopicsLayout);
		menuOptionsLayout = (LinearLayout) findViewById(R.id.menuOptionsLayout);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		educationIcon = (ImageView) findViewById(R.id.educationIcon);
		diamondEducationlbl = (TextView) findViewById(R.id.diamondEducationlbl);
		introTextlbl = (TextView) findViewById(R.id.introTextlbl);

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
		call_btn = (ImageView) findViewById(R.id.callbtn);

		videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);

		diamondEducationlbl.setText("Diamond Videos");
		introTextlbl
				.setText("Start your education now by choosing from the videos below");

		// This local shadows the field but resolves the same id, so it is the same view whose text
		// was just set above.
		TextView introTextlbl = (TextView) findViewById(R.id.introTextlbl);
		// The regular face is used only for the intro line; the field is then reassigned to
		// semibold for the heading and the six menu labels.
		font = Typeface.createFromAsset(getAssets(),
				"Titillium-Regular.otf");
		introTextlbl.setTypeface(font);
		introTextlbl.setTextSize(18);

		font = Typeface.createFromAsset(getAssets(),
				"Titillium-Semibold.otf");
		diamondEducationlbl.setTypeface(font);
		diamondEducationlbl.setTextSize(25);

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
	}

	/**
	 * Each view registered here is matched by identity in onClick; a view left out here never
	 * reaches that dispatch.
	 */
	private void setonclicklistner() {
		
		crossimg.setOnClickListener(this);
		image1.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		diamondbtn.setOnClickListener(this);
		search_by_stock_btn.setOnClickListener(this);
		custom_diamond_rings_btn.setOnClickListener(this);
		educationbtn.setOnClickListener(this);
		videobtn.setOnClickListener(this);
		servicesbtn.setOnClickListener(this);
		aboutusbtn.setOnClickListener(this);
		contactusbtn.setOnClickListener(this);
		helpcross.setOnClickListener(this);
		call_btn.setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);

	}

	/**
	 * Dispatch is by reference equality against the stored fields, so at most one branch of the
	 * else-if chain runs per tap; the call and email check above the chain is a separate if.
	 */
	@Override
	public void onClick(View v) {
		
		// Each click on any registered view replaces the call and email buttons' listeners, so after
		// that their clicks go to these inner handlers; the first tap, which lands here, is passed on.
		call_btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(context.TELEPHONY_SERVICE));
				if (telephonyManager.getPhoneType() == telephonyManager.PHONE_TYPE_NONE)
			     {
			          Toast.makeText(context,"This Device is not supported",Toast.LENGTH_LONG).show();
			     }
				else
				{
					// ACTION_DIAL opens the dialer with the number filled in; the user still has
					// to place the call.
					String uri = "tel:555-555-0100";
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
					startActivity(intent);
				}
				
		    }
		});
		
		// This field is the header view R.id.emailShare, not the per-row R.id.emailshareImage that
		// fillEducationlayout keeps in a local of the same name.
		emailshareImage = (ImageView) findViewById(R.id.emailShare);
		emailshareImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent();
				send.setAction(Intent.ACTION_SEND);
				// The message/rfc822 type marks the intent as an e-mail, so mail apps are the ones
				// offered to handle it.
				send.setType("message/rfc822");
				send.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Example Diamonds");
				send.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"\n\n\n======================\nFound this diamond on the \nDiamond Finder app from shop.example \nhttps://play.google.com/store/apps/details?id=com.example.diamond \n");
				send.putExtra(android.content.Intent.EXTRA_CC,
						new String[] { "Social@shop.example" });
				send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(send);
			}
		});
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		// Closing the menu re-enables back, the topic list and menuButton and shows the video list
		// again; this is the only branch that turns menuButton back on after contactusbtn disabled
		// it.
		if (v == crossimg) {
			menuLayout.setVisibility(View.GONE);
			backButton.setEnabled(true);
			educationtopicsLayout.setEnabled(true);
			videoLayout.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		} else if (v == image1) {
			// CLEAR_TOP brings an existing StartupPageActivity in the task back to the top,
			// finishing the screens above it, this one included.
			Intent i = new Intent(context, StartupPageActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (v == helpcross) {
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
		} else if (v == diamondbtn) {
			startActivity(new Intent(context, SearchActivity.class));
		} else if (v == search_by_stock_btn) {
			Intent intent = new Intent(context, SearchActivity.class);
			// Same target as diamondbtn; the "showStock" extra set to true is what tells the two
			// buttons apart.
			intent.putExtra("showStock", true);
			startActivity(intent);
		} else if (v == custom_diamond_rings_btn) {
			startActivity(new Intent(context, CustomDiamondRIngs.class));
		} else if (v == educationbtn) {
			startActivity(new Intent(context, EducationActivity.class));
		} else if (v == videobtn) {
			// Starts a fresh copy of this screen and finishes the current one, so the rows are
			// rebuilt from the delegate's list.
			context.startActivity(new Intent(context, VideoActivity.class));
			finish();
		} else if (v == servicesbtn) {
			startActivity(new Intent(context, ServicesActivity.class));
		} else if (v == aboutusbtn) {
			// Same target as servicesbtn, told apart by the "ABOUT_CALL" extra set to 1.
			Intent i = new Intent(context, ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		} else if (v == contactusbtn) {
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
		} else if (v == menuButton) {
			// Opening the menu disables back and the topic list and hides the videos until
			// crossimg closes it.
			menuLayout.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			educationtopicsLayout.setEnabled(false);
			videoLayout.setVisibility(View.INVISIBLE);
		} else if (v == backButton) {
			finish();
		}

	}

	/**
	 * Builds one row per entry of appDelegate.getVideosList() in list order and appends it to
	 * educationtopicsLayout; an empty list adds no rows, and onPause and onResume then have
	 * nothing to walk.
	 */
	private void fillEducationlayout() {
		

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		System.out.println("DISPLAY WIDTH =" + width);
		System.out.println("DISPLAY HEIGHT =" + height);
		// Both factors come from the width, so the player keeps its shape in the row's fixed
		// height: width 720 gives 2.25 and 1.5, so the iframe is 1012.5 by 450.0.
		double scaled_width = width / 320.0;
		double scaled_height = width / 480.0;
		System.out.println("SCALED DISPLAY WIDTH =" + scaled_width);
		System.out.println("SCALED DISPLAY HEIGHT =" + scaled_height);
		
		ArrayList<EducationWrapper> list = appDelegate.getVideosList();
		for (int i = 0; i < list.size(); i++) {

			LayoutInflater li = this.getLayoutInflater();

			// Each row must contain R.id.videoDiamond, because onPause and onResume look up that
			// id in each child of educationtopicsLayout and cast it to WebView.
			View row = li.inflate(R.layout.row_diamond_videos, null);

			TextView educationTopicText = (TextView) row
					.findViewById(R.id.diamondvideoText);

			WebView webView = (WebView) row.findViewById(R.id.videoDiamond);

			font = Typeface.createFromAsset(getAssets(),
					"Titillium-Semibold.otf");

			educationTopicText.setTypeface(font);
			educationTopicText.setTextSize(25);

			ImageView shareimage= (ImageView)row.findViewById(R.id.shareImage);
			ImageView fbshareImage= (ImageView)row.findViewById(R.id.fbshareImage);
			ImageView twittershareImage= (ImageView)row.findViewById(R.id.twittershareImage);
			ImageView emailshareImage= (ImageView)row.findViewById(R.id.emailshareImage);
			
			// JavaScript and the plugin state are turned on for the embedded player page; the wide
			// viewport with overview mode fits the page width to the view.
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.setWebChromeClient(new WebChromeClient());
			
			// topic becomes the row caption, while detail is appended to the embed path both in
			// the iframe and in the mail body.
			educationTopicText.setText(list.get(i).topic);
			
			// Both social buttons of every row drive the one shared myWebView, showing it and
			// keeping navigation inside it through MyBrowser; only the last page loaded stays.
			fbshareImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					myWebView.setVisibility(View.VISIBLE);
					myWebView.getSettings().setJavaScriptEnabled(true);
					myWebView.setWebViewClient(new MyBrowser());
					myWebView.loadUrl("http://www.facebook.com/examplediamonds");
				}
			});
			
			twittershareImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					myWebView.setVisibility(View.VISIBLE);
					myWebView.getSettings().setJavaScriptEnabled(true);
					myWebView.setWebViewClient(new MyBrowser());
					myWebView.loadUrl("https://twitter.com/examplediamonds");
				}
			});
			
			// Built per pass as a local so the email listener below captures this row's link; the
			// loop index itself cannot be captured because it changes.
			String body = "<a href=\"http://www.youtube.com/embed/" +list.get(i).detail+"\">"+"http://www.youtube.com/embed/"+list.get(i).detail+"</a>";
			
			emailshareImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Diamonds from shop.example");

					// String concatenation keeps only the text of the Spanned from Html.fromHtml,
					// here the link address, without the anchor tag.
					emailIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"\n"
											+ Html.fromHtml(body)
											+ "\n\n\n======================\n"
											+ "Found on the Diamond Finder app from shop.example \n");
					emailIntent.putExtra(Intent.EXTRA_CC,
							new String[] { "social@shop.example" });
					emailIntent.setType("text/html");
					VideoActivity.this
							.startActivity(Intent.createChooser(emailIntent,
									"Send mail client :"));
				}
			});
			
			// The doubles print with a decimal point: with width 480 the factors are 1.5 and 1.0,
			// giving "675.0" and "300.0".
			String playVideo = "<html><body><iframe class=\"youtube-player\" type=\"text/html\" width=\""
					+ (45 * 10* scaled_width)
					+ "\"height=\""
					+ (30 * 10 * scaled_height)
					+ "\" src=\"http://www.youtube.com/embed/"
					+ list.get(i).detail
					+ "\" frameborder=\"0\"></body></html>";

			// The page is passed inline with no base URL; the iframe then fetches the player from
			// its src.
			webView.loadData(playVideo, "text/html", "utf-8");
			
			educationtopicsLayout.addView(row);
		}
	}

	/**
	 * Masks screenLayout down to its size bits and returns true for the large and xlarge buckets
	 * only; normal and small screens give false.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
	
	/**
	 * Set on myWebView by the social buttons so that followed links stay in that view.
	 */
	public class MyBrowser extends WebViewClient {
		/**
		 * Loads each requested URL into the same view and returns true to mark the navigation as
		 * handled here, so no outside browser is started.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			System.out.println("URL ="+url);
			view.loadUrl(url);

			return true;
		}
	}

	/**
	 * The back key only hides myWebView when it is showing; because super is not called, the key
	 * never closes this screen, and leaving is done with backButton.
	 */
	@Override
	public void onBackPressed() {

		if (myWebView.getVisibility() == View.VISIBLE) {

			myWebView.setVisibility(View.GONE);

		}

	}
	
	/**
	 * After super.onPause, WebView's onPause is looked up by name and invoked with no arguments on
	 * each row's player; any reflection exception is caught and ignored, which ends the loop.
	 */
	@Override
	public void onPause() {
	      super.onPause();  
	       try {
	           // Pause each row's video WebView through reflection
	           for (int iCtr = 0; iCtr < educationtopicsLayout.getChildCount(); iCtr++) {
	       WebView webView = (WebView) educationtopicsLayout.getChildAt(iCtr).findViewById(R.id.videoDiamond);
	            	Class.forName("android.webkit.WebView")
	                .getMethod("onPause", (Class[]) null)
	                .invoke(webView, (Object[]) null);

	                         }

	      } catch(ClassNotFoundException cnfe)          {}
	      catch(NoSuchMethodException nsme)             {}
	      catch(InvocationTargetException ite)          {}
	      catch (IllegalAccessException iae)            {}

	}

	/**
	 * Also runs right after onCreate, before the rows have ever been paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Starts again each row's video WebView that onPause paused.
		for (int iCtr = 0; iCtr < educationtopicsLayout.getChildCount(); iCtr++) {
			((WebView) educationtopicsLayout.getChildAt(iCtr).findViewById(R.id.videoDiamond)).onResume();
		}
	}

}

/*
 * Runs the app's start screen: it builds the layout, wires every tappable view and routes taps
 * either to other screens or to show and hide overlay panels. onCreate must call init,
 * getUIComponents, setonclicklistener and adjustUIComponents in that order, because the view
 * lookups need the content view and the sizing needs the shared CommonViewUtility instance. Most
 * taps reach the single onClick method, which compares the tapped view by identity against the
 * stored fields. Opening the menu or social panel disables the bottom buttons, and closing it
 * enables them again, so those enabled flags act as the screen's modal state.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;

public class StartupPageActivity extends Activity implements OnClickListener{
	/**
	 * Row views of the slide-in menu, plus the overlay panels that onClick shows and hides.
	 */
	RelativeLayout diamondbtn,search_by_stock_btn,custom_diamond_rings_btn,educationbtn,videobtn,servicesbtn,aboutusbtn,contactusbtn,socialMediaLayout, helpLayout,menuLayout;
	ImageView crossimg,helpcross,smcross;
	LinearLayout menuOptionsLayout,menuOptionsLayout2,bottombar;
	CommonViewUtility cv;
	Context context;
	AppDelegate appDelegate;
	ImageView logoImage,menuButton,educationButton,videosButton,servicesButton,socialmediaButton,pinterestShare,fbShare,twitterShare,youtubeShare,bloogerShare,emailShare,emailshareImage,call_btn;
	ImageView startHere;
	ProgressBar progress;
	ImageView image1;
	View dummyView;
	private WebView myWebView;
	Typeface font;
	/**
	 * Set once in onCreate from the display height divided by 480.
	 */
	double displayheight;
	@Override
	protected void onDestroy() {
		// Drawables under the root view are released while the views still exist, before the
		// framework tears the activity down.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
        System.gc();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
	
		System.out.println("DISPLAY HEIGHT ="+display.getHeight());
		// Both operands are int, so the division truncates before widening: a height of 800 gives
		// 1.0, not 1.67.
		displayheight=display.getHeight()/480;
		System.out.println("SCALED HEIGHT ="+displayheight);
		init();
		getUIComponents();
		setonclicklistener();
		adjustUIComponents();
		// The lookup works here because getUIComponents has already set the content view;
		// onBackPressed needs this field to be non-null.
		myWebView = (WebView) findViewById(R.id.webView);

		// setonclicklistener already pointed smcross at onClick, but this anonymous listener
		// replaces it. The close tap therefore hides the social panel and enables the six buttons
		// that the social branch in onClick disabled.
		smcross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("Click Cross");
				socialMediaLayout.setVisibility(View.GONE);
				menuButton.setEnabled(true);
				educationButton.setEnabled(true);
				videosButton.setEnabled(true);
				servicesButton.setEnabled(true);
				socialmediaButton.setEnabled(true);
				startHere.setEnabled(true);
		}});

		// Each social icon opens its profile address with ACTION_VIEW, leaving the choice of app
		// or browser to the system.
		fbShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
					     Intent.ACTION_VIEW,
					     Uri.parse("http://www.facebook.com/examplejeweler"));
					   startActivity(i);
			}
		});
			
		
		twitterShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
					     Intent.ACTION_VIEW,
					     Uri.parse("https://twitter.com/examplejeweler"));
					   startActivity(i);	
			}
		});
		
		youtubeShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
					     Intent.ACTION_VIEW,
					     Uri.parse("http://www.youtube.com/user/examplejewelervideos"));
					   startActivity(i);	
			}
		});
		
		pinterestShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
					     Intent.ACTION_VIEW,
					     Uri.parse("http://www.pinterest.com/examplejeweler/"));
					   startActivity(i);	
			}
		});
		
		bloogerShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(
					     Intent.ACTION_VIEW,
					     Uri.parse("https://plus.google.com/u/0/+Examplejeweler/posts"));
					   startActivity(i);	
			}
		});	
		
		// This handler is on the view with id emailShare, which is separate from emailSharebtn and
		// the handler attached in onClick.
		emailShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent	intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to mail apps. The subject, body and
				// CC address are prefilled, and the user still picks the recipient.
				intent.setType("message/rfc822");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Diamonds from Jeweler.example");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from Jeweler.example \nhttps://play.google.com/store/apps/details?id=com.example.diamond \n");
				intent.putExtra(Intent.EXTRA_CC, new String[] {"social@jeweler.example"} );
				// The flag asks for the mail app in a new task rather than inside this activity's
				// task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		

	}
	private void getUIComponents() {
		// This must run before any findViewById below, or every lookup would return null.
		setContentView(R.layout.start_page_activity);
		menuButton=(ImageView)findViewById(R.id.menuButton);
        educationButton=(ImageView)findViewById(R.id.educationButton);
		videosButton=(ImageView)findViewById(R.id.videosButton);
		servicesButton=(ImageView)findViewById(R.id.servicesButton);
		logoImage=(ImageView)findViewById(R.id.logoImage);
		startHere=(ImageView)findViewById(R.id.startHere);
		// The cast assumes the layout gives startHere an AnimationDrawable background; any other
		// drawable type throws ClassCastException here.
		AnimationDrawable frameAnimation =
		        (AnimationDrawable) startHere.getBackground();
		// start the frame animation once the view is attached
		startHere.post(new Runnable() {
		  // Starting inside a posted Runnable defers the call until the view is in a window, where
		  // the animation can run.
		  public void run() {
		    frameAnimation.start();
		  }
		});
		socialmediaButton=(ImageView)findViewById(R.id.socialmediaButton);
		
		helpLayout=(RelativeLayout)findViewById(R.id.helpLayout);
	    call_btn=(ImageView)findViewById(R.id.callbtn);
		
	    emailshareImage=(ImageView)findViewById(R.id.emailShare);
	    
		helpcross=(ImageView)findViewById(R.id.helpcross);
		
		bottombar=(LinearLayout)findViewById(R.id.bottombar);
		menuLayout=(RelativeLayout)findViewById(R.id.menuLayout);
		socialMediaLayout=(RelativeLayout)findViewById(R.id.socialMediaLayout);
		menuOptionsLayout=(LinearLayout)findViewById(R.id.menuOptionsLayout);
		diamondbtn=(RelativeLayout)findViewById(R.id.diamondbtn);
		search_by_stock_btn=(RelativeLayout)findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn=(RelativeLayout)findViewById(R.id.custom_diamond_rings_btn);
		educationbtn=(RelativeLayout)findViewById(R.id.educationbtn);
		videobtn=(RelativeLayout)findViewById(R.id.videobtn);
		servicesbtn=(RelativeLayout)findViewById(R.id.servicesbtn);
		aboutusbtn=(RelativeLayout)findViewById(R.id.aboutusbtn);
		contactusbtn=(RelativeLayout)findViewById(R.id.contactusbtn);
		crossimg=(ImageView)findViewById(R.id.startcross);
		image1=(ImageView)findViewById(R.id.logoImage1);
		// helpcross is looked up a second time; both lookups yield the same view.
		helpcross=(ImageView)findViewById(R.id.helpcross);
		smcross=(ImageView)findViewById(R.id.socialcross);
		fbShare=(ImageView)findViewById(R.id.fbShare);
		twitterShare=(ImageView)findViewById(R.id.twitterShare);
		youtubeShare=(ImageView)findViewById(R.id.youtubeShare);
		pinterestShare=(ImageView)findViewById(R.id.pinterestShare);
		bloogerShare=(ImageView)findViewById(R.id.bloogerShare);
		emailShare=(ImageView)findViewById(R.id.emailShare);
		
		// The font file must be in assets under exactly this name, or createFromAsset throws and
		// onCreate fails.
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
		
	}
	private void setonclicklistener() {
		// Each of these views uses the activity itself as listener, so the tap lands in onClick
		// and is sorted by view identity.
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
		smcross.setOnClickListener(this);
		helpcross.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		educationButton.setOnClickListener(this);
		videosButton.setOnClickListener(this);
		servicesButton.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		startHere.setOnClickListener(this);
		call_btn.setOnClickListener(this);
		findViewById(R.id.emailSharebtn).setOnClickListener(this);
		
		// dim the start button while it is pressed
		startHere.setOnTouchListener(new View.OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {

		        switch(event.getActionMasked()){
		        case MotionEvent.ACTION_DOWN:
		        	// On press the background alpha is halved, 128 of 255, and release restores it
		        	// to 255.
		        	startHere.getBackground().setAlpha(128);
		            break;
		        case MotionEvent.ACTION_UP:
		        	startHere.getBackground().setAlpha(255);
		            break;
		        }

		        // Returning false leaves the event unconsumed, so the normal click on startHere
		        // still fires after the dimming.
		        return false;
		    }
		});
		
		socialmediaButton.setOnClickListener(this);
	}
	private void adjustUIComponents() {
		// All eight menu rows are given the same 640 by 80 pair, so they size alike.
		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);

		                                
		TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// A device with no telephony, such as a Wi-Fi-only tablet, gets the 610 by 90 pair for
		// image1. Any phone type gets 580 by 100.
		if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) 
		{ 
			cv.adjustLinear(image1, 610, 90);
		}
		else 
		{ 
			cv.adjustLinear(image1, 580, 100);
		}
		
		
		
		cv.adjustRelative(logoImage, 616, 100);
		// startHere is resized only on large or extra-large screens; on smaller screens it keeps
		// its layout size.
		if(isTablet(StartupPageActivity.this))
		cv.adjustRelative(startHere, 460, 460);
	}
	
	public boolean isTablet(Context context) {
        // screenLayout packs several fields into one int, so the size bits are masked out before
        // comparing them with one size class.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
	
	private void init() {
		// The activity itself is kept as the context for intents and toasts started from the
		// listeners.
		context=StartupPageActivity.this;
		
		cv=CommonViewUtility.getInstance();
		appDelegate=AppDelegate.getInstance();
	}

	@Override
	public void onClick(View v) {
		// call_btn and the email button get their handlers only here. Until then they route here
		// too, and their first tap is passed on to the handler below; each later click attaches a
		// fresh listener.
		call_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The phone type is checked at tap time. A device with PHONE_TYPE_NONE gets a
				// toast instead of an intent that nothing could handle.
				TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) 
				{ 
					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
				  
				}
				
				else 
				{ 
					String url = "tel:555-555-0100";

					// ACTION_DIAL only opens the dialer with the number filled in, and the user
					// still has to place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				}
				
			}
		});
		
		// emailshareImage, first set to the emailShare view, now points at the emailSharebtn view.
		// The identity check below compares against this view.
		emailshareImage = (ImageView) findViewById(R.id.emailSharebtn);
		emailshareImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent	intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Jeweler Diamonds");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from Jeweler.example \nhttps://play.google.com/store/apps/details?id=com.example.diamond \n");
				intent.putExtra(Intent.EXTRA_CC, new String[] {"social@jeweler.example"} );
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
			}
		});
		
		
		
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		// The first three checks are independent if statements, so they run before the else-if
		// chain that starts at helpcross.
		if (v == crossimg) 
		{
			menuLayout.setVisibility(View.GONE);
			startHere.setEnabled(true);
			educationButton.setEnabled(true);
			videosButton.setEnabled(true);
			servicesButton.setEnabled(true);
			socialmediaButton.setEnabled(true);
			menuButton.setEnabled(true);
		}
		// image1 closes the menu like the cross does, and it also sets menuLayout's enabled flag
		// to false.
		if (v == image1) 
		{
			menuLayout.setVisibility(View.GONE);
			menuLayout.setEnabled(false);
			startHere.setEnabled(true);
			educationButton.setEnabled(true);
			videosButton.setEnabled(true);
			servicesButton.setEnabled(true);
			socialmediaButton.setEnabled(true);
			menuButton.setEnabled(true);
		}
		// Closing help brings the menu back as it stood before contact-us opened help. menuButton
		// stays disabled until the cross or image1 closes the menu.
		if (v ==helpcross) 
		{
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
		}
		 else if (v == diamondbtn) 
		{
			
			Intent intent = new Intent(context, SearchActivity.class);
			startActivity(intent);
			// After each menu entry starts its screen, menuLayout's enabled flag is set to false.
			// The menu stays visible, so it shows again when the user returns.
			menuLayout.setEnabled(false);
		}
		else if (v == search_by_stock_btn) 
		{
			
			Intent intent = new Intent(context, SearchActivity.class);
			// The same search screen opens as for diamondbtn, with the boolean extra showStock set
			// to true.
			intent.putExtra("showStock", true);
			startActivity(intent);
			menuLayout.setEnabled(false);
		}
			else if (v == custom_diamond_rings_btn) 
			{
				
				startActivity(new Intent(context, CustomDiamondRIngs.class));
				menuLayout.setEnabled(false);
			}
			else if (v == educationbtn) 
			{
				
				startActivity(new Intent(context, EducationActivity.class));
				menuLayout.setEnabled(false);
			}
			else if (v == videobtn) 
			{
				 startActivity(new Intent(context, VideoActivity.class));
				 menuLayout.setEnabled(false);
		 		
			}
			else if (v == servicesbtn) 
			{
				
				startActivity(new Intent(context, ServicesActivity.class));
				menuLayout.setEnabled(false);
			}
			else if (v == aboutusbtn) 
			{
				Intent i = new Intent(context, ServicesActivity.class);
				// About-us reuses ServicesActivity, and the integer extra ABOUT_CALL set to 1
				// tells it apart from a plain services launch.
				i.putExtra("ABOUT_CALL", 1);
				startActivity(i);
				menuLayout.setEnabled(false);
			}
			else if (v == contactusbtn) 
			{
				 helpLayout.setVisibility(View.VISIBLE);
				 // The menu is made INVISIBLE rather than GONE, so it keeps its place in the
				 // layout while the help panel covers the screen.
				 menuLayout.setVisibility(View.INVISIBLE);
				 menuButton.setEnabled(false);
			}
			else if (v == startHere) 
			{
				startActivity(new Intent(context, SearchActivity.class));
			}
			else if (v == menuButton) 
			{
				// The menu button stays enabled here, unlike the others, so a second tap keeps the
				// menu visible.
				menuLayout.setVisibility(View.VISIBLE);
				startHere.setEnabled(false);
				educationButton.setEnabled(false);
				videosButton.setEnabled(false);
				servicesButton.setEnabled(false);
				socialmediaButton.setEnabled(false);
			}
			else if (v == educationButton) 
			{
				startActivity(new Intent(context, EducationActivity.class));
				
			}
			else if (v == videosButton) 
			{
				startActivity(new Intent(context, VideoActivity.class));
				
			}
			else if (v == servicesButton) 
			{
				startActivity(new Intent(context, ServicesActivity.class));
				
			}
			else if (v == socialmediaButton) 
			{
				// Every bottom button, the menu button included, is disabled until the panel's
				// cross tap enables them again.
				socialMediaLayout.setVisibility(View.VISIBLE);
				startHere.setEnabled(false);
				menuButton.setEnabled(false);
				educationButton.setEnabled(false);
				videosButton.setEnabled(false);
				servicesButton.setEnabled(false);
				socialmediaButton.setEnabled(false);
			}
		}
	
	@Override
	public void onBackPressed() {
	  // Back hides a visible web view first; otherwise it leaves the start page, and so the app.
	  if(myWebView.getVisibility()==myWebView.VISIBLE)
	  {
		  // Hiding the web view consumes the back press, so the activity finishes only on a later
		  // press when the view is not visible.
		  myWebView.setVisibility(View.GONE);
	  }
	  else super.onBackPressed();
	   
	 	}
	
	
	
	public class MyBrowser extends WebViewClient {
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		   System.out.println("URL ="+url);
		   // Each link is loaded in the same WebView, and returning true tells the view that the
		   // load was already handled.
		   view.loadUrl(url);
		   return true;
		  }
		 }


	
}

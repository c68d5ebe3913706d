/*
 * Builds a services screen: a header, a slide-in menu, a help panel and a list of collapsible
 * topic rows filled from AppDelegate's services list. onCreate runs the setup in a fixed order: it
 * fetches the singletons, inflates the layout and looks up views, wires clicks, builds the rows,
 * then sizes views through CommonViewUtility. One onClick sends taps on menu entries and header
 * buttons to other activities, or shows and hides the menu and help panels. Each topic row has its
 * own listener that expands or collapses its detail. The call and email icons get their own
 * listeners the first time any view routed here is tapped.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.common.EducationWrapper;

import java.util.ArrayList;

public class AboutusActivity extends Activity implements OnClickListener {

	/**
	 * Menu entries; each one is sized in adjustUIComponents and routed through onClick.
	 */
	RelativeLayout optionsBar, educationbtn, aboutusbtn, contactusbtn,diamondbtn,search_by_stock_btn,custom_diamond_rings_btn,videobtn,servicesbtn;
	Context context;
	AppDelegate appDelegate;
	CommonViewUtility cv;
	/**
	 * emailshareImage is null until the first onClick assigns it; the other views are found in
	 * getUIComponents.
	 */
	ImageView backButton, menuButton, logo, crossimg, helpcross, call_btn,
			image1, emailshareImage, educationIcon;

	Typeface font;

	TextView diamondEducationlbl, introTextlbl;

	LinearLayout educationtopicsLayout;
	LinearLayout menuOptionsLayout;
	RelativeLayout menuLayout, helpLayout, helpLayoutm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views exist only after getUIComponents, rows need both appDelegate
		// and educationtopicsLayout, and sizing needs cv from init.
		init();
		getUIComponents();
		setonclicklistner();
		fillEducationlayout();
		adjustUIComponents();
	}

	private void adjustUIComponents() {
		cv.adjustRelative(logo, 242, 40);
		cv.adjustRelative(menuButton, 64, 61);

		cv.adjustRelative(optionsBar, 640, 66);
		cv.adjustRelative(backButton, 153, 40);

		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		
		
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		// control menu image size according to phone
		TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	// On a device with no telephony radio, image1 is sized 610 by 90; otherwise it is sized 580 by
	// 100.
	if(telephonyManager1.getPhoneType() ==  TelephonyManager.PHONE_TYPE_NONE){
				
				cv.adjustLinear(image1, 610, 90);
	}
	else {
		cv.adjustLinear(image1, 580, 100);

	}
	}

	private void init() {
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();
	}

	private void getUIComponents() {
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.activity_aboutus_page);

		logo = (ImageView) findViewById(R.id.logo1);
		menuButton = (ImageView) findViewById(R.id.menuButton);
		backButton = (ImageView) findViewById(R.id.backButton);
		optionsBar = (RelativeLayout) findViewById(R.id.optionsBar);

		educationtopicsLayout = (LinearLayout) findViewById(R.id.educationtopicsLayout);
		menuOptionsLayout = (LinearLayout) findViewById(R.id.menuOptionsLayout);

		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);

		crossimg = (ImageView) findViewById(R.id.startcross);
		image1 = (ImageView) findViewById(R.id.logoImage1);

		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		call_btn = (ImageView)findViewById(R.id.callbtn);
		
		
		
		educationIcon = (ImageView) findViewById(R.id.educationIcon);
		diamondEducationlbl = (TextView) findViewById(R.id.diamondEducationlbl);
		introTextlbl = (TextView) findViewById(R.id.introTextlbl);
		
		diamondbtn =(RelativeLayout)findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout)findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout)findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout)findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout)findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout)findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout)findViewById(R.id.aboutusbtn);
		contactusbtn = (RelativeLayout)findViewById(R.id.contactusbtn);
		
		
		

		// The shared layout's heading, intro text and icon are overwritten here with the services
		// content.
		diamondEducationlbl.setText("Diamond Services");
		introTextlbl
				.setText("At Brilliance, we provide competitive pricing without sacrificing the personal service offered by the finest diamond and jewelry retailers. Read about our unique services and consumer-friendly policies offered with each order to ensure that Brilliance becomes your lifelong jeweler of choice.");
		educationIcon.setBackgroundResource(R.drawable.services_icon);
		
		
		//setting fonts for the menu icon text
		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		// The font is loaded once from assets and applied to each menu label.
		TextView diamond_search = (TextView)findViewById(R.id.diamond_search);
		diamond_search.setTypeface(font);
		TextView diamond_education = (TextView)findViewById(R.id.diamond_education);
		diamond_education.setTypeface(font);
		TextView diamond_video = (TextView)findViewById(R.id.diamond_video);
		diamond_video.setTypeface(font);
		TextView diamond_services = (TextView)findViewById(R.id.diamond_services);
		diamond_services.setTypeface(font);
		TextView diamond_aboutus = (TextView)findViewById(R.id.diamond_aboutus);
		diamond_aboutus.setTypeface(font);
		TextView diamond_contactus = (TextView)findViewById(R.id.diamond_contactus);
		diamond_contactus.setTypeface(font);

	}

	private void setonclicklistner() {
		
		// Every view starts out routed to this activity's onClick; the call and email icons are
		// later given listeners of their own.
		helpcross.setOnClickListener(this);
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
		 call_btn.setOnClickListener(this);
		 findViewById(R.id.emailShare).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		
		
		
		// Each pass through onClick builds a new anonymous listener and replaces the previous one
		// on the call button.
		call_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// Without a phone radio a toast is shown instead; ACTION_DIAL only opens the
				// dialer with the number filled in and places no call.
				if(telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();		
				}
				else{
					String url = "tel:555-010-0199";
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			}
			}
		});
		
		
		emailshareImage = (ImageView)findViewById(R.id.emailShare);
		emailshareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// ACTION_SEND with the message/rfc822 type offers the share to apps that handle
				// email.
				Intent intent = new Intent();    
				intent.setAction(Intent.ACTION_SEND);       
				intent.setType("message/rfc822");       
				intent.putExtra(Intent.EXTRA_SUBJECT, "Brilliance Diamonds");//Add here your Subject       
				intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from jeweler.example \nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond \n");        
				intent.putExtra(Intent.EXTRA_CC, new String[] {"social@jeweler.example"});

				//normal share intent emailing
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// NEW_TASK is added before launch, so the mail app starts in its own task.
				startActivity(intent); 
			}
		});
		
		
		
		
		// A first tap on the call or email button lands here: it goes on to the listener just set.
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		// These checks form one chain, so a tap runs at most one branch; the call and email icons
		// match none of them.
		if (v == crossimg) {
			menuLayout.setVisibility(View.GONE);
		} else if (v == image1) {
			Intent i = new Intent(context,StartupPageActivity.class);
			// CLEAR_TOP brings back an existing StartupPageActivity and closes the activities
			// above it in the task.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (v == helpcross) {
			helpLayout.setVisibility(View.GONE);
		} else if(v == diamondbtn){
			startActivity(new Intent(
					context, SearchActivity.class));

		} else if(v == search_by_stock_btn){
			Intent intent = new Intent(context, SearchActivity.class);
			// showStock tells SearchActivity to open in its stock-search mode; the plain diamond
			// entry omits it.
			intent.putExtra("showStock", true);
			startActivity(intent);
		} else if(v == custom_diamond_rings_btn){
			startActivity(new Intent(
					context, CustomDiamondRIngs.class));
		} else if(v ==  educationbtn){
			startActivity(new Intent(
					context, EducationActivity.class));
		} else if( v== videobtn){
			startActivity(new Intent(
					context, VideoActivity.class));
		} else if(v == servicesbtn){
			startActivity(new Intent(
					context, ServicesActivity.class));
		} else if(v == aboutusbtn){
			// finish() only marks this screen to close, so the launch below still runs and
			// replaces this screen with ServicesActivity, which is passed ABOUT_CALL set to 1.
			finish();
			Intent i = new Intent(context, ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}else if(v == contactusbtn){
			// Contact us opens no activity; it only reveals the help panel, which helpcross hides
			// again.
			helpLayout.setVisibility(View.VISIBLE);
		}  else if (v == menuButton) {
			menuLayout.setVisibility(View.VISIBLE);
		} else if (v == backButton) {
			// The on-screen back button is the only way this screen closes itself, since
			// onBackPressed does nothing.
			finish();
		}
	}

	private void fillEducationlayout() {
		
		// An empty list adds no rows and leaves the topics layout as inflated.
		ArrayList<EducationWrapper> list = appDelegate.getServicesList();

		for (int i = 0; i < list.size(); i++) {
			View row = getLayoutInflater().inflate(R.layout.row_diamond_education,
					null);
			final TextView educationTopicText = (TextView) row
					.findViewById(R.id.educationTopicText);
			final ImageView educationTopicExtend = (ImageView) row
					.findViewById(R.id.educationTopicExtend);
			final TextView educationTopicDetail = (TextView) row
					.findViewById(R.id.educationTopicDetail);
			educationTopicText.setText(list.get(i).topic);
			educationTopicDetail.setText(list.get(i).detail);

			// The loop index is stored as the tag so that the shared click logic can find its row
			// again.
			row.setTag(i);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = (Integer) v.getTag();
					// This relies on the layout holding only these rows, in the order added: the
					// third row, tag 2, must be child 2.
					View row = educationtopicsLayout.getChildAt(pos);
					ImageView educationTopicExtend = (ImageView) row
							.findViewById(R.id.educationTopicExtend);
					TextView educationTopicDetail = (TextView) row
							.findViewById(R.id.educationTopicDetail);
					TextView educationTopicText = (TextView) row
							.findViewById(R.id.educationTopicText);
					// A visible detail is collapsed with a plus icon, a transparent background and
					// white title text; a hidden one is expanded with a yellow minus icon, a white
					// background and black title text.
					if (educationTopicDetail.getVisibility() == View.VISIBLE) {
						educationTopicDetail.setVisibility(View.GONE);
						educationTopicExtend
								.setBackgroundResource(R.drawable.plus_icon);
						row.setBackgroundColor(Color.TRANSPARENT);
						educationTopicText.setTextColor(Color.WHITE);
					} else {
						educationTopicDetail.setVisibility(View.VISIBLE);
						educationTopicExtend
								.setBackgroundResource(R.drawable.minus_icon_yellow);
						row.setBackgroundColor(Color.WHITE);
						educationTopicText.setTextColor(Color.BLACK);
					}
				}
			});
			// The rows are appended in list order, which keeps each child index equal to its tag.
			educationtopicsLayout.addView(row);
		}
	}

	/**
	 * The body is empty, so the system back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// The root view's drawables go to AppDelegate.unbindDrawables before the superclass
		// teardown, then a garbage collection is requested.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		System.gc();
	}
}

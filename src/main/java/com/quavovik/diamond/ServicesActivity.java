/*
 * Shows a services screen with a heading, an intro line, a list of expandable topic rows filled
 * from the AppDelegate services list, and a hidden navigation menu with links to other screens, a
 * call button and an email share button. onCreate reads the ABOUT_CALL extra first and then runs
 * init, getUIComponents, setonclicklistner, fillEducationlayout and adjustUIComponents in that
 * order. The later steps use cv, appDelegate and the view fields set by the earlier ones. Menu and
 * navigation taps all reach the single onClick, which matches the tapped view by identity. Topic
 * rows have their own listeners, which share previousTag with viewToClose so that opening a row
 * collapses the one opened before it.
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
import android.view.LayoutInflater;
import android.view.View;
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

public class ServicesActivity extends Activity implements View.OnClickListener {
	AppDelegate appDelegate;
	TextView diamondEducationlbl,introTextlbl;
	TextView educationTopicText,educationTopicDetail;
	Integer pos;
	RelativeLayout helpLayout,diamondbtn,search_by_stock_btn,custom_diamond_rings_btn,educationbtn,videobtn,servicesbtn,aboutusbtn,contactusbtn,menuLayout,optionsBar,serviceLayout;
	ImageView menuButton,backButton,educationIcon,crossimg,logo,helpcross,emailshareImage;
	ImageView image1,call_btn;
	Context context;
	LinearLayout educationtopicsLayout,menuOptionsLayout,menuOptionsLayout2;
	ImageView educationTopicExtend 	;
	/**
	 * Child index of the expanded topic row, or -1 when no row is recorded as open.
	 */
	int previousTag = -1;
	Typeface font;
	/**
	 * Holds 1 when the screen was started with ABOUT_CALL set to 1, otherwise 0, the default
	 * passed to getIntExtra. It decides which row starts expanded and whether the services and
	 * about buttons finish this instance.
	 */
	private int intComeFromAbout;

	@Override
	protected void onDestroy() {
		// Drawables under rootview are released before super.onDestroy, and garbage collection is
		// then requested.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		System.gc();
	}

	private LayoutInflater li;
	private View row;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before fillEducationlayout runs, because that method uses it to pick the row that
		// starts expanded.
		intComeFromAbout = getIntent().getIntExtra("ABOUT_CALL", 0);

		init();
		getUIComponents();
		setonclicklistner();
		fillEducationlayout();
		adjustUIComponents();
	}
	CommonViewUtility cv;
	/**
	 * Sizes views through cv with fixed width and height pairs. It needs cv from init and the
	 * views from getUIComponents, so it runs last in onCreate.
	 */
	private void adjustUIComponents()
	{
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

		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// image1 gets 580 by 100 on devices that report a phone type and 610 by 90 on devices
		// without one.
		if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			cv.adjustLinear(image1, 580, 100);
		}
		else
		{
			cv.adjustLinear(image1, 610, 90);
		}
	}

	private void init()
	{
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();
	}
	private void getUIComponents() {
		// The layout must be set before any findViewById call below, or each lookup returns null.
		setContentView(R.layout.activity_services_page);
		logo = (ImageView) findViewById(R.id.logo1);
		menuButton = (ImageView) findViewById(R.id.menuButton);
		backButton = (ImageView) findViewById(R.id.backButton);
		optionsBar = (RelativeLayout)findViewById(R.id.optionsBar);
		educationtopicsLayout =(LinearLayout) findViewById(R.id.educationtopicsLayout);
		menuOptionsLayout = (LinearLayout)findViewById(R.id.menuOptionsLayout);
		menuLayout = (RelativeLayout)findViewById(R.id.menuLayout);
		crossimg = (ImageView)findViewById(R.id.startcross);
		image1 = (ImageView) findViewById(R.id.logoImage1);
		helpLayout = (RelativeLayout)findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		diamondbtn =(RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn=(RelativeLayout)findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn=(RelativeLayout)findViewById(R.id.custom_diamond_rings_btn);
		educationbtn =(RelativeLayout) findViewById(R.id.educationbtn);
		videobtn =(RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn =(RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn =(RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn =(RelativeLayout) findViewById(R.id.contactusbtn);
		educationIcon = (ImageView)findViewById(R.id.educationIcon);

		diamondEducationlbl = (TextView) findViewById(R.id.diamondEducationlbl);
		introTextlbl = (TextView) findViewById(R.id.introTextlbl);
		call_btn = (ImageView)findViewById(R.id.callbtn);
	
		serviceLayout = (RelativeLayout) findViewById(R.id.serviceLayout);
		diamondEducationlbl.setText("Services");
		// The font field is reused: it holds the regular face for the intro text, then the
		// semibold face for the heading and the six menu labels.
		font = Typeface.createFromAsset(getAssets(),"Titillium-Regular.otf");
		introTextlbl.setText("We provide competitive pricing without sacrificing the personal service offered by the finest diamond and jewelry retailers.");
		introTextlbl.setTextSize(15);
		introTextlbl.setTypeface(font);

		educationIcon.setBackgroundResource(R.drawable.services_icon);

		font = Typeface.createFromAsset(getAssets(),"Titillium-Semibold.otf");
		diamondEducationlbl.setTextSize(25);
		diamondEducationlbl.setTypeface(font);

		TextView temp;
		temp=(TextView)findViewById(R.id.diamond_search);
		temp.setTypeface(font);
		
		temp=(TextView)findViewById(R.id.diamond_education);
		temp.setTypeface(font);
		
		temp=(TextView)findViewById(R.id.diamond_video);
		temp.setTypeface(font);
		
		temp=(TextView)findViewById(R.id.diamond_services);
		temp.setTypeface(font);
		
		temp=(TextView)findViewById(R.id.diamond_aboutus);
		temp.setTypeface(font);
		
		temp=(TextView)findViewById(R.id.diamond_contactus);
		temp.setTypeface(font);
	}

	/**
	 * Registers this activity for every navigation view. emailShare is looked up by id because
	 * emailshareImage is only assigned inside onClick.
	 */
	private void setonclicklistner()
	{
		helpcross.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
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
		call_btn.setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every pass through onClick replaces call_btn's listener. Once replaced, later taps on
		// call_btn go straight to this listener and no longer reach onClick. ACTION_DIAL only
		// opens the dialer with the number filled in and does not place the call.
		call_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
				}
				else
				{
					String numbers = "tel:555-555-0100";
					Intent callintent = new Intent(Intent.ACTION_DIAL, Uri.parse(numbers));
					startActivity(callintent);
				}
			}
		});

		emailshareImage  = (ImageView)findViewById(R.id.emailShare);
		// The message/rfc822 type makes the chooser offer mail apps. The address goes in as a CC
		// recipient, not a To recipient. FLAG_ACTIVITY_NEW_TASK starts the mail app in its own
		// task.
		emailshareImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("message/rfc822");


					intent.putExtra(Intent.EXTRA_SUBJECT, "Northstar Jewels");
					intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from northstar.example \nhttps://play.google.com/store/apps/details?id=com.example.diamondfinder \n");
					String toMailId = "social@northstar.example";
					String[] recipients = new String[] {toMailId};
					intent.putExtra(android.content.Intent.EXTRA_CC,recipients);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

			}
		});

		// A first tap on the call or email button lands here: it goes on to the listener just set.
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		if(v == crossimg)
		{
			// Closes the menu and re-enables the back button, the topics list and menuButton,
			// which the menuButton branch disabled.
			menuLayout.setVisibility(View.GONE);
			backButton.setEnabled(true);
			educationtopicsLayout.setEnabled(true);
			serviceLayout.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		}
		else if(v == image1)
		{
			Intent i = new Intent(context, StartupPageActivity.class);
			// If a startup screen already sits in the task, CLEAR_TOP finishes the activities
			// above it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		else if (v==helpcross)
		{
			// Closes the contact panel and shows the menu again. menuButton stays disabled until
			// crossimg is tapped.
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
		}
		else if(v== diamondbtn)
		{
			startActivity(new Intent(context, SearchActivity.class));
		}
		else if(v== search_by_stock_btn)
		{
			Intent searchIntent = new Intent(context, SearchActivity.class);
			// The showStock extra set to true distinguishes this entry from diamondbtn, which
			// opens the same SearchActivity without it.
			searchIntent.putExtra("showStock", true);
			startActivity(searchIntent);
		}
		else if(v== custom_diamond_rings_btn)
		{
			startActivity(new Intent(context, CustomDiamondRIngs.class));
		}
		else if (v == educationbtn) {
			startActivity(new Intent(context, EducationActivity.class));
			}
		else if (v == videobtn) {
			startActivity(new Intent(context, VideoActivity.class));
		}
		else if (v == servicesbtn) {
			// Starts a new copy of this screen. The current copy finishes unless it was opened as
			// "About us", in which case it stays behind the new one.
			startActivity(new Intent(context, ServicesActivity.class));
			if (intComeFromAbout != 1)
				finish();

		}else if (v == aboutusbtn) {
			// An "About us" copy finishes itself before starting a fresh one with ABOUT_CALL set
			// to 1. From a plain services copy, tapping this leaves that copy open behind the new
			// one.
			if (intComeFromAbout == 1)
				finish();
			Intent i = new Intent(context, ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}
		else if (v == contactusbtn) {
			// Shows the contact panel over the menu and disables menuButton until crossimg
			// re-enables it.
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
		}
		else if(v==menuButton)
		{
			// Opening the menu hides the service content and disables the back button and the
			// topics layout until crossimg is tapped.
			menuLayout.setVisibility(View.VISIBLE);
			backButton.setEnabled(false);
			educationtopicsLayout.setEnabled(false);
			serviceLayout.setVisibility(View.INVISIBLE);
		}
		else if(v==backButton)
		{
			finish();
		}
	}

	/**
	 * Builds one row per services entry and tags each row with its index. The row listeners and
	 * viewToClose call getChildAt with that tag, so they rely on each row's tag matching its child
	 * index, which holds while these rows are the only children and are added in this order.
	 */
	private void fillEducationlayout()
	{
		ArrayList<EducationWrapper> educationArray = appDelegate.getServicesList();
		for (int i = 0; i < educationArray.size(); i++)
		{
			View rowView = getLayoutInflater().inflate(R.layout.row_diamond_education, null);
			educationTopicText = (TextView) rowView.findViewById(R.id.educationTopicText);
			educationTopicExtend  = (ImageView) rowView.findViewById(R.id.educationTopicExtend);
			educationTopicDetail = (TextView) rowView.findViewById(R.id.educationTopicDetail);

			// Two typefaces are created from assets for every row. After the loop, font is left
			// holding the regular face.
			font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
			educationTopicText.setTypeface(font);
			font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
			educationTopicDetail.setTypeface(font);
			educationTopicDetail.setTextSize(16);
			educationTopicText.setText(educationArray.get(i).topic);
			educationTopicDetail.setText(educationArray.get(i).detail);
			educationTopicExtend.setBackgroundResource(R.drawable.plus_icon);
			rowView.setTag(i);

			// When opened from "About us", the fourth topic starts expanded
			if (intComeFromAbout == 1 && (Integer) rowView.getTag() == 3) {
				educationTopicDetail.setVisibility(View.VISIBLE);
				educationTopicExtend.setBackgroundResource(R.drawable.minus_icon_yellow);
				rowView.setBackgroundColor(0xFFFFFFFF);
				educationTopicText.setTextColor(Color.BLACK);
				// With previousTag at 3, the first tap on another row collapses this one. If the
				// list has fewer than four entries, no row starts expanded.
				previousTag = 3;

			}

			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Collapses the previously opened row first. A tap on the open row only
					// closes it, and clears previousTag so that the next tap opens it again.
					pos = (Integer) v.getTag();
					viewToClose();
					View row = educationtopicsLayout.getChildAt(pos);
					// The shared fields educationTopicExtend, educationTopicDetail and
					// educationTopicText are repointed at the tapped row.
					educationTopicExtend = (ImageView) row.findViewById(R.id.educationTopicExtend);
					educationTopicDetail = (TextView) row.findViewById(R.id.educationTopicDetail);
					educationTopicText = (TextView) row.findViewById(R.id.educationTopicText);
					// Trace: with row 3 open and previousTag at 3, a tap on row 1 collapses row 3
					// through viewToClose. Since 1 differs from 3 and row 1's detail is hidden,
					// row 1 opens and previousTag becomes 1. A second tap on row 1 collapses it
					// through viewToClose, and previousTag resets to -1.
					if (previousTag != pos) {
						// This branch closes the tapped row when its detail is still showing even
						// though it is not the row recorded in previousTag.
						if (educationTopicDetail.getVisibility() == View.VISIBLE) {
							educationTopicDetail.setVisibility(View.GONE);
							educationTopicExtend.setBackgroundResource(R.drawable.plus_icon);
							row.setBackgroundColor(0x00000000);
							educationTopicText.setTextColor(Color.WHITE);
						} else {
							educationTopicDetail.setVisibility(View.VISIBLE);
							educationTopicExtend.setBackgroundResource(R.drawable.minus_icon_yellow);
							row.setBackgroundColor(0xFFFFFFFF);
							educationTopicText.setTextColor(Color.BLACK);
							previousTag = pos;

						}
					} else {
						previousTag = -1;
					}

				}
			});
			educationtopicsLayout.addView(rowView);
		}
	}

	/**
	 * The empty override makes the hardware back key do nothing on this screen. The user leaves
	 * through backButton, image1 or a menu entry.
	 */
	@Override
	public void onBackPressed() 
	{
	}

	/**
	 * Collapses the row at previousTag, looking its views up from that row. Does nothing while
	 * previousTag is -1.
	 */
	protected void viewToClose()
	{
		if (previousTag != -1) {
			// previousTag must be a valid child index here, because getChildAt returns null for an
			// index out of range.
			View row = educationtopicsLayout.getChildAt(previousTag);
			row.findViewById(R.id.educationTopicDetail).setVisibility(View.GONE);
			row.findViewById(R.id.educationTopicExtend).setBackgroundResource(R.drawable.plus_icon);
			row.setBackgroundColor(0x00000000);
			((TextView) row.findViewById(R.id.educationTopicText)).setTextColor(Color.WHITE);

		}
	}
}

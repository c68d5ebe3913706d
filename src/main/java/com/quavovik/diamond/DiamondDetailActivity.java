/*
 * Shows one diamond's details and lets the user buy it, share it, call, or ask for its picture or
 * certificate by email. onCreate runs a fixed chain: init fetches the shared helpers,
 * getUIComponents inflates the layout and looks up views, the listener and sizing steps follow,
 * initUIComponents turns the static wrapper into two parallel label/value lists, fillDiamondInfo
 * builds one table row per pair, and onClick() wires back, refine and buy-now. Most taps route
 * through onClick(View), which switches on the view and toggles the menu and help overlays by
 * enabling and disabling the other controls. Picture and certificate requests go out through
 * DiamondDetailAsync and come back in onReciveApiResult(String, String).
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.interfaces.OnGetApiResult;
import com.quavovik.webservices.DiamondDetailAsync;
import com.quavovik.webservices.DiamondWrapper;
import com.quavovik.webservices.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Creating the tabular format for displaying the diamond results
 * 
 */

public class DiamondDetailActivity extends Activity implements OnClickListener, OnGetApiResult {
	/**
	 * Set to this activity in init and used wherever an anonymous listener needs a Context.
	 */
	Context context;
	/**
	 * Filled by fillDiamondInfo with one row per label.
	 */
	TableLayout diamondInfo;
	/**
	 * The diamond being shown, read in onCreate by initUIComponents and later by the share and
	 * request handlers, so it must hold the selected diamond before this activity starts. Being
	 * static, it is shared by every instance and by whatever code assigns it.
	 */
	public static DiamondWrapper wrapper = new DiamondWrapper();
	RelativeLayout topbar,menuLayout;
	ImageView menuButton,buyNowButton,call_btn,call_btn1,helplogo,helptext,logo,helpcross,fbshareImage,image1,crossimg,
			helpcross1,shareImage,twittershareImage,emailshareImage,callbtn,diamondImage,emailShare,emailShare1;
	LinearLayout menuOptionLayout1,menuOptionLayout2,menuOptionsLayout;
	RelativeLayout diamondbtn,custom_diamond_rings_btn, search_by_stock_btn ,educationbtn,helpLayout,helpLayout1,videobtn,servicesbtn,aboutusbtn,contactusbtn,backbut,refineSearchBut;
	/**
	 * Shared sizing helper; every adjust call in adjustUIComponents goes through it.
	 */
	CommonViewUtility cv;
	/**
	 * Hidden while the side menu is open and shown again when the menu closes.
	 */
	ScrollView diamondscroll;
	RelativeLayout subBottomBar;
	TextView priceText;
	/**
	 * font is the regular face and font1 the semibold one; both are loaded again in several
	 * methods.
	 */
	Typeface font,font1;
	/**
	 * Row labels; index i here pairs with index i in hmapValue. Both hold 18 entries after
	 * initUIComponents, which buy-now relies on when it reads indices 0 to 17, and the labels also
	 * serve as the extra keys passed to BuyNowPageActivity.
	 */
	ArrayList<String> hmapKey = new ArrayList<String>();
	/**
	 * Display strings for each label, built from the wrapper fields; an empty string is shown as
	 * None in the table.
	 */
	ArrayList<String> hmapValue = new ArrayList<String>();
	/**
	 * Singleton holding the search result list that buy-now picks its diamond from.
	 */
	AppDelegate appDelegate;
	
	/**
	 * Controls for the two request forms: names with P belong to the picture request and names
	 * with C to the certificate request, as sendPButton and sendCButton show.
	 */
	ImageView requestPictureExtend,requestPictureCollapse,requestCertificateExtend,requestCertificateCollapse,sendPButton,sendCButton;
	/**
	 * Form inputs; only the email fields are validated before sending.
	 */
	EditText namePValue,emailPValue,phonePValue,nameCValue,emailCValue,phoneCValue;
	RelativeLayout requestPictureButton,requestCertificateButton;
	/**
	 * Form bodies, hidden at start and toggled open and closed by the request buttons.
	 */
	LinearLayout requestPicturelayout,requestCertificatelayout;
	ImageView pintrestshareImage;

		/**
		 * Order matters: setContentView happens inside getUIComponents, so every later step needs
		 * it to run first, and initUIComponents must run before fillDiamondInfo, which iterates
		 * the lists it fills.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		getUIComponents();
		setonClickListener();
		adjustUIComponents();
		initUIComponents();
		fillDiamondInfo();
		onClick();
		// Looked up last; it is only touched inside the share listeners and onBackPressed, which
		// run after onCreate returns.
		myWebView = (WebView) findViewById(R.id.webView);
	}
	
	/**
	 * Caches the context and the two singletons used by the later steps.
	 */
	private void init(){
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate=AppDelegate.getInstance();
	}
	/**
	 * Makes this activity the listener for the menu, close, logo, call, share and help views.
	 * Several of these are replaced the first time onClick(View) runs.
	 */
	private void setonClickListener(){
		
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
		call_btn.setOnClickListener(this);
		helpcross.setOnClickListener(this);
		helpcross1.setOnClickListener(this);
		fbshareImage.setOnClickListener(this);
		twittershareImage.setOnClickListener(this);
		helplogo.setOnClickListener(this);
		emailshareImage.setOnClickListener(this);
		emailShare.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		helpLayout1.setOnClickListener(this);
		
	}
	/**
	* Intializing the click events	
	*/
	public void onClick() {
		
		// Back finishes this screen, returning to whatever started it.
		backbut.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				 finish();
			}
		  
		 });
		
		// Refine opens the startup page on top; this screen stays in the back stack.
		refineSearchBut.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 Intent next = new Intent(context, StartupPageActivity.class);
				 startActivity(next);

			}
		});
		
		
		buyNowButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Buy-now takes its diamond from the search results at the POSITION extra (0 if
				// absent), not from the static wrapper, and hands it to BuyNowPageActivity through
				// that class's static field before starting it.
				BuyNowPageActivity.wrapper = appDelegate.getSearchResultList().get(getIntent().getIntExtra("POSITION", 0));
				Intent next = new Intent(context, BuyNowPageActivity.class);
				// Each of the 18 label/value pairs goes in as an extra keyed by its label, e.g.
				// key Carat with value 1.50 ct.; the Retail Price extra carries the raw sprice
				// string, not the formatted one.
				next.putExtra(hmapKey.get(0), hmapValue.get(0));
				next.putExtra(hmapKey.get(1), hmapValue.get(1));
				next.putExtra(hmapKey.get(2), hmapValue.get(2));
				next.putExtra(hmapKey.get(3), hmapValue.get(3));
				next.putExtra(hmapKey.get(4), hmapValue.get(4));
				next.putExtra(hmapKey.get(5), hmapValue.get(5));
				next.putExtra(hmapKey.get(6), hmapValue.get(6));
				next.putExtra(hmapKey.get(7), hmapValue.get(7));
				next.putExtra(hmapKey.get(8), hmapValue.get(8));
				next.putExtra(hmapKey.get(9), hmapValue.get(9));
				next.putExtra(hmapKey.get(10), hmapValue.get(10));
				next.putExtra(hmapKey.get(11), hmapValue.get(11));
				next.putExtra(hmapKey.get(12), hmapValue.get(12));
				next.putExtra(hmapKey.get(13), hmapValue.get(13));
				next.putExtra(hmapKey.get(14), hmapValue.get(14));
				next.putExtra(hmapKey.get(15), hmapValue.get(15));
				next.putExtra(hmapKey.get(16), hmapValue.get(16));
				next.putExtra(hmapKey.get(17), hmapValue.get(17));
				startActivity(next);
			}
		});
		

		
}
	/**
	 * getting the Ids from xml nd typecasting them with the ImageViews.
	 */
	private void getUIComponents() {
		// Must come first: every findViewById below searches this layout.
		setContentView(R.layout.activity_diamond_detail);
		logo = (ImageView) findViewById(R.id.logo1);
		backbut = (RelativeLayout)findViewById(R.id.backbut);
		refineSearchBut = (RelativeLayout)findViewById(R.id.refineSearchBut);

		requestPictureButton = (RelativeLayout) findViewById(R.id.requestPictureButton);
		// The request buttons get this activity as listener here rather than in
		// setonClickListener.
		requestPictureButton.setOnClickListener(this);
		requestCertificateButton = (RelativeLayout) findViewById(R.id.requestCertificateButton);
		requestCertificateButton.setOnClickListener(this);
		requestPicturelayout = (LinearLayout) findViewById(R.id.requestPicturelayout);
		// Both forms start collapsed, with the expand arrow showing and the collapse arrow hidden;
		// the toggle in onClick(View) flips these three views together.
		requestPicturelayout.setVisibility(View.GONE);
		requestCertificatelayout = (LinearLayout) findViewById(R.id.requestCertificatelayout);
		requestCertificatelayout.setVisibility(View.GONE);
		requestPictureExtend = (ImageView) findViewById(R.id.requestPictureExtend);
		requestPictureExtend.setVisibility(View.VISIBLE);
		requestPictureCollapse = (ImageView) findViewById(R.id.requestPictureCollapse);
		requestPictureCollapse.setVisibility(View.GONE);
		
		requestCertificateExtend = (ImageView) findViewById(R.id.requestCertificateExtend);
		requestCertificateExtend.setVisibility(View.VISIBLE);
		requestCertificateCollapse = (ImageView) findViewById(R.id.requestCertificateCollapse);
		requestCertificateCollapse.setVisibility(View.GONE);
		
		
		sendPButton = (ImageView) findViewById(R.id.sendPButton);
		sendPButton.setOnClickListener(this);
		sendCButton = (ImageView) findViewById(R.id.sendCButton);
		sendCButton.setOnClickListener(this);
		
		namePValue = (EditText) findViewById(R.id.namePValue);
		emailPValue = (EditText) findViewById(R.id.emailPValue);
		phonePValue = (EditText) findViewById(R.id.phonePValue);
		nameCValue = (EditText) findViewById(R.id.nameCValue);
		emailCValue = (EditText) findViewById(R.id.emailCValue);
		phoneCValue = (EditText) findViewById(R.id.phoneCValue);
		
		
		menuButton = (ImageView) findViewById(R.id.menuButton);
		topbar = (RelativeLayout) findViewById(R.id.topbar);
		menuOptionsLayout = (LinearLayout) findViewById(R.id.menuOptionsLayout);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		diamondscroll = (ScrollView) findViewById(R.id.diamondscroll);
		diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn =  (RelativeLayout) findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn =  (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout)findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn = (RelativeLayout) findViewById(R.id.contactusbtn);
		crossimg = (ImageView) findViewById(R.id.startcross);
		image1 = (ImageView) findViewById(R.id.logoImage1);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		helpcross1 = (ImageView) findViewById(R.id.helpcross1);
		
		call_btn = (ImageView)findViewById(R.id.callbtn);
		call_btn1 = (ImageView)findViewById(R.id.callbtn1);
		
		emailShare = (ImageView)findViewById(R.id.emailShare);
		emailShare1 = (ImageView)findViewById(R.id.emailShare1);
		helpLayout = (RelativeLayout)findViewById(R.id.helpLayout);
		menuOptionLayout2 = (LinearLayout) findViewById(R.id.menuOptionsLayout2);
		helpLayout1 = (RelativeLayout)findViewById(R.id.helpLayout1);
		menuOptionLayout1 = (LinearLayout) findViewById(R.id.menuOptionsLayout1);
		buyNowButton = (ImageView) findViewById(R.id.buyNowButton);
		helplogo = (ImageView)findViewById(R.id.helplogo);
		shareImage= (ImageView) findViewById(R.id.shareImage);
		fbshareImage=(ImageView) findViewById(R.id.fbshareImage);
		twittershareImage=(ImageView) findViewById(R.id.twittershareImage);
		emailshareImage=(ImageView) findViewById(R.id.emailshareImage);
		diamondImage=(ImageView) findViewById(R.id.diamondImage);
		subBottomBar = (RelativeLayout) findViewById(R.id.subBottomBar);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		priceText = (TextView) findViewById(R.id.priceText);
		diamondInfo = (TableLayout) findViewById(R.id.diamondInfo);
		
		/*title of the views passing the fonts*/
		font1 = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		
		// The semibold face goes on headings and menu labels; the regular face loaded next goes on
		// buttons, field labels and inputs.
		TextView tagLineTxt1 = (TextView)findViewById(R.id.requestPictureText);
		tagLineTxt1.setTypeface(font1);
		
		TextView contactInfoTxt = (TextView)findViewById(R.id.contactInfoTxt);
		contactInfoTxt.setTypeface(font1);

		
		
		 font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		
		TextView backTxtFont = (TextView)findViewById(R.id.backbut2);
		backTxtFont.setTypeface(font);
		
		TextView refinetxtfont = (TextView)findViewById(R.id.refineSearchBut1);
		refinetxtfont.setTypeface(font);
		
		TextView diamondTxtFont = (TextView)findViewById(R.id.diamond_search);
		diamondTxtFont.setTypeface(font1);
		
		TextView educationTxtfont = (TextView)findViewById(R.id.diamond_education);
		educationTxtfont.setTypeface(font1);
		
		TextView videoTxtFont = (TextView)findViewById(R.id.diamond_video);
		videoTxtFont.setTypeface(font1);
		
		TextView serviceTxtFont = (TextView)findViewById(R.id.diamond_services);
		serviceTxtFont.setTypeface(font1);
		
		TextView aboutusTxtFont = (TextView)findViewById(R.id.diamond_aboutus);
		aboutusTxtFont.setTypeface(font1);
		
		TextView contactusTxtFont = (TextView)findViewById(R.id.diamond_contactus);
		contactusTxtFont.setTypeface(font1);
		
		TextView namePTxt = (TextView)findViewById(R.id.namePTxt);
		namePTxt.setTypeface(font);
		
		TextView emailPTxt = (TextView)findViewById(R.id.emailPTxt);
		emailPTxt.setTypeface(font);
		
		TextView phonePTxt = (TextView)findViewById(R.id.phonePTxt);
		phonePTxt.setTypeface(font);
		
		TextView nameCTxt = (TextView)findViewById(R.id.nameCTxt);
		nameCTxt.setTypeface(font);
		
		TextView emailCTxt = (TextView)findViewById(R.id.emailCTxt);
		emailCTxt.setTypeface(font);
		
		TextView phoneCTxt = (TextView)findViewById(R.id.phoneCTxt);
		phoneCTxt.setTypeface(font);
		
		
		// The input fields use the regular face as well.
		namePValue.setTypeface(font);
		nameCValue.setTypeface(font);
		emailPValue.setTypeface(font);
		emailCValue.setTypeface(font);
		phonePValue.setTypeface(font);
		phoneCValue.setTypeface(font);
		
	}
	/* method used for adjusting  the dimensions of the image buttons on all the screen sizes.
	 * cv is the object for CommonViewUtility for resizing
	 */
	private void adjustUIComponents() {
		// Every menu row is given the same size pair; CommonViewUtility does the actual scaling.
		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		cv.adjustRelative(logo, 242, 40);
		cv.adjustRelative(menuButton, 64, 61);
		cv.adjustRelative(topbar, 640, 80);
		// The bottom bar pieces are sized here; priceText only gets a height.
		cv.adjustRelativeb(buyNowButton, 454, 120);
		cv.adjustRelativeHeightb(priceText, 120);
		
		/*
		 * Checking the phone type and applying the image layout size depending
		 * upon whether the device has telephony.
		 */
		
		TelephonyManager telephonyManager1 = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		// PHONE_TYPE_NONE means the device reports no telephony radio; such devices get the 610 by
		// 90 logo size, the others 580 by 100.
		if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			cv.adjustLinear(image1, 610, 90);
		}else {
			cv.adjustLinear(image1, 580, 100);
		}
	}
	/* Applying font for textViews
	 * initializing values to the textViews or imageViews
	 */
	private void initUIComponents() {
		
		// Loaded again because this step applies it to priceText.
		font1 = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		
	    System.out.println("CUT GRADE ="+wrapper.cutgrade);
	    
	  // sprice must parse as a number; this line and the formatting below throw
	  // NumberFormatException otherwise.
	  int price = (int) Double.parseDouble(wrapper.sprice);
	    
		// The picture comes from the wrapper's resource id, set as the view background.
		diamondImage.setBackgroundResource(wrapper.getResourceId());
		priceText.setText("$"+price);
		priceText.setText("$"+new DecimalFormat("#,###").format(Double.parseDouble(wrapper.sprice)));
		// Only this last setText stays visible. DecimalFormat groups by thousands and rounds
		// half-even, so sprice 12345.6 shows as $12,346 and 1234567 as $1,234,567.
		priceText.setText("$"+new DecimalFormat("#,###,###").format(Double.parseDouble(wrapper.sprice)));
		priceText.setTypeface(font1);
		priceText.setTextSize(25);
		
		// add(index, value) on an empty list appends in order, giving indices 0 to 17; the label
		// text doubles as the buy-now extra key, so renaming a label changes that key too.
		hmapKey.add(0,"Stock Number");
		hmapKey.add(1,"Carat");
		hmapKey.add(2,"Color");
		hmapKey.add(3,"Clarity");
		hmapKey.add(4,"Cut/Make");
		hmapKey.add(5,"Shape");
		hmapKey.add(6,"Report");
		hmapKey.add(7,"Cut Grade");
		hmapKey.add(8,"Polish");
		hmapKey.add(9,"Symmetry");
		hmapKey.add(10,"Depth");
		hmapKey.add(11,"Table");
		hmapKey.add(12,"Measurements");
		hmapKey.add(13,"Lenth To Width");
		hmapKey.add(14,"Girdle");
		hmapKey.add(15,"Culet");
		hmapKey.add(16,"Fluorescense");
		hmapKey.add(17,"Retail Price");
		
		
		hmapValue.add(0,wrapper.id);
		// Carat is parsed and shown with two decimals in the default locale: 1.5 becomes 1.50 ct.
		hmapValue.add(1,String.format("%.2f",Double.parseDouble(wrapper.carat))+" ct.");
		hmapValue.add(2,wrapper.color);
		hmapValue.add(3,wrapper.clarity);
		hmapValue.add(4,wrapper.cut);
		hmapValue.add(5,wrapper.shape);
		hmapValue.add(6,wrapper.cert);
		hmapValue.add(7,wrapper.cutgrade);
		hmapValue.add(8,wrapper.polish);
		hmapValue.add(9,wrapper.symmetry);
		// Depth, Table and Measurements always carry a suffix, so they never count as empty in
		// fillDiamondInfo, even when the field itself is blank.
		hmapValue.add(10, wrapper.depth+"%");
		hmapValue.add(11, wrapper.table+"%");
		hmapValue.add(12,wrapper.measurements+" mm ");
		hmapValue.add(13,wrapper.length2width);
		hmapValue.add(14,wrapper.girdle);
		hmapValue.add(15,wrapper.culet);
		hmapValue.add(16,wrapper.fluorescence);
		// Raw sprice; the table never shows it, because the Retail Price row shows lprice instead.
		hmapValue.add(17,wrapper.sprice);
		
		
	}
	
	/**
	 * Builds the table from the parallel lists: a gray regular-face label on the left and the
	 * value on the right in the semibold face.
	 */
	private void fillDiamondInfo()
	{
		 font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		Typeface font1 = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		// One row per label, so the row count follows hmapKey.size().
		for( int i = 0; i < hmapKey.size(); i++)
		{
			// row
			TableRow row = new TableRow(context);
			// left column
			TextView text = new TextView(context);
			text.setTypeface(font);
			text.setText(hmapKey.get(i) + ":");
			text.setTextColor(Color.GRAY);
			text.setTextSize(20);
			// Weight 1 on both cells lets them share the row width.
			text.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, 1f));
			// right column
			TextView textValue = new TextView(context);
			text.setTypeface(font);
			
			System.out.println("hello"+hmapValue.get(i).toString());
			
			// Every row except Retail Price shows its list value in black.
			if(!(hmapKey.get(i).equalsIgnoreCase("Retail Price")))
			{
				textValue.setTextColor(Color.BLACK);
				textValue.setText(hmapValue.get(i));
			}
			
			else
			{
				// retail price is shown struck through
				textValue.setTextColor(Color.RED);
				// OR-ing the flag keeps the existing paint flags and adds strike-through.
				textValue.setPaintFlags(textValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				
				int price = (int) Double.parseDouble(wrapper.lprice);
				
				textValue.setText("$ "+price);
				
				textValue.setText("$"+new DecimalFormat("#,###").format(Double.parseDouble(wrapper.lprice)));
				// Only this last text stays; lprice must parse as a number, and 2499.99 shows as
				// $2,500.
				textValue.setText("$"+new DecimalFormat("#,###,###").format(Double.parseDouble(wrapper.lprice)));
			}
			
			// Runs after both branches, so an empty list value replaces whatever text was set
			// above with None.
			if(hmapValue.get(i).toString().equals(""))
			{
				System.out.println("gride and culet is none");
				textValue.setText("None");
			}
			
			textValue.setTextSize(20);
			textValue.setTypeface(font1);
			textValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, 1f));
			
			TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The margin is in pixels and spaces the rows apart.
            lp.topMargin = 20;
            row.setLayoutParams(lp);
			
			row.addView(text);
			row.addView(textValue);
			diamondInfo.addView(row);
		}
	}
	
	
	/*	 Creating a object for WebView	 */ 
   private WebView myWebView;
   
	/*
	 * Handles clicks on the views that use this activity as listener and
	 * attaches the sharing and calling listeners.
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	//onCLick function for the Facebook sharing image views. 
	public void onClick(View v) {
		
		// Each call installs fresh listeners on the share, help, call and email views, replacing
		// this activity as their listener, so after the first tap later taps go straight to these
		// anonymous listeners. call_btn1 and emailShare1 are not registered in setonClickListener,
		// so they respond only once this method has run for some view.
		fbshareImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
					 myWebView.setVisibility(View.VISIBLE);
					
					// JavaScript is turned on for the page, and MyBrowser keeps any links it
					// follows inside this web view.
					myWebView.getSettings().setJavaScriptEnabled(true);
						
				    myWebView.setWebViewClient(new MyBrowser());
				    // The social page opens in place over the screen; onBackPressed hides it
				    // again.
				    myWebView.loadUrl("http://www.facebook.com/examplejewelers");
				}
			});

		
		
		//onCLick function for the Twitter sharing image views. 
		twittershareImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				myWebView.setVisibility(View.VISIBLE);
				
				myWebView.getSettings().setJavaScriptEnabled(true);
				myWebView.setWebViewClient(new MyBrowser());

			    myWebView.loadUrl("https://twitter.com/examplejewelers");
				
			}
			
		});
		
		
		helplogo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The help overlay takes over: back, refine and menu stay disabled until
				// helpcross1 restores them.
				helpLayout1.setVisibility(View.VISIBLE);
				backbut.setEnabled(false);
				refineSearchBut.setEnabled(false);
				menuButton.setEnabled(false);
			}
		});
		
		call_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TelephonyManager telephonyManager1 = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
				// Same radio check as in adjustUIComponents: a device without telephony only gets
				// a toast.
				if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {

					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
				} else {
				
				String url ="tel:555-010-0100";
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call, so no call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				startActivity(intent);
				}
			}
		});
		
		
		
		
		emailshareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Drops the first character of the stock id to build the link path, e.g. id X1234
				// gives 1234.
				String imageName = wrapper.id.substring(1);
				
				
				System.out.println("IMAGE NAME ="+imageName);
				
				
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// message/rfc822 narrows the chooser to mail apps.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, "A Diamond from Example Jewelers");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,

					"\nFound this diamond on the \n" +
							"Diamond Finder app from Jewelers.example! Link -\n"+
							"www.jewelers.example/node/"+ imageName +
							"\n\n\n======================\n" +
							"Download App -\n" +
						"https://play.google.com/store/apps/details?id=com.example.diamondfinder \n");	
				
				intent.putExtra(Intent.EXTRA_CC, new String[] {"social@jewelers.example"});
				// NEW_TASK starts the mail app in its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
			}
		});
		
		call_btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TelephonyManager telephonyManager1 = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
				if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {

					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
				} else {
				
				String url ="tel:555-010-0100";
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				startActivity(intent);
				}
			}
		});
		
		
		
		emailShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shares the app rather than this diamond: no stock id goes into the body.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Example Jewelers Diamonds");
				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,

						"\n\n\n======================\n"
								+ "Found this diamond on the \n"
								+ "Diamond Finder app from Jewelers.example \n"
					
								+ "https://play.google.com/store/apps/details?id=com.example.diamondfinder \n");
				intent.putExtra(Intent.EXTRA_CC,
						new String[] { "Social@jewelers.example" });
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		emailShare1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same mail as emailShare, apart from the subject.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT,
						"Diamonds from Jewelers.example");
				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,

						"\n\n\n======================\n"
								+ "Found this diamond on the \n"
								+ "Diamond Finder app from Jewelers.example \n"
						
								+ "https://play.google.com/store/apps/details?id=com.example.diamondfinder \n");
				intent.putExtra(Intent.EXTRA_CC,
						new String[] { "Social@jewelers.example" });
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		
		
		
		
		// A first tap on a share, help, call or email button lands here: it goes on to the
		// listener just set.
		if (v == fbshareImage || v == twittershareImage || v == helplogo || v == call_btn
				|| v == emailshareImage || v == emailShare) {
			v.performClick();
		}
		if (v == crossimg) //on click function for closing the side bar. 
		{
		
			// Closing the menu undoes each step the menu button took: it shows the scroll view
			// again and re-enables the controls that were disabled.
			menuLayout.setVisibility(View.GONE);	
			backbut.setEnabled(true);
			refineSearchBut.setEnabled(true);
			diamondscroll.setVisibility(View.VISIBLE);
			
			twittershareImage.setEnabled(true);
			fbshareImage.setEnabled(true);
			emailshareImage.setEnabled(true);
			buyNowButton.setEnabled(true);
			helplogo.setEnabled(true);
			menuButton.setEnabled(true);
			
			
		}
		//on click function for the logo.
		else if (v == image1) 
		{
			Intent intent = new Intent(this, StartupPageActivity.class);
			// If StartupPageActivity is already in the task, CLEAR_TOP finishes the activities
			// above it so that it ends up on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		//on click function for the contact us screen cross button
		else if (v == helpcross) 
		{
			
			// Closing contact help goes back to the side menu rather than the detail page, since
			// the menu is made visible again.
			helpLayout.setVisibility(View.GONE);	
			backbut.setEnabled(true);
			refineSearchBut.setEnabled(true);
			menuButton.setEnabled(true);
			menuLayout.setVisibility(View.VISIBLE);
			helplogo.setEnabled(true);
			
		}
		//on click function for the about us screen cross button
		else if (v == helpcross1) 
		{
			
			// Closing this overlay only re-enables the three controls that helplogo disabled.
			helpLayout1.setVisibility(View.GONE);	
			backbut.setEnabled(true);
			refineSearchBut.setEnabled(true);
			menuButton.setEnabled(true);
			
		}
		//on click function for the any of the layouts in the left side bar. 
		else if (v == diamondbtn) {

			Intent intent = new Intent(context, SearchActivity.class);
			startActivity(intent);
		}
		else if (v == search_by_stock_btn) {

			Intent intent = new Intent(context, SearchActivity.class);
			// Same screen as the diamond button, with showStock set.
			intent.putExtra("showStock", true);
			startActivity(intent);
		}
		else if (v == custom_diamond_rings_btn) {

			Intent intent = new Intent(context, CustomDiamondRIngs.class);
			startActivity(intent);
		}
		else if (v == educationbtn) {
			
			Intent intent = new Intent(context, EducationActivity.class);
			startActivity(intent);
		}
		else if (v == videobtn) {

			Intent intent = new Intent(context, VideoActivity.class);
			startActivity(intent);
		}
		
		else if (v == servicesbtn) {

			Intent intent = new Intent(context, ServicesActivity.class);
			startActivity(intent);
		}
		else if (v == aboutusbtn) {

			Intent i = new Intent(context, ServicesActivity.class);
			// About us reuses ServicesActivity, told apart by the ABOUT_CALL extra.
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}
		else if (v == contactusbtn) {
			
			helpLayout.setVisibility(View.VISIBLE);	
			// INVISIBLE keeps the menu's space in the layout while the contact overlay shows;
			// helpcross brings the menu back.
			menuLayout.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
			
		}
		
		
		//on click function for the Hamburger image button 
		else if (v == menuButton) 
		{
			// Opening the menu disables the page controls and hides the scroll view so that only
			// the menu takes taps; crossimg reverses each step.
			menuLayout.setVisibility(View.VISIBLE);
			
			backbut.setEnabled(false);
			refineSearchBut.setEnabled(false);
			diamondscroll.setVisibility(View.INVISIBLE);
			
			twittershareImage.setEnabled(false);
			fbshareImage.setEnabled(false);
			emailshareImage.setEnabled(false);
			buyNowButton.setEnabled(false);
			helplogo.setEnabled(false);
		}
		
		//on click function for back button. 	
		else if (v == backbut)
		{
			this.finish();
		}
		
		
		// request picture Button.
		else if (v ==  requestPictureButton) {
			
			// Any state other than VISIBLE, such as GONE, counts as collapsed: the form opens and
			// the arrows swap, and a second tap closes it again.
			if (requestPicturelayout.getVisibility() !=View.VISIBLE) {
				requestPicturelayout.setVisibility(View.VISIBLE);
				requestPictureExtend.setVisibility(View.GONE);
				requestPictureCollapse.setVisibility(View.VISIBLE);

			} else {
				requestPicturelayout.setVisibility(View.GONE);
				requestPictureExtend.setVisibility(View.VISIBLE);
				requestPictureCollapse.setVisibility(View.GONE);

			}

		}
		
		// Request certificate Button.
				else if (v == requestCertificateButton) {
					
					if (requestCertificatelayout.getVisibility() != View.VISIBLE) {
						requestCertificatelayout.setVisibility(View.VISIBLE);
						requestCertificateExtend.setVisibility(View.GONE);
						requestCertificateCollapse.setVisibility(View.VISIBLE);

					} else {
						requestCertificatelayout.setVisibility(View.GONE);
						requestCertificateExtend.setVisibility(View.VISIBLE);
						requestCertificateCollapse.setVisibility(View.GONE);

					}

				}
				
				/*
				 * Sending request for picture.
				 */
				else if(v == sendPButton){
					// Validation and sending happen in execute_PicutreRequestAsync.
					execute_PicutreRequestAsync();
				}
				
				/*
				 * Sending request for certificate.
				 */
				else if(v == sendCButton){
					execute_CertificateRequestAsync();
				}
				
	}
	
	private class MyBrowser extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Loading the url here and returning true keeps navigation inside the web view instead
	        // of handing it to a browser app.
	        view.loadUrl(url);
	        return true;
	    }
	}
	
	@Override
    public void onBackPressed() {
		// back button action
	    if(myWebView.getVisibility() == View.VISIBLE) {
	    	// Back only hides a visible web view.
	    	myWebView.setVisibility(View.GONE);
	    } 
	}
	
	@Override
	protected void onDestroy() {
		// Runs while the view tree still exists, before super.onDestroy; System.gc afterwards only
		// requests a collection.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		System.gc();
	}

	/**
	 * Required by OnGetApiResult; this screen takes its results through the two-argument form
	 * below.
	 */
	@Override
	public void onReciveApiResult(String ApiName, String ActionName,
			String ApiResult) {
		
	}
	
	
	 private void execute_PicutreRequestAsync()
		{
		 	// Only the email is checked: an empty field gets one alert and a pattern mismatch gets
		 	// another, while name and phone are sent as typed, even when empty.
		 	String str_emailP = emailPValue.getText().toString();
		 	
			if(str_emailP.length()==0){
				Utility utility=new Utility();
				utility.showAlertDialog(this, "Invalid Detail","Please fill email address.");
			}
			else if(!AppDelegate.EMAIL_ADDRESS_PATTERN.matcher(str_emailP).matches()){
				Utility utility=new Utility();
				utility.showAlertDialog(this, "Invalid Detail","Please fill valid email address");
			}
			else{
				// The IMAGE tag is what onReciveApiResult matches to route the reply.
				new DiamondDetailAsync(context, this, namePValue.getText().toString(),str_emailP,
						phonePValue.getText().toString(),wrapper.id,"IMAGE").execute();
			}
		}
 
 private void execute_CertificateRequestAsync()
	{	
	 	String str_emailP = emailCValue.getText().toString();

		if(str_emailP.length()==0){
			Utility utility=new Utility();
			utility.showAlertDialog(this, "Invalid Detail","Please fill email address.");
		}
		else if(!AppDelegate.EMAIL_ADDRESS_PATTERN.matcher(str_emailP).matches()){
			Utility utility=new Utility();
			utility.showAlertDialog(this, "Invalid Detail","Please fill valid email address");
		}
		else{
		// Same flow with the certificate fields and the CERT tag.
		new DiamondDetailAsync(context, this, nameCValue.getText().toString(),str_emailP,
				phoneCValue.getText().toString(),wrapper.id,"CERT").execute();
		}
	}

	@Override
	public void onReciveApiResult(String APIName, String result) {
		// Both tags handle a reply the same way. A body containing SUCCESS anywhere opens the
		// thank-you screen and finishes this one, so back does not return here; anything else is
		// shown as it is in an alert with an empty title. equalsIgnoreCase accepts the tag in any
		// case.
		if (APIName.equalsIgnoreCase("CERT")) {
			if(result.contains("SUCCESS")){
				Intent intent = new Intent(this, ThankYouActivity.class);
				intent.putExtra("contentText", getString(R.string.thank_you_msg));
				startActivity(intent);
				finish();
			}else{
				new Utility().showAlertDialog(context, "", result);
			}
		}else if (APIName.equalsIgnoreCase("IMAGE")) {
			if(result.contains("SUCCESS")){
				Intent intent = new Intent(this, ThankYouActivity.class);
				intent.putExtra("contentText", getString(R.string.thank_you_msg));
				startActivity(intent);
				finish();
			}else{
				new Utility().showAlertDialog(context, "", result);
			}
		}
	}
	
}

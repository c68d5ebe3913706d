/*
 * Builds the diamond education screen: a column of expandable topic rows taken from AppDelegate, a
 * menu of links to the app's other screens, a help panel, and an info panel for diamond shapes.
 * onCreate binds views before it attaches listeners or sizes anything. fillShapeDetails supplies
 * the list that the shape grid's item clicks read. Tapping a row collapses the row that
 * previousTag marks open and expands the tapped one; only the first row shows its grid, whose
 * items open the info panel through openInfo. The panels are shown and hidden in onClick by
 * toggling visibility and by enabling or disabling the controls behind them.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.adapter.GridViewAdapter;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.common.EducationWrapperTest;
import com.quavovik.common.ShapeDetailsWrapper;

import java.util.ArrayList;

/**
 * Acts as the click listener for every view passed to setOnClickListener(this), so onClick tells
 * those views apart by reference comparison.
 */
public class EducationActivity extends Activity implements View.OnClickListener{

	RelativeLayout diamondbtn,search_by_stock_btn,custom_diamond_rings_btn,educationbtn,videobtn,servicesbtn,aboutusbtn,contactusbtn;
		
	ImageView menuButton,backButton,image1;
	ImageView logo;
	LinearLayout educationtopicsLayout,menuOptionsLayout;
	RelativeLayout menuLayout,optionsBar,helpLayout;
	ScrollView scrollLayout;
	RelativeLayout educationLayout;
	AppDelegate appDelegate;
	ImageView call_btn;
	ImageView emailshareImage,crossimg;
	
	CommonViewUtility cv;
	Context context;
	/**
	 * Child index in educationtopicsLayout of the expanded topic row, or -1 when no row is open;
	 * viewToClose reads it to find the row to collapse.
	 */
	int previousTag=-1;
	/**
	 * Tag of the most recently tapped row; it is boxed, so comparing it with previousTag or 0
	 * unboxes it.
	 */
	protected Integer pos;
	TextView diamondEducationlbl;
	ImageView helpcross;
	/**
	 * Reassigned each time a typeface is loaded, so it holds whichever font file was loaded last.
	 */
	Typeface font;
	/**
	 * These views, together with gridView and horizSeperato1, point at the parts of the last
	 * tapped row; viewToClose collapses that row through them, so they may be reassigned only
	 * after it runs.
	 */
	private TextView educationTopicDetail,educationTopicText;
	private ImageView educationTopicExtend,educationTopicImg;
	private GridView gridView;
	private View horizSeperato1;
	private RelativeLayout infoLayout;
	private TextView infoTitle,infodetail;
	private ImageView infocross,diamondImage;

	/**
	 * Shape entries in grid order; fillShapeDetails fills the list and the grid's item listener
	 * indexes it by position.
	 */
	private ArrayList<ShapeDetailsWrapper> shapeDetailList=new ArrayList<ShapeDetailsWrapper>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// init must come first because later steps use cv and appDelegate; getUIComponents sets
		// the content view that setonclicklistner and fillEducationlayout1 look views up in.
		super.onCreate(savedInstanceState);
		init();
		getUIComponents();
		setonclicklistner();
		fillEducationlayout1();
		adjustUIComponents();	
		// The shape list is filled last; it is read only when a grid item is tapped, after
		// creation has finished.
		fillShapeDetails();

}


	private void adjustUIComponents() {
		
		// Each call hands a view and a pair of numbers to cv; every full-width menu item uses 640
		// as its first number, the same as the options bar.
		cv.adjustRelative(logo, 242,40);
		cv.adjustRelative(menuButton,64,61);
		cv.adjustRelative(optionsBar,640,66);
		cv.adjustLinear(diamondbtn,640, 80);
		cv.adjustLinear(search_by_stock_btn,640, 80);
		cv.adjustLinear(custom_diamond_rings_btn,640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn,640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		
		//for footer images according to device type
				
				TelephonyManager telephonyManager = (TelephonyManager) 
			            getSystemService(Context.TELEPHONY_SERVICE);
				// PHONE_TYPE_NONE means the device has no telephony radio; such devices get the
				// 610, 90 footer numbers, and others get 580, 100.
				if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
				{
					cv.adjustLinear(image1, 610, 90);
				}
				else
					cv.adjustLinear(image1, 580, 100);
				
	}

	private void init() {
		// context holds this activity for the intents and toasts built later, including inside
		// anonymous listeners, where this would refer to the listener.
		context=this;
		cv=CommonViewUtility.getInstance();
		appDelegate=AppDelegate.getInstance();
	
	}

	private void getUIComponents() {
		// setContentView must run before any findViewById call, which would otherwise find
		// nothing.
		setContentView(R.layout.activity_education_page);
		logo=(ImageView)findViewById(R.id.logo1);
		menuButton=(ImageView)findViewById(R.id.menuButton);
		backButton=(ImageView)findViewById(R.id.backButton);
		optionsBar=(RelativeLayout)findViewById(R.id.optionsBar);
		educationtopicsLayout=(LinearLayout)findViewById(R.id.educationtopicsLayout);
		
		menuOptionsLayout=(LinearLayout)findViewById(R.id.menuOptionsLayout);
		menuLayout=(RelativeLayout)findViewById(R.id.menuLayout);
		
		diamondbtn = (RelativeLayout)findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout)findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout)findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout)findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout)findViewById(R.id.videobtn);
		
		servicesbtn= (RelativeLayout)findViewById(R.id.servicesbtn);
		aboutusbtn= (RelativeLayout)findViewById(R.id.aboutusbtn);
		contactusbtn= (RelativeLayout)findViewById(R.id.contactusbtn);
		crossimg = (ImageView)findViewById(R.id.startcross);
		image1 = (ImageView)findViewById(R.id.logoImage1);
		helpcross = (ImageView)findViewById(R.id.helpcross);

		helpLayout=(RelativeLayout)findViewById(R.id.helpLayout);

		call_btn=(ImageView)findViewById(R.id.callbtn);
		emailshareImage=(ImageView)findViewById(R.id.emailShare);
		educationLayout=(RelativeLayout)findViewById(R.id.educationLayout);
		scrollLayout=(ScrollView)findViewById(R.id.scrollLayout);
		
		diamondEducationlbl=(TextView)findViewById(R.id.diamondEducationlbl);
		TextView introTextlbl = (TextView)findViewById(R.id.introTextlbl);
		infoLayout=(RelativeLayout)findViewById(R.id.infoLayout);
		infoTitle=(TextView)findViewById(R.id.infoTitle);
		infodetail=(TextView)findViewById(R.id.infodetail);
		diamondImage=(ImageView)findViewById(R.id.diamondImage);
		infocross=(ImageView)findViewById(R.id.infocross);
		
		// font is loaded twice: first the regular face for the intro and info text, then the
		// semibold face for the title, the info title and the menu labels.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		introTextlbl.setTypeface(font);
		// setTextSize with only a float uses scaled pixels, so the sizes 15 and 25 follow the
		// user's font-size setting.
		introTextlbl.setTextSize(15.0f);
		infodetail.setTypeface(font);
		
		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		diamondEducationlbl.setTypeface(font);
		diamondEducationlbl.setTextSize(25.0f);
		infoTitle.setTypeface(font);
		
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
	emailshareImage.setOnClickListener(this);
	infocross.setOnClickListener(this);
}

	@Override
	public void onClick(View v) {

		// Every click handled here makes the inner listeners below the listeners of call_btn and
		// emailshareImage, replacing this activity. Before any click reaches this method, taps on
		// those two views land here and are passed on to the new listener.
		call_btn.setOnClickListener(new View.OnClickListener() {
			
			// Uses the same phone-type check as the footer sizing: a device without a telephony
			// radio gets a toast instead of the dialer.
			public void onClick(View v) {
				TelephonyManager telephonyManager = (TelephonyManager) 
			            getSystemService(Context.TELEPHONY_SERVICE);
				if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
				{
					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
				}
				else
				{
				    String url = "tel:555-010-0199";
				    // ACTION_DIAL only opens the dialer with the number filled in; the user still
				    // places the call.
				    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				    startActivity(intent);
				}
			}
		});
		
		emailshareImage=(ImageView)findViewById(R.id.emailShare);
		
		emailshareImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent();
		          i.setAction(Intent.ACTION_SEND);
		          // The message/rfc822 type steers the share towards apps that handle email.
		          i.setType("message/rfc822");
		          
		          // Blank lines and a rule come first, which leaves space above the app's store
		          // link in the composed mail.
		          String mailBody = "\n\n\n======================\n";
		          mailBody = mailBody + "Found this diamond on the ";
		          mailBody = mailBody + "\nDiamond Finder app from sparkle.example ";
		          mailBody = mailBody + "\nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond";
		          mailBody = mailBody + " \n";
					
		        //put to email
		        i.putExtra(Intent.EXTRA_SUBJECT, "Sparkle Gems");
		        i.putExtra(Intent.EXTRA_TEXT  , mailBody);
		        i.putExtra(Intent.EXTRA_CC, new String[]{"social@sparkle.example"});
		        // FLAG_ACTIVITY_NEW_TASK starts the mail app in a task of its own.
		        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(i);	
		      
			}
		});
		
		// Neither of these views matches a later branch, so this call is all the handling they get
		// in this method.
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		// Closing the menu restores what menuButton's branch changed: the topics, back and menu
		// buttons are enabled again and educationLayout is visible again.
		if(v==crossimg)
		{
			menuLayout.setVisibility(View.GONE);
			educationtopicsLayout.setEnabled(true);
			backButton.setEnabled(true);
			educationLayout.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		}
		else if(v==image1){
			// CLEAR_TOP finishes the activities above an existing StartupPageActivity in the task
			// instead of stacking a new copy on top of them.
			Intent i= new Intent(context,StartupPageActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		
		}
		else if (v==helpcross) {

			// The help panel is opened from the menu by contactusbtn, so closing it brings the
			// menu back; menuButton stays disabled until crossimg closes the menu.
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			backButton.setEnabled(true);
			
		}
		else if(v==diamondbtn){

			Intent i= new Intent(context,SearchActivity.class);
			startActivity(i);
		
		}
		
		else if(v==search_by_stock_btn){

			// Opens the same screen as diamondbtn; only the showStock extra set to true differs.
			Intent i= new Intent(context,SearchActivity.class);
			i.putExtra("showStock", true);
			startActivity(i);
		
		}
		
		else if(v==custom_diamond_rings_btn){

			Intent i= new Intent(context,CustomDiamondRIngs.class);
			startActivity(i);
		
		
		}
		else if(v==educationbtn){

			// Starts a new copy of this screen and finishes the current one, so the topic list is
			// rebuilt from scratch and previousTag starts again at -1.
			Intent i= new Intent(context,EducationActivity.class);
			startActivity(i);
			finish();
		}
		else if(v==videobtn){

			Intent i= new Intent(context,VideoActivity.class);
			startActivity(i);
		
		
		}
		else if(v==servicesbtn){

			Intent i= new Intent(context,ServicesActivity.class);
			startActivity(i);
		}
		else if(v==aboutusbtn){

			// Opens the same target as servicesbtn; only the ABOUT_CALL extra of 1 tells the two
			// launches apart.
			Intent i= new Intent(context,ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}
		else if(v==contactusbtn){
			// The help panel takes the menu's place; INVISIBLE hides the menu but keeps its space
			// in the layout.
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
		}
	
// These last checks are separate ifs outside the chain above; each view matches only one of them,
// so at most one of them runs.
if(v==menuButton){
	// Opening the menu disables the controls behind it and hides educationLayout; crossimg
	// reverses most of these changes.
	menuLayout.setVisibility(View.VISIBLE);
	educationtopicsLayout.setEnabled(false);
	backButton.setEnabled(false);
	scrollLayout.setEnabled(false);
	educationLayout.setVisibility(View.INVISIBLE);
}if(v==backButton){
	// finish only marks the activity to close, so the line after it still runs; because
	// onBackPressed is empty, this button is the screen's way back.
	finish();
	educationtopicsLayout.setEnabled(false);
}
if(v==infocross){
	// Undoes what openInfo set: the info panel is hidden, the topic scroll is shown again and
	// menuButton is enabled.
	infoLayout.setVisibility(View.GONE);
	scrollLayout.setVisibility(View.VISIBLE);
	menuButton.setEnabled(true);
}
	
	}



	private void fillEducationlayout1()
	{
		// Each row's tag is its index i, and rows are appended in order, so getChildAt(tag) finds
		// the same row only if educationtopicsLayout holds no other children before them.
		ArrayList<EducationWrapperTest> list = appDelegate.getEducationListTest();
		for (int i=0; i<list.size() ; i++)
		{
			View view = getLayoutInflater().inflate(R.layout.row_diamond_education_with_grid, null);
			 TextView educationTopicText = (TextView) view.findViewById(R.id.educationTopicText);
			 ImageView educationTopicExtend = (ImageView) view.findViewById(R.id.educationTopicExtend);
			 ImageView educationTopicImg = (ImageView) view.findViewById(R.id.educationTopicImg);
			 // The image, grid and separator start hidden; the click handler shows them when the
			 // row expands, while the detail text keeps the visibility it was inflated with.
			 educationTopicImg.setVisibility(View.GONE);
			 TextView educationTopicDetail = (TextView) view.findViewById(R.id.educationTopicDetail);
			 // Declared final so the listener below can reach this row's own separator.
			 final View horizSeperato = view.findViewById(R.id.horizSeperato1);
			 final GridView gridView = (GridView) view.findViewById(R.id.gridView1);
			 gridView.setVisibility(View.GONE);
			 horizSeperato.setVisibility(View.GONE);
			 educationTopicText.setText(list.get(i).topic);
			 educationTopicDetail.setText(list.get(i).detail);
			 educationTopicExtend.setBackgroundResource(R.drawable.plus_icon);
			 educationTopicImg.setImageResource(list.get(i).image_id);
			 // The tag carries the row index to the click handler below.
			 view.setTag(i);
			 
			 font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
			 educationTopicText.setTypeface(font);
			 
			 font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
			 educationTopicDetail.setTypeface(font);
			 educationTopicDetail.setTextSize(18.0f);
			 
			 view.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					pos = (Integer) v.getTag();
					
					// viewToClose must run before the fields below are pointed at the tapped row,
					// because it collapses the old row through them. Example: row 2 is open and
					// row 0 is tapped; the fields still hold row 2's views, viewToClose closes row
					// 2, and only then do the fields switch to row 0.
					viewToClose();
					
					View row = educationtopicsLayout.getChildAt(pos);
					EducationActivity.this.educationTopicExtend = (ImageView)row.findViewById(R.id.educationTopicExtend);
					EducationActivity.this.educationTopicDetail = (TextView)row.findViewById(R.id.educationTopicDetail);
					EducationActivity.this.educationTopicText = (TextView)row.findViewById(R.id.educationTopicText);
					EducationActivity.this.educationTopicImg = (ImageView)row.findViewById(R.id.educationTopicImg);
					EducationActivity.this.gridView = (GridView) row.findViewById(R.id.gridView1);	
					horizSeperato1 = row.findViewById(R.id.horizSeperato1);
					
					// A tap on the open row is only collapsed by viewToClose, and clears
					// previousTag so that the next tap on it opens it again.
					if (previousTag != pos)
					{
						// A row whose detail is visible even though it is not previousTag's row
						// gets collapsed instead of expanded. Storing pos here means the next tap
						// on that row only resets previousTag to -1, and the tap after that
						// expands it.
						if (EducationActivity.this.educationTopicDetail.getVisibility() == View.VISIBLE) 
						{
							EducationActivity.this.educationTopicExtend.setBackgroundResource(R.drawable.plus_icon);
							row.setBackgroundColor(Color.TRANSPARENT);
							EducationActivity.this.educationTopicText.setTextColor(Color.WHITE);
							EducationActivity.this.educationTopicImg.setVisibility(View.GONE);
							EducationActivity.this.educationTopicDetail.setVisibility(View.GONE);
							EducationActivity.this.gridView.setVisibility(View.GONE);
							horizSeperato1.setVisibility(View.GONE);
							previousTag = pos;
						}
						else {
						// Expanding shows the detail, the image and the minus icon, and turns the
						// row white with a black title.
						EducationActivity.this.educationTopicDetail.setVisibility(View.VISIBLE);
						EducationActivity.this.educationTopicExtend.setBackgroundResource(R.drawable.minus_icon_yellow);
						row.setBackgroundColor(Color.WHITE);
						EducationActivity.this.educationTopicText.setTextColor(Color.BLACK);
						EducationActivity.this.educationTopicImg.setVisibility(View.VISIBLE);
						
						// Only the first row shows the shape grid; its item listener and a new
						// adapter are set again each time that row expands.
						if(pos==0)
						{
							EducationActivity.this.gridView.setVisibility(View.VISIBLE);
							setGridViewItemClickListener();
							if(gridView !=null)	cv.adjustLinear(gridView,640 , 1100);
							EducationActivity.this.gridView.setAdapter(new GridViewAdapter(EducationActivity.this));
							horizSeperato1.setVisibility(View.VISIBLE);
							// horizSeperato1 and horizSeperato name the same separator here, as
							// long as the child index and the tag agree.
							horizSeperato.setVisibility(View.VISIBLE);
							
						}
						else
						{
							EducationActivity.this.gridView.setVisibility(View.GONE);
							horizSeperato1.setVisibility(View.GONE);
							horizSeperato.setVisibility(View.GONE);
						}
						// Recording pos is what lets the next tap on another row collapse this one
						// through viewToClose.
						previousTag = pos;
						}
						
						
					}
					else previousTag = -1;
				}
			});
			 educationtopicsLayout.addView(view);
		}
	}
	
	private void setGridViewItemClickListener()
	{
	// Binds to whichever grid the gridView field holds at call time, which is row 0's grid right
	// after that row expands.
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {		
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			
			// arg2 is the tapped position and indexes shapeDetailList directly, so the adapter's
			// item order must match the list's order, and a position of 10 or more would throw
			// IndexOutOfBoundsException.
			ShapeDetailsWrapper wrap = shapeDetailList.get(arg2);
			openInfo(wrap.getName(),wrap.getDescription(),wrap.getShapeImage());
		}
	});
	}
	private void fillShapeDetails() {
		
			// Clearing first keeps a repeated call from adding the ten shapes twice.
			if ((shapeDetailList != null) && (shapeDetailList.size() >0))
				 shapeDetailList.clear();
			// Each entry takes two drawable ids, then the description, then the name; the order of
			// the adds sets the grid positions, from Round at 0 and Princess at 1 through Heart at
			// 9.
			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.round_icon1,R.drawable.round_icon2,
					"The most commonly chosen shape, round diamonds have been researched by gemologists more than any other variation. " +
					"Renowned for its unrivaled fire and brilliance, this shape boasts excellent light refraction properties. " +
					"When all else is equal, round cut diamonds are more valuable than alternative shapes.", "Round"));

			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.princess_icon1,R.drawable.princess_icon2,
					"A square stone with 90-degree corners, the princess shape originated in the United States in 1980. " +
					"The most desirable princess diamonds are perfectly square in shape, with the more rectangular variations decreasing in value.", "Princess"));


			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.asscher_icon1,R.drawable.asscher_icon2,
					"Introduced in 1902 by renowned diamond cutter Joseph Asscher," +
					" this diamond shape utilizes many of the same cutting techniques as the emerald cut." +
					" What sets asscher diamonds apart are their uniquely angled and cropped corners creating a timeless look. ", "Asscher"));




			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.radiant_white,R.drawable.radiant_gray,
					"Relatively new to the jewelry industry, radiant diamonds were introduced a little more than 20 years ago. " +
					"This unique shape is a stunning hybrid of a traditional round cut and an elegant emerald cut, resulting in a square, near-square, or rectangular orientation." +
					" As the name suggests, radiant diamonds tend to emit a beautiful, memorable glow.", "Radiant"));

			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.cushion_icon1,R.drawable.cushion_icon2,
					"First introduced to the jewelry market in the early 1800\u00d4\u00f8\u03a9s, the cushion cut diamond is rich with diamond history. " +
					"Cut into a square or rectangular shape with rounded corners and sides, it's considered by many to be a more vintage version of the round cut diamond. ", "Cushion"));



			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.emerald_white,R.drawable.emerald_gray,
					"Emerald cut diamonds are usually rectangular in shape." +
					" Distinguished by beveled corners and step facets, this type of diamond is more transparent than other shapes," +
					" often requiring higher standards of clarity. ", "Emerald"));


			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.marquisewhite,R.drawable.marquisegray,
					"The marquise cut is rumored to have been specially developed for King Louis XIV of France who wanted a diamond" +
					" that simulated the smile of Marquise de Pompadour. The elongated Marquise stone has gracefully pointed ends for a dramatically beautiful appeal.", "Marquise"));

			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.ovalwhite,R.drawable.ovalgray,
					"Cut with the same number of facets as a round diamond, an oval shape emits nearly the same level of brilliance and fire." +
					" Due to its elongated shape, the oval cut can appear larger than a round diamond of equal carat (weight).", "Oval"));


			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.pear_white,R.drawable.pear_gray,
					"Exuding elegance, the pear shape diamond (also referred to as a drop cut or teardrop diamond) is cut to resemble a drop of water with a single point and rounded end. " +
					"The result is a cross between a round and marquise cut.", "Pear"));

			shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.heartwhite,R.drawable.heartgray,
					"Living up to its name, the heart cut diamond has become synonymous with love and affection, making it an excellent choice for an anniversary or engagement ring." +
					" One of the most demanding diamond cuts to create, a heart shaped stone requires great skill and dexterity from the diamond cutter.", "Heart"));


	}

		
	private void openInfo(String title, String desc, int image) {
		
		// A resource id of 0 never names a real resource, so 0 means there is no image and the
		// view is hidden.
		if(image == 0)
			diamondImage.setVisibility(View.GONE);
		else
		{
			diamondImage.setVisibility(View.VISIBLE);
			// The image is set as the background, not as the source, so it stretches to the view's
			// bounds.
			diamondImage.setBackgroundResource(image);
		}
		infoTitle.setText(title);
		infodetail.setText(desc);
		infoLayout.setVisibility(View.VISIBLE);
		// INVISIBLE hides the topic scroll while the panel shows but keeps its place in the
		// layout; infocross restores the scroll and re-enables menuButton.
		scrollLayout.setVisibility(View.INVISIBLE);
		menuButton.setEnabled(false);
		
	}
	
	protected void viewToClose() {
		
		
		// -1 means no row is open; it also covers the first tap, when the row fields have not been
		// set yet.
		if (previousTag == -1) return;
		
		// row comes from previousTag, while the other views come from the fields, which still
		// belong to that same row because the caller has not yet reassigned them.
		View row = educationtopicsLayout.getChildAt(previousTag);
		educationTopicDetail.setVisibility(View.GONE);
		educationTopicImg.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		horizSeperato1.setVisibility(View.GONE);
		educationTopicExtend.setBackgroundResource(R.drawable.plus_icon);
		row.setBackgroundColor(Color.TRANSPARENT);
		educationTopicText.setTextColor(Color.WHITE);
	}
	
@Override
public void onBackPressed() {
	
	// disabling back button
}
@Override
protected void onDestroy() {
	AppDelegate.unbindDrawables(findViewById(R.id.rootview));
	super.onDestroy();
	// System.gc only asks for a garbage collection; the runtime may ignore the request.
	System.gc();
}
	
	
	
}

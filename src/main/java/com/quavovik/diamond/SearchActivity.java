/*
 * Builds a diamond search form: the user ticks rows for shape, carat band, color, clarity, cut,
 * polish, symmetry, fluorescence and certification, moves range bars for price, depth and table,
 * and may type a stock number. gatherInformation turns that state into name-value pairs, hands
 * them to a WebTask with this activity as callback, and onCompleteTask opens the results screen.
 * Tick state lives in the list fields, whose index i is child i of the matching selection layout.
 * Range values live only in the text of the min and max TextViews, which are parsed back into
 * numbers when the request is built. onCreate must run init before the listener and sizing steps,
 * and each fill method before its getView method. One onClick handles both the side menu with its
 * overlays and the opening and closing of each filter section.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CaratDetailWrapper;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.common.EducationWrapper;
import com.quavovik.common.RangeSeekBar;
import com.quavovik.common.ShapeDetailsWrapper;
import com.quavovik.webservices.WebTask;
import com.quavovik.webservices.WebTaskCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the click listener for the fixed views registered in setonclicklistener and as the
 * WebTaskCallback handed to WebTask. The single onClick tells taps apart by comparing the clicked
 * view against the fields below by reference.
 */
public class SearchActivity extends Activity implements WebTaskCallback,OnClickListener{
	RelativeLayout shapeButton,caratButton,colorButton,clarityButton,priceButton,moreButton,custom_diamond_rings_btn;
	ImageView menuButton,findDiamondButton,crossimg,colorExtend,searchStockExtend,questioncolor,questionclarity,questiondepth,questiontable,questionFluorescence,questioncertification,questionpolish,questionsym,image1,call_btn,findImage,diamondImage,helpcross,infocross,shapeIcon,clarityIcon,priceIcon,caratIcon,colorIcon,moreIcon,shapeExtend,caratExtend,clarityExtend,priceExtend,moreExtend,barImage,barImagedepth,barImagetable,barImagePrice,emailshareImage,isExpandedindicator,isExpandedindicatorpolish,isExpandedindicatorFluorescence,isExpandedindicatorcertification,isExpandedindicatorsym,isExpandedindicatordepth,isExpandedindicatortable,isExpandedindicatorClarity,isExpandedindicatorColor,questionCut,questionCarat,questioncut,logo,checkBox1;
	RelativeLayout searchStockButton;
	EditText searchStockValue;
	ScrollView optionsLayout;
	/**
	 * minValue and maxValue are the bounds the next price RangeSeekBar is created with; the price
	 * toggle switches them between 0..10000 and 10000..3000000. count starts at -1 so that the
	 * first toggle tap makes it 0, an even number, which selects the high range.
	 */
	int minValue=0,maxValue=10000,count = -1;
	Typeface font,font_regular;
	/**
	 * These LinearLayouts are the containers the getView methods fill, one child per list entry,
	 * in list order.
	 */
	LinearLayout shapeSelectionLayout,searchStocklayout,cutSelectionLayout,certificationSelectionLayout,polishSelectionLayout,symSelectionLayout,fluorescenceSelectionLayout,caratSelectionLayout,colorSelectionLayout,claritySelectionLayout,cutlayout,morelayout,menuOptionsLayout;
	RelativeLayout menuOptionsLayout2,diamondbtn,search_by_stock_btn,educationbtn,servicesbtn,aboutusbtn,contactusbtn,helpLayout,cutTitle,caratTitle,clarityTitle,colorTitle,depthTitle,tableTitle,fluorescenceTitle,certificationTitle,polishTitle,symTitle,infoLayout,menuLayout,videobtn,priceSliderLayout,priceSliderLayout1,caratSliderLayout,depthSliderLayout,tableSliderLayout;
	CommonViewUtility cv;
	Context context;
	/**
	 * Holds the current price bar so the price toggle in onClick can detach this exact view from
	 * its parent before a new bar with other bounds is added.
	 */
	RangeSeekBar<Integer> seekBar;

	
	/**
	 * Public and static, so other classes can reach it; getUIComponents reassigns it, so it refers
	 * to the progress bar of the most recently created instance.
	 */
	public static ProgressBar pd;
		
	
	/**
	 * Holds the name-value pairs of the latest search. gatherInformation replaces it with a new
	 * list on each search, and as a static field it stays reachable after this activity is gone.
	 */
	public static ArrayList<NameValuePair> list;
	/**
	 * Set when a carat row is ticked and recomputed when one is unticked; carat1 and carat2 are
	 * added to the request only while it is true.
	 */
	protected boolean checkCaratChange;
	/**
	 * Set by a drag of the price bar or by the price toggle. Nothing clears it, so once set,
	 * price1 and price2 are sent on every later search from this instance.
	 */
	protected boolean checkPriceChange;
	AppDelegate appDelegate;
	TextView caratText,shapeText,colorText,priceText,moreText,clarityText,ValueTable,ValueDepth,minimumValuePrice,maximumValuePrice,minimumValuedepth,minimumValuetable,maximumValuetable,maximumValuedepth,ValuePrice,textViewPriceInc,minimumValueCarat,maximumValueCarat,infoTitle,infodetail,cutText,depthText,tableText,fluoresenceText,certificationText,polishText,symmetryText;
	View viewLine;
	/**
	 * Each list holds one ColorSelect per row of the matching selection layout, in the same order,
	 * so list index i is child i of that layout. The click handlers rely on this to find the row
	 * view to restyle.
	 */
	ArrayList<ColorSelect> colorArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> flourenceArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> clarityArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> certificationArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> polishArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> symetryArrayList = new ArrayList<ColorSelect>();
	ArrayList<ColorSelect> cutArrayList = new ArrayList<ColorSelect>();
	/**
	 * The shape and carat lists follow the same index-equals-child rule for their layouts, but
	 * their wrappers are flipped in place with setSelect rather than replaced.
	 */
	ArrayList<ShapeDetailsWrapper> shapeDetailList = new ArrayList<ShapeDetailsWrapper>();
	ArrayList<CaratDetailWrapper> caratDetailList = new ArrayList<CaratDetailWrapper>();
	/**
	 * Sent as the offset and limit request parameters. Nothing in this class changes them, so each
	 * search sends offset 0 and limit 30. maxLimit is also passed into every CaratDetailWrapper.
	 */
	int offsetValue=0,maxLimit = 30;
	
	/**
	 * Pairs a row label with its ticked state. The label text itself is what the get...Value
	 * methods send to the server, so changing a label changes the request value.
	 */
	class ColorSelect{
		String colorName ="";
		boolean isSelected ;
		
		public ColorSelect(String name, boolean selected) {
			colorName = name;
			isSelected = selected;
		}
	}

	
	protected void onDestroy() {
		// Releases the drawables under the root view through AppDelegate before the activity is
		// torn down. System.gc afterwards only asks for a collection, and the VM may ignore it.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
        System.gc();
	}
	
	
	//***********************CODE FOR CREATION OF ACTIITES****************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must come before setonclicklistener and adjustUIComponents, which use the
		// AppDelegate and CommonViewUtility it fetches. getUIComponents must come before anything
		// that touches a view, because it calls setContentView and assigns the view fields.
		init();
		getUIComponents();
		setonclicklistener();
		adjustUIComponents();
		getBundleValues();
		// The price bar is built from the field defaults 0 and 10000, matching the "$ 0" and "$
		// 10,000" labels getUIComponents set. The depth and table bars likewise span the ranges
		// their initial labels show.
		priceSliderLayout.addView(createViewPrice());
		depthSliderLayout.addView(createViewDepth());
		tableSliderLayout.addView(createViewTable());

		// Each fill method must run before its getView method, because getView clears the layout
		// and builds one row per list entry; in the reverse order the layouts would stay empty.
		fillColorSelection();					//filling colour selection list
		fillClaritySelection();					//filling clarity selection list
		fillFlourenceSelection();
		fillPolishSelection();
		fillSymetrySelection();
		fillCertificationSelection();
		fillCutSelection();
		fillShapeDetails();
		fillCaratDetails();
		getViewCertification();
		getViewFlourence();
		getViewPolish();
		getViewSym();
		// Each of these getView calls reassigns the shared font field, and getViewShapeSelection
		// uses the field without setting it. With this order the shape rows get Titillium-Regular
		// from getViewCut; moving the call after getViewCaratSelection would give them the
		// Semibold face.
		getViewCut();
		getViewShapeSelection();
		getViewCaratSelection();
		getViewColorSelection();
		getViewClaritySelection();
	}

	private void getBundleValues() {
		// Only the search-by-stock menu entry sets this extra, and it restarts this activity to do
		// so; when the extra is true the stock section opens already expanded.
		boolean showStock = getIntent().getBooleanExtra("showStock", false);
		if(showStock){
			searchStocklayout.setVisibility(View.VISIBLE);
			searchStockExtend.setBackgroundResource(R.drawable.minus_icon);
			// Waits half a second so the expanded section has been laid out, then
			// fullScroll(FOCUS_DOWN) moves the options scroll view to the bottom of its content.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					optionsLayout.fullScroll(View.FOCUS_DOWN);
				}
			}, 500L);
		}
	}

	private void getUIComponents(){
		// setting the layout xml to JAVA
		setContentView(R.layout.search_activity);
		// The layout was set on the line above; every lookup in this method depends on it, and the
		// casts assume the view types declared in search_activity.
		pd = (ProgressBar) findViewById(R.id.progressBar1);//****PROGRESS BAR*****
		menuButton = (ImageView) findViewById(R.id.menuButton);
		shapeButton = (RelativeLayout) findViewById(R.id.shapeButton);
		searchStockButton = (RelativeLayout) findViewById(R.id.searchStockButton);
		caratButton = (RelativeLayout) findViewById(R.id.caratButton);
		colorButton = (RelativeLayout) findViewById(R.id.colorButton);
		clarityButton = (RelativeLayout) findViewById(R.id.clarityButton);
		priceButton = (RelativeLayout) findViewById(R.id.priceButton);
		moreButton = (RelativeLayout) findViewById(R.id.moreButton);
		findDiamondButton = (ImageView) findViewById(R.id.findDiamondButton);
		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		infocross = (ImageView) findViewById(R.id.infocross);
		call_btn= (ImageView) findViewById(R.id.callbtn);
		searchStockValue= (EditText) findViewById(R.id.searchStockValue);
		diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout) findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout) findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn= (RelativeLayout) findViewById(R.id.contactusbtn);
		crossimg= (ImageView) findViewById(R.id.startcross);
		image1= (ImageView) findViewById(R.id.logoImage1);
		shapeSelectionLayout= (LinearLayout) findViewById(R.id.shapeSelectionLayout); 
		searchStocklayout= (LinearLayout) findViewById(R.id.searchStocklayout); 
		optionsLayout= (ScrollView) findViewById(R.id.optionsLayout);
		caratSelectionLayout = (LinearLayout) findViewById(R.id.caratSelectionLayout);
		colorSelectionLayout = (LinearLayout) findViewById(R.id.colorSelectionLayout);
		claritySelectionLayout= (LinearLayout) findViewById(R.id.claritySelectionLayout);
		
		priceSliderLayout= (RelativeLayout) findViewById(R.id.priceSliderLayout); 
		priceSliderLayout1= (RelativeLayout) findViewById(R.id.priceSliderLayout1); 
		viewLine = findViewById(R.id.viewLine);
		checkBox1 = (ImageView) findViewById(R.id.checkBox1);
		 textViewPriceInc = (TextView)findViewById(R.id.textViewPriceInc);
		barImagePrice = (ImageView) findViewById(R.id.barImagePrice);
		minimumValuePrice = (TextView) findViewById(R.id.minimumValuePrice);
		maximumValuePrice = (TextView) findViewById(R.id.maximumValuePrice);
		ValuePrice = (TextView) findViewById(R.id.ValuePrice);
		minimumValueCarat = (TextView) findViewById(R.id.minimumValueCarat);
		maximumValueCarat = (TextView) findViewById(R.id.maximumValueCarat);
		// These carat labels are what getCaratValue1 reads. Before they are read, getCaratValue
		// rewrites them from the ticked carat rows, and when no row is ticked they are not sent.
		minimumValueCarat.setText("0.15 ct.");
		maximumValueCarat.setText("9.69 ct.");
		
		minimumValuePrice.setText("$ 0");
		maximumValuePrice.setText("$ 10,000");
		
		// Builds the headline price text from the two labels with spaces removed: "$ 0" and "$
		// 10,000" give "$0-$10,000". The price listener later writes its own "$a - $b" form.
		String minValuePrice = minimumValuePrice.getText().toString();
		minValuePrice = minValuePrice.replace(" ", "");
		String maxValuePrice = maximumValuePrice.getText().toString();
		maxValuePrice = maxValuePrice.replace(" ", "");
		ValuePrice.setText(minValuePrice + "-" + maxValuePrice);
		

		morelayout= (LinearLayout) findViewById(R.id.morelayout);
		cutlayout= (LinearLayout) findViewById(R.id.cutlayout);
		cutTitle= (RelativeLayout) findViewById(R.id.cutTitle);
		questionCut= (ImageView) findViewById(R.id.questionCut);
		isExpandedindicator= (ImageView) findViewById(R.id.isExpandedindicator);
		cutSelectionLayout= (LinearLayout) findViewById(R.id.cutSelectionLayout);
		depthSliderLayout= (RelativeLayout) findViewById(R.id.depthSliderLayout); 
		barImagedepth= (ImageView) findViewById(R.id.barImageDepth);
		minimumValuedepth= (TextView) findViewById(R.id.minimumValueDepth);
		maximumValuedepth= (TextView) findViewById(R.id.maximumValueDepth);
		isExpandedindicatordepth= (ImageView) findViewById(R.id.isExpandedindicatordepth);
		depthTitle= (RelativeLayout) findViewById(R.id.depthTitle);
		ValueDepth= (TextView) findViewById(R.id.ValueDepth);
		// Depth and table start at the full span of their bars. getPerValue1 later sends these
		// labels with the percent sign split off, so "94.8%" becomes 94.8.
		minimumValuedepth.setText("31%");
		maximumValuedepth.setText("94.8%");
		ValueDepth.setText(minimumValuedepth.getText().toString() + " - " + maximumValuedepth.getText().toString());
		tableSliderLayout= (RelativeLayout) findViewById(R.id.tableSliderLayout); 
		barImagetable= (ImageView) findViewById(R.id.barImageTable);
		minimumValuetable= (TextView) findViewById(R.id.minimumValueTable);
		maximumValuetable= (TextView) findViewById(R.id.maximumValueTable);
		isExpandedindicatortable= (ImageView) findViewById(R.id.isExpandedindicatortable);
		tableTitle= (RelativeLayout) findViewById(R.id.tableTitle);
		ValueTable= (TextView) findViewById(R.id.ValueTable);
		minimumValuetable.setText("38%");
		maximumValuetable.setText("91%");
		ValueTable.setText(minimumValuetable.getText().toString() + " - " + maximumValuetable.getText().toString());
		fluorescenceSelectionLayout= (LinearLayout) findViewById(R.id.fluorescenceSelectionLayout);
		fluorescenceTitle= (RelativeLayout) findViewById(R.id.fluorescenceTitle);
		isExpandedindicatorFluorescence= (ImageView) findViewById(R.id.isExpandedindicatorFluorescence);
		certificationSelectionLayout= (LinearLayout) findViewById(R.id.certificationSelectionLayout);
		certificationTitle= (RelativeLayout) findViewById(R.id.certificationTitle);
		isExpandedindicatorcertification= (ImageView) findViewById(R.id.isExpandedindicatorcertification);
		polishSelectionLayout= (LinearLayout) findViewById(R.id.polishSelectionLayout);
		polishTitle= (RelativeLayout) findViewById(R.id.polishTitle);
		isExpandedindicatorpolish= (ImageView) findViewById(R.id.isExpandedindicatorpolish);
		symSelectionLayout= (LinearLayout) findViewById(R.id.symSelectionLayout);
		symTitle= (RelativeLayout) findViewById(R.id.symTitle);
		isExpandedindicatorsym= (ImageView) findViewById(R.id.isExpandedindicatorsym);
		shapeExtend= (ImageView) findViewById(R.id.shapeExtend);
		searchStockExtend= (ImageView) findViewById(R.id.searchStockExtend);
		caratExtend= (ImageView) findViewById(R.id.caratExtend);
		colorExtend= (ImageView) findViewById(R.id.colorExtend);
		clarityExtend= (ImageView) findViewById(R.id.clarityExtend);
		priceExtend= (ImageView) findViewById(R.id.priceExtend);
		moreExtend= (ImageView) findViewById(R.id.moreExtend);
		findImage= (ImageView) findViewById(R.id.findImage);
		shapeIcon= (ImageView) findViewById(R.id.shapeIcon);
		priceIcon= (ImageView) findViewById(R.id.priceIcon);
		caratIcon= (ImageView) findViewById(R.id.caratIcon);
		colorIcon= (ImageView) findViewById(R.id.colorIcon);
		clarityIcon= (ImageView) findViewById(R.id.clarityIcon);
		moreIcon= (ImageView) findViewById(R.id.moreIcon);
		shapeText= (TextView) findViewById(R.id.shapeText);
		priceText= (TextView) findViewById(R.id.priceText);
		moreText= (TextView) findViewById(R.id.moreText);
		caratText= (TextView) findViewById(R.id.caratText);
		colorText= (TextView) findViewById(R.id.colorText);
		clarityText= (TextView) findViewById(R.id.clarityText);
		questioncolor= (ImageView) findViewById(R.id.questioncolor);
		questiondepth= (ImageView) findViewById(R.id.questiondepth);
		questiontable= (ImageView) findViewById(R.id.questiontable);
		questionFluorescence= (ImageView) findViewById(R.id.questionFluorescence);
		questioncertification= (ImageView) findViewById(R.id.questioncertification);
		questionpolish= (ImageView) findViewById(R.id.questionpolish);
		questionsym= (ImageView) findViewById(R.id.questionsym);
		infoLayout= (RelativeLayout) findViewById(R.id.infoLayout);
		infoTitle= (TextView) findViewById(R.id.infoTitle);
		infodetail= (TextView) findViewById(R.id.infodetail);
		diamondImage= (ImageView) findViewById(R.id.diamondImage);
		menuOptionsLayout= (LinearLayout) findViewById(R.id.menuOptionsLayout);
		menuLayout= (RelativeLayout) findViewById(R.id.menuLayout);
		
		
		
		// The price section, its second row and the divider start collapsed; the price button
		// opens and closes all three together.
		priceSliderLayout.setVisibility(View.GONE);
		priceSliderLayout1.setVisibility(View.GONE);
		viewLine.setVisibility(View.GONE);
		
		// font is a shared field. The regular face is applied to the value texts first, then the
		// field is replaced with the semibold face for the titles and menu entries.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		
		// Locals such as this one shadow the same-named fields but refer to the same view, so the
		// typeface lands on the displayed text either way.
		TextView infodetail =  (TextView) findViewById(R.id.infodetail);
		infodetail.setTypeface(font);
		ValueDepth.setTypeface(font);
		ValueTable.setTypeface(font);
		ValuePrice.setTypeface(font);
		ValuePrice.setTextSize(25f);
		TextView textViewPriceInc =  (TextView) findViewById(R.id.textViewPriceInc);
		textViewPriceInc.setTypeface(font);
		
		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		
		TextView colorText =  (TextView) findViewById(R.id.colorText);
		colorText.setTypeface(font);
		TextView clarityText =  (TextView) findViewById(R.id.clarityText);
		clarityText.setTypeface(font);
		infoTitle.setTypeface(font);
		
		TextView shapeText =  (TextView) findViewById(R.id.shapeText);
		shapeText.setTypeface(font);
		TextView caratText =  (TextView) findViewById(R.id.caratText);
		caratText.setTypeface(font);
		TextView priceText =  (TextView) findViewById(R.id.priceText);
		priceText.setTypeface(font);
		TextView moreText =  (TextView) findViewById(R.id.moreText);
		moreText.setTypeface(font);
		TextView cutText =  (TextView) findViewById(R.id.cutText);
		cutText.setTypeface(font);
		TextView depthText =  (TextView) findViewById(R.id.depthText);
		depthText.setTypeface(font);
		TextView tableText =  (TextView) findViewById(R.id.tableText);
		tableText.setTypeface(font);
		TextView fluoresenceText =  (TextView) findViewById(R.id.fluorescenceText);
		fluoresenceText.setTypeface(font);
		TextView certificationText =  (TextView) findViewById(R.id.certificationText);
		certificationText.setTypeface(font);
		TextView polishText =  (TextView) findViewById(R.id.polishText);
		polishText.setTypeface(font);
		TextView symmetryText =  (TextView) findViewById(R.id.symmetryText);
		symmetryText.setTypeface(font);
		TextView diamond_search =  (TextView) findViewById(R.id.diamond_search);
		diamond_search.setTypeface(font);
		TextView diamond_education =  (TextView) findViewById(R.id.diamond_education);
		diamond_education.setTypeface(font);
		TextView diamond_video =  (TextView) findViewById(R.id.diamond_video);
		diamond_video.setTypeface(font);
		TextView diamond_services =  (TextView) findViewById(R.id.diamond_services);
		diamond_services.setTypeface(font);
		TextView diamond_aboutus =  (TextView) findViewById(R.id.diamond_aboutus);
		diamond_aboutus.setTypeface(font);
		TextView diamond_contactus =  (TextView) findViewById(R.id.diamond_contactus);
		diamond_contactus.setTypeface(font);
		TextView searchStockText =  (TextView) findViewById(R.id.searchStockText);
		searchStockText.setTypeface(font);
		TextView searchStockTxt =  (TextView) findViewById(R.id.searchStockTxt);
		searchStockTxt.setTypeface(font);
		
		
	}
	
	//*************CHECK FOR NETWORK CONNECTION **************************************
	public boolean isNetworkAvailable(final Context context) {
		// Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
		// state. A null manager or a null info array gives false, and gatherInformation then shows
		// a toast instead of starting the request.
		final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		if (connectivityManager != null) {
			NetworkInfo[] info=connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i=0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	//***************** GETTING ONCLICKLISTNERS***************************************
	private void setonclicklistener(){
		// Each view registered here with this activity as its listener goes to onClick below,
		// which tells them apart by reference; a view not registered here never reaches onClick.
		call_btn.setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);
		infocross.setOnClickListener(this);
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
		shapeButton.setOnClickListener(this);
		searchStockButton.setOnClickListener(this);
		caratButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		clarityButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		cutTitle.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		depthTitle.setOnClickListener(this);
		tableTitle.setOnClickListener(this);
		fluorescenceTitle.setOnClickListener(this);
		certificationTitle.setOnClickListener(this);
		polishTitle.setOnClickListener(this);
		symTitle.setOnClickListener(this);
		findDiamondButton.setOnClickListener(this);
		priceSliderLayout1.setOnClickListener(this);
		questiondepth.setOnClickListener(this);
		questiontable.setOnClickListener(this);
		questionFluorescence.setOnClickListener(this);
		questioncertification.setOnClickListener(this);
		questionpolish.setOnClickListener(this);
		questionsym.setOnClickListener(this);
		questionCut.setOnClickListener(this);
		
		// info texts shown by the question mark buttons
		ArrayList<EducationWrapper> list =appDelegate.getSearchEducationList();
		
		// Each question-mark view carries a ShapeDetailsWrapper built from one entry of the
		// education list, with zero image ids so openInfo hides the picture. The indices used
		// reach 9, so the list must hold at least ten entries. The local list shadows the static
		// request list.
		questiondepth.setTag(new ShapeDetailsWrapper(0, 0, list.get(7).detail, list.get(7).topic));
		questiontable.setTag(new ShapeDetailsWrapper(0, 0, list.get(8).detail, list.get(8).topic));
		questionFluorescence.setTag(new ShapeDetailsWrapper(0, 0, list.get(6).detail, list.get(6).topic));
		questioncertification.setTag(new ShapeDetailsWrapper(0, 0, list.get(4).detail, list.get(4).topic));
		questionpolish.setTag(new ShapeDetailsWrapper(0, 0, list.get(9).detail, list.get(9).topic));
		questionsym.setTag(new ShapeDetailsWrapper(0, 0, list.get(5).detail, list.get(5).topic));
		questionCut.setTag(new ShapeDetailsWrapper(0, 0, list.get(1).detail, list.get(1).topic));
	}

	
	private void init(){
		// The activity itself serves as context for the intents, toasts and the WebTask.
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();
	}
	@Override
	public void onCompleteTask(String response) {
		// Ignores the response text and opens the results screen; the intent carries no extras.
		Intent i = new Intent(context,SearchResultsActivity.class);
      	startActivity(i);
	}
	
	private View createView() {
		// Carat range bar in hundredths of a carat: 15..969 stands for 0.15 to 9.69 ct., the same
		// span as the initial carat labels.
		RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(15, 969, this);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				
				float carat_min;
				// Scales the integer steps back to carats, so 150 becomes 1.5. The round trip
				// through a string and DecimalFormat("#.##") keeps at most two decimals, so the
				// label reads "1.5 ct.".
				carat_min = minValue*0.01f;
				float carat_max;
				carat_max = maxValue*0.01f;
				
               minimumValueCarat.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+carat_min))+" ct.");
               maximumValueCarat.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+carat_max))+" ct.");
            }
        });
        // Pins the bar to the bottom centre of its parent RelativeLayout with a 20 pixel bottom
        // margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 20);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        seekBar.setLayoutParams(lp);
        return seekBar;
		
	}
	private View createViewDepth() {
		// Depth range bar in tenths of a percent: 310..948 stands for 31% to 94.8%.
		RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(310, 948, this);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				float depth_min;
				// For example 655 becomes about 65.5. The min and max labels keep up to two
				// decimals ("65.5%"), and those labels are the values later sent.
				depth_min = minValue*0.1f;
				float depth_max;
				depth_max = maxValue*0.1f;
				// The headline patterns have no fraction digits, so the headline shows whole
				// percentages while the min and max labels below keep the decimal.
				ValueDepth.setText(new DecimalFormat("#,##,###").format(depth_min)+"%"+ " - "+new DecimalFormat("##,##,###").format(depth_max)+"%");
				minimumValuedepth.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+depth_min))+"%");
				maximumValuedepth.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+depth_max))+"%");
				
            }
        });
        // Devices without a phone radio give the bar calculateHeight(12) as its bottom margin,
        // others calculateHeight(20). The same check sizes the header in adjustUIComponents.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			// No Telephone Radio Exists On This Phone Device
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(12));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        seekBar.setLayoutParams(lp);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(20));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        seekBar.setLayoutParams(lp);
		}
        
        return seekBar;
		
	}
	
	private View createViewTable() {
		// Table range bar in whole percent, 38..91, matching the initial table labels, so the
		// values need no scaling.
		RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(38, 91, this);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				
				float table_min;
				// The integers go into floats only for formatting. "#.##" prints 57.0 as "57", so
				// the table labels carry no decimal part.
				table_min = minValue;
				float table_max;
				table_max = maxValue;
				ValueTable.setText(new DecimalFormat("#,##,###").format(table_min)+"%"+ " - "+new DecimalFormat("##,##,###").format(table_max)+"%");
				minimumValuetable.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+table_min))+"%");
				maximumValuetable.setText(""+new DecimalFormat("#.##").format(Double.parseDouble(""+table_max))+"%");
            }
        });
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			// No Telephone Radio Exists On This Phone Device
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(12));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        seekBar.setLayoutParams(lp);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(20));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        seekBar.setLayoutParams(lp);

		}
        
        return seekBar;
		
	}
	
	private View createViewPrice() {
		// Assigns the seekBar field rather than a local, so the price toggle can later detach this
		// exact bar. The bounds are whatever minValue and maxValue hold when this is called.
		seekBar = new RangeSeekBar<Integer>(minValue, maxValue, this);
		
		System.out.println("MIN VALUE PRICE OUT="+minValue);
		System.out.println("MAX VALUE PRICE OUT="+maxValue);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				// The listener's minValue and maxValue parameters shadow the fields, so a drag
				// changes only the labels and this flag; the fields keep the bar's creation
				// bounds.
				checkPriceChange=true;
				// A drag to 2500 and 7500 gives "$2,500 - $7,500" in the headline and "$ 2,500"
				// and "$ 7,500" in the labels. getPriceValue1 splits on the space after "$" in the
				// labels.
				ValuePrice.setText("$"+new DecimalFormat("#,###,###").format(minValue)+" - "+"$"+new DecimalFormat("#,###,###").format(maxValue));
				minimumValuePrice.setText("$ "+new DecimalFormat("#,###,###").format(minValue));
				maximumValuePrice.setText("$ "+new DecimalFormat("#,###,###").format(maxValue));
            }
        });
        TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			// No Telephone Radio Exists On This Phone Device
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(12));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        seekBar.setLayoutParams(lp);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonViewUtility.getInstance().calculateWidth(576), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, CommonViewUtility.getInstance().calculateHeight(20));
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			seekBar.setLayoutParams(lp);
		}
      
        return seekBar;
		
	}

	//****************FILLING ARRAY OF DIFFERENT SELECTION COLOR *************************
	private void fillFlourenceSelection() {
		// Each fill method adds its rows unticked in display order, and that order is also the
		// order of names in the comma-joined request value.
		flourenceArrayList.add(new ColorSelect("None",false));
		flourenceArrayList.add(new ColorSelect("Faint",false));
		flourenceArrayList.add(new ColorSelect("Medium",false));
		flourenceArrayList.add(new ColorSelect("Strong",false));
	}
	private void fillColorSelection() {
		// The full label, including the bracketed description, is what getColorValue sends, for
		// example "D (Colorless)".
		colorArrayList.add(new ColorSelect("D (Colorless)",false));
		colorArrayList.add(new ColorSelect("E (Colorless)",false));
		colorArrayList.add(new ColorSelect("F (Colorless)",false));
		colorArrayList.add(new ColorSelect("G (Near Colorless)",false));
		colorArrayList.add(new ColorSelect("H (Near Colorless)",false));
		colorArrayList.add(new ColorSelect("I (Near Colorless)",false));
		colorArrayList.add(new ColorSelect("J (Near Colorless)",false));
		colorArrayList.add(new ColorSelect("K (Faint Yellow)",false));
		colorArrayList.add(new ColorSelect("L (Faint Yellow)",false));
		colorArrayList.add(new ColorSelect("M (Faint Yellow)",false));

	}
	private void fillClaritySelection() {
		clarityArrayList.add(new ColorSelect("FL (Flawless)",false));
		clarityArrayList.add(new ColorSelect("IF (Internally Flawless)",false));
		clarityArrayList.add(new ColorSelect("VVS1 (Very Very Slightly)",false));
		clarityArrayList.add(new ColorSelect("VVS2 (Very Very Slightly)",false));
		clarityArrayList.add(new ColorSelect("VS1 (Very Slightly)",false));
		clarityArrayList.add(new ColorSelect("VS2 (Very Slightly)",false));
		clarityArrayList.add(new ColorSelect("SI1 (Slightly)",false));
		clarityArrayList.add(new ColorSelect("SI2 (Slightly)",false));
		clarityArrayList.add(new ColorSelect("SI3 (Slightly)",false));
		clarityArrayList.add(new ColorSelect("I1 (Included)",false));

	}
	private void fillCertificationSelection() {

		certificationArrayList.add(new ColorSelect("GIA",false));
		certificationArrayList.add(new ColorSelect("AGS",false));
		certificationArrayList.add(new ColorSelect("EGL",false));
		certificationArrayList.add(new ColorSelect("IGI",false));
		certificationArrayList.add(new ColorSelect("HRD",false));

	}
	
	private void fillPolishSelection() {

		// getpolishValue and getSymValue split the combined "Ideal/Excellent" row into two values.
		polishArrayList.add(new ColorSelect("Ideal/Excellent",false));
		polishArrayList.add(new ColorSelect("Very Good",false));
		polishArrayList.add(new ColorSelect("Good",false));
		polishArrayList.add(new ColorSelect("Fair",false));

	}
	private void fillSymetrySelection() {

		symetryArrayList.add(new ColorSelect("Ideal/Excellent",false));
		symetryArrayList.add(new ColorSelect("Very Good",false));
		symetryArrayList.add(new ColorSelect("Good",false));
		symetryArrayList.add(new ColorSelect("Fair",false));

	}
	
	private void fillCutSelection() {

		cutArrayList.add(new ColorSelect("Super Ideal",false));
		cutArrayList.add(new ColorSelect("Ideal",false));
		cutArrayList.add(new ColorSelect("Excellent",false));
		cutArrayList.add(new ColorSelect("Very Good",false));
		cutArrayList.add(new ColorSelect("Good",false));

	}
	/****************FILLING VIEW ACCORDING TO DIFFERENT SELECTION COLOR LAYOUT *************************/
	public void getViewColorSelection(){
		// Rebuilds the color rows from colorArrayList. The layout is cleared first so that row i
		// becomes child i, which the click handler uses to find the row again.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		colorSelectionLayout.removeAllViews();

		for(int i=0;i<colorArrayList.size();i++){
			// Inflates row_color_select with no parent. The handler below expects the hierarchy
			// row LinearLayout, then the colorLayout RelativeLayout, then a LinearLayout holding
			// the check ImageView at child 0 and the label at child 1.
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(colorArrayList.get(i).colorName);
			// When rows are built, only the check icon shows an already ticked entry; the click
			// handler is what sets the background and text colour.
			if(colorArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			// The tag stores the list position, so the shared handler knows which entry was
			// tapped.
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					// Ticking turns the row white with dark grey text and the checked icon;
					// unticking restores a transparent background, white text and the empty box.
					if(!colorArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) colorSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
						LinearLayout ll1 = (LinearLayout) colorSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.TRANSPARENT);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.WHITE);
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
						image.setImageBitmap(bm);
					}
					// Replaces the entry with a new ColorSelect holding the flipped flag.
					// getColorValue reads this list, not the view, when the search is sent.
					colorArrayList.set(pos,new ColorSelect(colorArrayList.get(pos).colorName,!colorArrayList.get(pos).isSelected));
				}
			});
			// Sizes the row through CommonViewUtility with the figures 640 by 152, as the other
			// check-row lists do.
			cv.adjustLinear(colorLayout, 640, 152);
			
			colorSelectionLayout.addView(row);
			
		}
	}
	/****************FILLING VIEW ACCORDING TO DIFFERENT SELECTION CUT LAYOUT *************************/
	public void getViewCut(){
		// Builds and toggles rows the same way as the color rows, over cutArrayList and
		// cutSelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		cutSelectionLayout.removeAllViews();
		for(int i=0;i<cutArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(cutArrayList.get(i).colorName);
			if(cutArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!cutArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) cutSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
						LinearLayout ll1 = (LinearLayout) cutSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.TRANSPARENT);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.WHITE);
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
						image.setImageBitmap(bm);
					}
					cutArrayList.set(pos,new ColorSelect(cutArrayList.get(pos).colorName,!cutArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
			cutSelectionLayout.addView(row);
		}
	}
	/****************FILLING VIEW ACCORDING TO DIFFERENT SELECTION flourence LAYOUT *************************/
	public void getViewFlourence(){
		// Same row building and toggling, backed by flourenceArrayList and
		// fluorescenceSelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		fluorescenceSelectionLayout.removeAllViews();
		for(int i=0;i<flourenceArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(flourenceArrayList.get(i).colorName);
			if(flourenceArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!flourenceArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) fluorescenceSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
						LinearLayout ll1 = (LinearLayout) fluorescenceSelectionLayout.getChildAt(pos);//TRANSPARENT
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.TRANSPARENT);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.WHITE);
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
						image.setImageBitmap(bm);
					}
					flourenceArrayList.set(pos,new ColorSelect(flourenceArrayList.get(pos).colorName,!flourenceArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
			fluorescenceSelectionLayout.addView(row);
		}
	}
	/****************FILLING VIEW ACCORDING TO DIFFERENT SELECTION Certification LAYOUT *************************/
	public void getViewCertification(){
		// Same row building and toggling, backed by certificationArrayList and
		// certificationSelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		certificationSelectionLayout.removeAllViews();
		for(int i=0;i<certificationArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(certificationArrayList.get(i).colorName);
			if(certificationArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!certificationArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) certificationSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
						LinearLayout ll1 = (LinearLayout) certificationSelectionLayout.getChildAt(pos);//TRANSPARENT
                        RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
                        rl.setBackgroundColor(Color.TRANSPARENT);
                        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
                        TextView t = (TextView) ll.getChildAt(1);
                        t.setTextColor(Color.WHITE);
                        ImageView image = (ImageView) ll.getChildAt(0);
                        Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
                        image.setImageBitmap(bm);
					}
					certificationArrayList.set(pos,new ColorSelect(certificationArrayList.get(pos).colorName,!certificationArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
			
			certificationSelectionLayout.addView(row);
		}
	}
	/****************FILLING VIEW ACCORDING TO DIFFERENT SHAPE SELECTION LAYOUT *************************/
	public void getViewShapeSelection(){
		// Builds one row_shape_selection row per shape. Unlike the other getView methods, it sets
		// no font itself and uses whatever face the font field holds when it is called.
		shapeSelectionLayout.removeAllViews();
		
		for(int i=0;i<shapeDetailList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_shape_selection, null);
			
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.roundShapeLayout);
			TextView text=(TextView)row.findViewById(R.id.textRound);
			ImageView questionRound=(ImageView)row.findViewById(R.id.questionRound);
			ImageView iconRound=(ImageView)row.findViewById(R.id.iconRound);
			ImageView selectRound=(ImageView)row.findViewById(R.id.selectRound);
			text.setText(shapeDetailList.get(i).getName());
			text.setTypeface(font);
			text.setTextSize(30f);
			// Each shape has two drawables: getShapeImage for the unticked state and
			// getShapeSelectImage for the ticked one. The branch below overrides this initial
			// background when the shape is already ticked.
			iconRound.setBackgroundResource(shapeDetailList.get(i).getShapeImage());
			if(shapeDetailList.get(i).isSelect()){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon); // get the resource
				selectRound.setImageBitmap(bm);
				iconRound.setBackgroundResource(shapeDetailList.get(i).getShapeSelectImage());//set image from setshapeSelectImage file
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				selectRound.setImageBitmap(bm);
				iconRound.setBackgroundResource(shapeDetailList.get(i).getShapeImage());
			}
			// The question mark and the row both carry the list index, so each listener looks up
			// its shape from the tag rather than from the loop variable.
			questionRound.setTag(i);
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!shapeDetailList.get(pos).isSelect()){
						LinearLayout ll1 = (LinearLayout) shapeSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						// In this layout the row's RelativeLayout holds the icon at child 1, the
						// label at child 2 and the check at child 3, unlike the color rows.
						TextView t = (TextView) rl.getChildAt(2);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) rl.getChildAt(3);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon); // get the resource
						image.setImageBitmap(bm);
						
						ImageView iconRound=(ImageView) rl.getChildAt(1);
						iconRound.setBackgroundResource(shapeDetailList.get(pos).getShapeSelectImage());
					}else{
						LinearLayout ll1 = (LinearLayout) shapeSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.TRANSPARENT);
						TextView t = (TextView) rl.getChildAt(2);
						t.setTextColor(Color.WHITE);
						ImageView image = (ImageView) rl.getChildAt(3);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
						image.setImageBitmap(bm);
						
						ImageView iconRound=(ImageView) rl.getChildAt(1);
						iconRound.setBackgroundResource(shapeDetailList.get(pos).getShapeImage());
					}
					// The wrapper is flipped in place; the set call puts back the same object.
					ShapeDetailsWrapper wrap = shapeDetailList.get(pos);
					wrap.setSelect(!wrap.isSelect());
					shapeDetailList.set(pos,wrap);
				}
			});
			questionRound.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					ShapeDetailsWrapper wrap = shapeDetailList.get(pos);
					// Opens the info overlay with the shape's name, description and unticked
					// drawable, so a picture is shown, unlike the question marks of the other
					// sections.
					openInfo(wrap.getName(),wrap.getDescription(),wrap.getShapeImage());
				}
			});
			cv.adjustRelative(questionRound, 22, 40);
			cv.adjustRelative(iconRound, 78, 78);
			cv.adjustRelativeMarginLeft(iconRound, 82);
			cv.adjustRelativeMarginLeft(text, 180);
			cv.adjustRelativeMarginLeft(selectRound, 441);
            cv.adjustLinear(colorLayout, 640, 102);
			shapeSelectionLayout.addView(row);
		}
	}
	
	/****************OPEN INFO LAYOUT *************************/
	private void openInfo(String title,String desc,int image) {
		// An image id of 0 hides the picture. The question-mark tags built in setonclicklistener
		// use 0, while shape rows pass a real drawable.
		if(image == 0){
			diamondImage.setVisibility(View.GONE);
		}else {
			diamondImage.setVisibility(View.VISIBLE);
			diamondImage.setBackgroundResource(image);
		}
		infoTitle.setText(title);
		infodetail.setText(desc);
		// Shows the overlay, hides the options and disables the find and menu buttons, so nothing
		// behind the overlay can be used until infocross restores them.
		infoLayout.setVisibility(View.VISIBLE);
		findDiamondButton.setEnabled(false);
		optionsLayout.setVisibility(View.INVISIBLE);
		menuButton.setEnabled(false);
		
	}

	/***************FILLING DIFFERENT CARAT VALUE*****************************/
	private void fillCaratDetails() {

		// The row labels double as range data. getCaratValue parses the first four characters as
		// the lower bound and the number before the final " ct." as the upper bound, so changing a
		// label's format changes what is sent.
		caratDetailList.add(new CaratDetailWrapper("", "0.15 ct. - 0.29 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "0.30 ct. - 0.49 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "0.50 ct. - 0.69 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "0.70 ct. - 0.89 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "0.90 ct. - 0.99 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "1.00 ct. - 1.19 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "1.20 ct. - 1.49 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "1.50 ct. - 1.99 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "2.00 ct. - 2.49 ct.", maxLimit, maxLimit));
		caratDetailList.add(new CaratDetailWrapper("", "2.50 ct. - 10.00 ct.", maxLimit, maxLimit));
	}
	
/****************FILLING VIEW ACCORDING TO DIFFERENT CARAT SELECTION LAYOUT *************************/
	public void getViewCaratSelection(){
		
		// Carat rows use the semibold face, and unlike the other selection rows they get no
		// CommonViewUtility sizing call.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		caratSelectionLayout.removeAllViews();
		
		for(int i=0;i<caratDetailList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_carat_selection, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.roundCaratLayout);
			TextView text=(TextView)row.findViewById(R.id.textRound);
			text.setTypeface(font);
			ImageView selectRound=(ImageView)row.findViewById(R.id.selectRound);
			text.setText(caratDetailList.get(i).getName());
			if(caratDetailList.get(i).isSelect()){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				selectRound.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				selectRound.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!caratDetailList.get(pos).isSelect()){
						
						// Ticking any row means a carat range will be sent.
						checkCaratChange = true;
						LinearLayout ll1 = (LinearLayout) caratSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						// In row_carat_selection the label is child 0 and the check is child 1 of
						// the row's RelativeLayout.
						TextView t = (TextView) rl.getChildAt(0);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) rl.getChildAt(1);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
						// The range is still sent while another carat row stays ticked.
						checkCaratChange = false;
						for (CaratDetailWrapper other : caratDetailList) {
							if (other != caratDetailList.get(pos) && other.isSelect()) checkCaratChange = true;
						}
						LinearLayout ll1 = (LinearLayout) caratSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.TRANSPARENT);
						TextView t = (TextView) rl.getChildAt(0);
						t.setTextColor(Color.WHITE);
						ImageView image = (ImageView) rl.getChildAt(1);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
						image.setImageBitmap(bm);
					}
					// The wrapper is flipped only after the view update, so the recount in the
					// untick branch still sees the tapped row as ticked and has to exclude it by
					// identity.
					CaratDetailWrapper wrap = caratDetailList.get(pos);
					wrap.setSelect(!wrap.isSelect());
					caratDetailList.set(pos,wrap);
				}
			});
			caratSelectionLayout.addView(row);
		}
	}
	
	public void getViewPolish(){

		// Same row building and toggling, backed by polishArrayList and polishSelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		polishSelectionLayout.removeAllViews();
		for(int i=0;i<polishArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(polishArrayList.get(i).colorName);
			if(polishArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!polishArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) polishSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
                        LinearLayout ll1 = (LinearLayout) polishSelectionLayout.getChildAt(pos);//TRANSPARENT
                        RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
                        rl.setBackgroundColor(Color.TRANSPARENT);
                        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
                        TextView t = (TextView) ll.getChildAt(1);
                        t.setTextColor(Color.WHITE);
                        ImageView image = (ImageView) ll.getChildAt(0);
                        Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
                        image.setImageBitmap(bm);
					}
					polishArrayList.set(pos,new ColorSelect(polishArrayList.get(pos).colorName,!polishArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
					polishSelectionLayout.addView(row);
		}
	}
	
	public void getViewSym(){
		// Same row building and toggling, backed by symetryArrayList and symSelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		symSelectionLayout.removeAllViews();
		for(int i=0;i<symetryArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(symetryArrayList.get(i).colorName);
			if(symetryArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!symetryArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) symSelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
                        LinearLayout ll1 = (LinearLayout) symSelectionLayout.getChildAt(pos);
                        RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
                        rl.setBackgroundColor(Color.TRANSPARENT);
                        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
                        TextView t = (TextView) ll.getChildAt(1);
                        t.setTextColor(Color.WHITE);
                        ImageView image = (ImageView) ll.getChildAt(0);
                        Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
                        image.setImageBitmap(bm);
					}
					symetryArrayList.set(pos,new ColorSelect(symetryArrayList.get(pos).colorName,!symetryArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
	
			symSelectionLayout.addView(row);
		}
	}

	/****************FILLING VIEW ACCORDING TO DIFFERENT clarity SELECTION LAYOUT *************************/
	public void getViewClaritySelection(){
		// Same row building and toggling, backed by clarityArrayList and claritySelectionLayout.
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		claritySelectionLayout.removeAllViews();
		for(int i=0;i<clarityArrayList.size();i++){
			View row = getLayoutInflater().inflate(R.layout.row_color_select, null);
			RelativeLayout colorLayout=(RelativeLayout)row.findViewById(R.id.colorLayout);
			TextView text=(TextView)row.findViewById(R.id.colortext);
			text.setTypeface(font);
			ImageView image=(ImageView)row.findViewById(R.id.colorselection);
			text.setText(clarityArrayList.get(i).colorName);
			if(clarityArrayList.get(i).isSelected){
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
				image.setImageBitmap(bm);
			}else{
				Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
				image.setImageBitmap(bm);
			}
			colorLayout.setTag(i);
			colorLayout.setOnClickListener( new OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					if(!clarityArrayList.get(pos).isSelected){
						LinearLayout ll1 = (LinearLayout) claritySelectionLayout.getChildAt(pos);
						RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);
						rl.setBackgroundColor(Color.WHITE);
						LinearLayout ll = (LinearLayout) rl.getChildAt(0);
						TextView t = (TextView) ll.getChildAt(1);
						t.setTextColor(Color.parseColor("#575757"));
						ImageView image = (ImageView) ll.getChildAt(0);
						Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_icon_new); // get the resource
						image.setImageBitmap(bm);
					}else{
                        LinearLayout ll1 = (LinearLayout) claritySelectionLayout.getChildAt(pos);
                        RelativeLayout rl = (RelativeLayout) ll1.getChildAt(0);//TRANSPARENT
                        rl.setBackgroundColor(Color.TRANSPARENT);
                        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
                        TextView t = (TextView) ll.getChildAt(1);
                        t.setTextColor(Color.WHITE);
                        ImageView image = (ImageView) ll.getChildAt(0);
                        Bitmap bm = 	BitmapFactory.decodeResource(getResources(), R.drawable.check_box1); // get the resource
                        image.setImageBitmap(bm);
					}
					clarityArrayList.set(pos,new ColorSelect(clarityArrayList.get(pos).colorName,!clarityArrayList.get(pos).isSelected));
				}
			});
			cv.adjustLinear(colorLayout, 640, 152);
			
			claritySelectionLayout.addView(row);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each click on any registered view installs a new dedicated listener on the call button
		// in place of this activity, so from then on call taps no longer reach this method.
		call_btn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(context.TELEPHONY_SERVICE);
				// Devices without a phone radio get a toast. Others get ACTION_DIAL, which opens
				// the dialer with the number filled in but places no call.
				if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
					Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show(); 
				} else {
		        	String url = "tel:555-010-0199";
			        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			        startActivity(intent);
				}
	        }
	    });
		
		// The field is first assigned here and then given its own listener, replacing this
		// activity just as for the call button.
		emailshareImage = (ImageView) findViewById(R.id.emailShare);
		emailshareImage.setOnClickListener(new View.OnClickListener() {

	           public void onClick(View v) {

	            //Intent for email sharing
	            Intent intent = new Intent();
	            intent.setAction(Intent.ACTION_SEND);
	            // The message/rfc822 type limits the chooser to apps that handle email; the
	            // subject, body and CC address are fixed.
	            intent.setType("message/rfc822");
	            intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Diamonds");
	            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from gemshop.example \nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond \n");
	            intent.putExtra(Intent.EXTRA_CC, new String[]{"social@gemshop.example"});
	            // FLAG_ACTIVITY_NEW_TASK starts the mail app in its own task.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(intent);
	           }
	        });
		
		
		// A first tap on the call or email button lands here: it goes on to the listener just set.
		if (v == call_btn || v == emailshareImage) {
			// Because the listener was replaced just above, performClick runs that listener and
			// not this method, so there is no recursion.
			v.performClick();
		}
		//*********START PAGE*************************
		if (v==crossimg) {
			// The first chain handles the side menu and its overlays. Closing the menu re-enables
			// and shows the options and the find button that menuButton hid.
			menuLayout.setVisibility(View.GONE);
			optionsLayout.setEnabled(true);
			findDiamondButton.setEnabled(true);
			optionsLayout.setVisibility(View.VISIBLE);
			findDiamondButton.setVisibility(View.VISIBLE);
		}

		else if (v==image1) {
			// If the start page is already in the task, CLEAR_TOP closes the activities above it,
			// this one included, instead of stacking another copy.
			Intent i = new Intent(context,StartupPageActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (v==helpcross) {
			// Closing help returns to the menu, not to the options, because contactusbtn opened
			// help from the menu.
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		}
		else if (v==infocross) {	
			System.out.println("click on infocross");
			// Undoes what openInfo disabled, and also re-enables the shape and stock buttons.
			infoLayout.setVisibility(View.GONE);
			findDiamondButton.setEnabled(true);
			shapeButton.setEnabled(true);
			searchStockButton.setEnabled(true);
			optionsLayout.setVisibility(View.VISIBLE);
			findDiamondButton.setVisibility(View.VISIBLE);
			menuButton.setEnabled(true);
		}
		else if(v==diamondbtn){
			// Restarts this screen and finishes the current instance, which clears every selection
			// and range.
			startActivity(new Intent(context,SearchActivity.class));
			finish();
		}
		else if(v==search_by_stock_btn){
			// Restarts with showStock, so getBundleValues opens the stock section and scrolls to
			// it.
			Intent intent = new Intent(context,SearchActivity.class);
			intent.putExtra("showStock", true);
			startActivity(intent);
			finish();
		}
		else if(v == custom_diamond_rings_btn){
	        startActivity(new Intent(context,CustomDiamondRIngs.class));
	    }
		else if(v == educationbtn){
			startActivity(new Intent(context,EducationActivity.class));
		}
		
		else if(v == videobtn){
			startActivity(new Intent(context,VideoActivity.class));
		}
		else if(v == servicesbtn){
			startActivity(new Intent(context,ServicesActivity.class));
		}
		else if(v == aboutusbtn){
			// About reuses ServicesActivity with the ABOUT_CALL extra set to 1.
			Intent i = new Intent(context,ServicesActivity.class);
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		}
		else if(v == contactusbtn){
			// Help hides both the menu and the options; only helpcross brings the menu back.
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			optionsLayout.setVisibility(View.INVISIBLE);
			findDiamondButton.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
		}
		
		//*********SEARCH SCREEN**************************
		if (v==shapeButton) {
			
			// A second chain starts here. It compares against views that the chain above does not
			// test, so a view matches at most one of the two. Each section button flips its layout
			// between VISIBLE and GONE and swaps the plus and minus icons.
			if(shapeSelectionLayout.getVisibility()==View.VISIBLE){
				shapeSelectionLayout.setVisibility(View.GONE);
				shapeExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				shapeSelectionLayout.setVisibility(View.VISIBLE);
				shapeExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}else if (v==searchStockButton) {
			if(searchStocklayout.getVisibility()==View.VISIBLE){
				searchStocklayout.setVisibility(View.GONE);
				searchStockExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				searchStocklayout.setVisibility(View.VISIBLE);
				searchStockExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		} else if (v==caratButton) {
			if(caratSelectionLayout.getVisibility()==View.VISIBLE){
				caratSelectionLayout.setVisibility(View.GONE);
				caratExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				caratSelectionLayout.setVisibility(View.VISIBLE);
				caratExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}
		else if (v==colorButton) {
			if(colorSelectionLayout.getVisibility()==View.VISIBLE){
				colorSelectionLayout.setVisibility(View.GONE);
				colorExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				colorSelectionLayout.setVisibility(View.VISIBLE);
				colorExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}
		else if (v==clarityButton) {
			if(claritySelectionLayout.getVisibility()==View.VISIBLE){
				claritySelectionLayout.setVisibility(View.GONE);
				clarityExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				claritySelectionLayout.setVisibility(View.VISIBLE);
				clarityExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}else if (v==menuButton) {
			// Opening the menu hides and disables the options and the find button; crossimg
			// reverses this.
			menuLayout.setVisibility(View.VISIBLE);
			optionsLayout.setEnabled(false);
			findDiamondButton.setEnabled(false);
			optionsLayout.setVisibility(View.INVISIBLE);
			findDiamondButton.setVisibility(View.INVISIBLE);
		}
		
		//*********PRICE LAYOUT**************************
		else if (v==priceButton) {
			// The price bar, the second price row and the divider open and close as one.
			if(priceSliderLayout.getVisibility()==View.VISIBLE){
				priceSliderLayout.setVisibility(View.GONE);
				priceSliderLayout1.setVisibility(View.GONE);
				viewLine.setVisibility(View.GONE);
				priceExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				priceSliderLayout.setVisibility(View.VISIBLE);
				priceSliderLayout1.setVisibility(View.VISIBLE);
				viewLine.setVisibility(View.VISIBLE);
				priceExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}
		else if( v== priceSliderLayout1){
			
			((ViewGroup) seekBar.getParent()).removeView(seekBar);
            // The bar was detached just above. count changes parity on each tap: -1 becomes 0 on
            // the first tap (high range 10,000 to 3,000,000), 1 on the second (back to 0 to
            // 10,000), and so on.
            count++;
            if(count%2==0){
                priceSliderLayout1.setBackgroundColor(Color.WHITE);
                checkBox1.setBackgroundResource(R.drawable.check_icon);
                textViewPriceInc.setTextColor(Color.BLACK);				
                ValuePrice.setTextColor(Color.BLACK);
                ValuePrice.setText("$10,000 - $3,000,000");
                minimumValuePrice.setText("$ 10,000");
				maximumValuePrice.setText("$ 3,000,000");
                // The fields are set before createViewPrice runs below, and it reads them as the
                // new bar's bounds.
                minValue = 10000;
                maxValue = 3000000;
            }
            else{
                priceSliderLayout1.setBackgroundColor(Color.TRANSPARENT);
                checkBox1.setBackgroundResource(R.drawable.check_box1);
                textViewPriceInc.setTextColor(Color.WHITE);
                ValuePrice.setText("$0 - $10,000");
                minimumValuePrice.setText("$ 0");
				maximumValuePrice.setText("$ 10,000");
                minValue = 0;
                maxValue = 10000;
            }
			
			// The previous bar has already been detached from priceSliderLayout. This adds a fresh
			// bar spanning the new minValue..maxValue and makes it the seekBar field. The range the
			// labels now show is sent as price1 and price2, as after a drag.
			checkPriceChange = true;
			priceSliderLayout.addView(createViewPrice());
		}
		
		//*****DEPTH CLICK*************************************
		
		else if(v==depthTitle){
			// Only VISIBLE and GONE are toggled; a section left INVISIBLE would not change on tap.
			if(depthSliderLayout.getVisibility()==View.VISIBLE){
				depthSliderLayout.setVisibility(View.GONE);
				isExpandedindicatordepth.setBackgroundResource(R.drawable.plus_icon);
			}else{
				if(depthSliderLayout.getVisibility()==View.GONE)
				{
					depthSliderLayout.setVisibility(View.VISIBLE);
					isExpandedindicatordepth.setBackgroundResource(R.drawable.minus_icon);
				}
			}
		}
		//*****TABLE CLICK*************************************
		else if(v==tableTitle){
			if(tableSliderLayout.getVisibility()==View.VISIBLE){
				tableSliderLayout.setVisibility(View.GONE);
				isExpandedindicatortable.setBackgroundResource(R.drawable.plus_icon);
			}else{
				if(tableSliderLayout.getVisibility()==View.GONE)
				{
					tableSliderLayout.setVisibility(View.VISIBLE);
					isExpandedindicatortable.setBackgroundResource(R.drawable.minus_icon);
				}
			}
		}
		/******OPEN MORE LAYOUT******************/
		else if(v == moreButton){
			if(morelayout.getVisibility()==View.VISIBLE){
				morelayout.setVisibility(View.GONE);
				moreExtend.setBackgroundResource(R.drawable.plus_icon);
			}else{
				morelayout.setVisibility(View.VISIBLE);
				moreExtend.setBackgroundResource(R.drawable.minus_icon);
			}
		}
		/******OPEN more CUT LAYOUT******************/
		else if(v == cutTitle){
			// These sections test for GONE first, which gives the same open and close toggle as
			// above.
			if(cutSelectionLayout.getVisibility()==View.GONE){
				cutSelectionLayout.setVisibility(View.VISIBLE);
				isExpandedindicator.setBackgroundResource(R.drawable.minus_icon);
			}else{
				cutSelectionLayout.setVisibility(View.GONE);
				isExpandedindicator.setBackgroundResource(R.drawable.plus_icon);
			}
		}
		/******OPEN fluorescence LAYOUT******************/
		else if(v == fluorescenceTitle){
			if(fluorescenceSelectionLayout.getVisibility()==View.GONE){
				fluorescenceSelectionLayout.setVisibility(View.VISIBLE);
				isExpandedindicatorFluorescence.setBackgroundResource(R.drawable.minus_icon);
			}else{
				fluorescenceSelectionLayout.setVisibility(View.GONE);
				isExpandedindicatorFluorescence.setBackgroundResource(R.drawable.plus_icon);
			}
		}
		/******OPEN Polish LAYOUT******************/
		else if(v == polishTitle){
			if(polishSelectionLayout.getVisibility()==View.GONE){
				polishSelectionLayout.setVisibility(View.VISIBLE);
				isExpandedindicatorpolish.setBackgroundResource(R.drawable.minus_icon);
			}else{
				polishSelectionLayout.setVisibility(View.GONE);
				isExpandedindicatorpolish.setBackgroundResource(R.drawable.plus_icon);
			}
		}
		/******OPEN Certification LAYOUT******************/
		else if(v == certificationTitle){
			if(certificationSelectionLayout.getVisibility()==View.GONE){
				certificationSelectionLayout.setVisibility(View.VISIBLE);
				isExpandedindicatorcertification.setBackgroundResource(R.drawable.minus_icon);
			}else{
				certificationSelectionLayout.setVisibility(View.GONE);
				isExpandedindicatorcertification.setBackgroundResource(R.drawable.plus_icon);
			}
		}
		/******OPEN Sym LAYOUT******************/
		else if(v == symTitle){
			if(symSelectionLayout.getVisibility()==View.GONE){
				symSelectionLayout.setVisibility(View.VISIBLE);
				isExpandedindicatorsym.setBackgroundResource(R.drawable.minus_icon);
			}else{
				symSelectionLayout.setVisibility(View.GONE);
				isExpandedindicatorsym.setBackgroundResource(R.drawable.plus_icon);
			}
		}/******FIND DIAMOND CLICK******************/
		else if(v == findDiamondButton){
			// Builds and sends the request from the current selections, labels and stock text.
			gatherInformation();
		}/******CLICK ON QUESTION MARK******************/
		else if (v==questioncolor || v==questionclarity || v==questiondepth || v==questiontable || v==questionFluorescence || v==questioncertification || v==questionpolish || v==questionCut  ||v==questionsym) {
			// The tag is the ShapeDetailsWrapper set in setonclicklistener; image 0 makes openInfo
			// hide the picture.
			ShapeDetailsWrapper wrapper = (ShapeDetailsWrapper) v.getTag();
			openInfo(wrapper.getName(), wrapper.getDescription(), 0);
			
		}
	}

	//**********ADJUST COMPONNENT ACCORDING TO SCREEN SIZE***********************************************
	private void adjustUIComponents() {
		// Sizes each view through CommonViewUtility with the width and height figures given; menu
		// entries use 80, section headers 130.
		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);
		
		cv.adjustLinear(caratButton, 640, 130);
		cv.adjustLinear(colorButton, 640, 130);
		cv.adjustLinear(clarityButton, 640, 130);
		cv.adjustLinear(shapeButton, 640, 130);
		cv.adjustLinear(priceButton, 640, 130);
		cv.adjustLinear(moreButton, 640, 130);
		cv.adjustLinear(searchStockButton, 640, 130);
		
		TelephonyManager telephonyManager1 = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		// The header image and logo get different sizes depending on whether the device has a
		// phone radio, matching the margin choice made for the range bars.
		if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			// No Telephone Radio Exists On This Phone Device
			cv.adjustRelative(findImage, 640, 120);
			cv.adjustLinear(this.image1, 610, 90);
		} else {
			cv.adjustRelative(findImage, 640, 130);
			cv.adjustLinear(this.image1, 580, 95);
		}
		cv.adjustRelative(menuButton, 64, 61);
		cv.adjustRelative(barImagedepth, 594, 60);
		cv.adjustRelative(barImagetable, 594, 60);
		cv.adjustRelative(barImagePrice, 594, 60);
		cv.adjustLinear(priceSliderLayout, 640, 180);
		
		cv.adjustLinearHeight(cutTitle, 130);
		cv.adjustLinearHeight(depthTitle, 130);
		cv.adjustLinearHeight(tableTitle, 130);
		cv.adjustLinearHeight(fluorescenceTitle, 130);
		cv.adjustLinearHeight(certificationTitle, 130);
		cv.adjustLinearHeight(symTitle, 130);
		cv.adjustLinearHeight(polishTitle, 130);
		cv.adjustLinear(depthSliderLayout, 640, 170);
		cv.adjustLinear(tableSliderLayout, 640, 170);
		cv.adjustRelative(findDiamondButton, 640, 110);
		cv.adjustRelativeb(priceIcon, 100, 90);
		cv.adjustRelativeb(caratIcon, 115, 85);
		cv.adjustRelativeb(colorIcon, 115, 85);
		cv.adjustRelativeb(clarityIcon, 115, 85);
		cv.adjustRelativeb(moreIcon, 90, 25);
		cv.adjustRelativeb(shapeIcon, 98, 90);
	}
	//**********SELECTED SHAPES TO SHOW IN SCREEN*********************************************************

	private void fillShapeDetails() {
	
		// Shapes are added in display order. Each wrapper holds two drawables, a description and a
		// name, which the rows, the info overlay and getShapeValue read back.
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.round_icon1, R.drawable.round_icon2, "The most commonly chosen shape, round diamonds have been researched by gemologists more than any other variation. Renowned for its unrivaled fire and brilliance, this shape boasts excellent light refraction properties. When all else is equal, round cut diamonds are more valuable than alternative shapes.", "Round"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.princess_icon1, R.drawable.princess_icon2, "A square stone with 90-degree corners, the princess shape originated in the United States in 1980. The most desirable princess diamonds are perfectly square in shape, with the more rectangular variations decreasing in value.", "Princess"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.asscher_icon1, R.drawable.asscher_icon2, "Introduced in 1902 by renowned diamond cutter Joseph Asscher, this diamond shape utilizes many of the same cutting techniques as the emerald cut. What sets asscher diamonds apart are their uniquely angled and cropped corners creating a timeless look. ", "Asscher"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.radiant_white, R.drawable.radiant_gray, "Relatively new to the jewelry industry, radiant diamonds were introduced a little more than 20 years ago. This unique shape is a stunning hybrid of a traditional round cut and an elegant emerald cut, resulting in a square, near-square, or rectangular orientation. As the name suggests, radiant diamonds tend to emit a beautiful, memorable glow.", "Radiant"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.cushion_icon1, R.drawable.cushion_icon2, "First introduced to the jewelry market in the early 1800\u00d4\u00f8\u03a9s, the cushion cut diamond is rich with diamond history. Cut into a square or rectangular shape with rounded corners and sides, it's considered by many to be a more vintage version of the round cut diamond. ", "Cushion"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.emerald_white, R.drawable.emerald_gray, "Emerald cut diamonds are usually rectangular in shape. Distinguished by beveled corners and step facets, this type of diamond is more transparent than other shapes, often requiring higher standards of clarity. ", "Emerald"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.marquisewhite, R.drawable.marquisegray, "The marquise cut is rumored to have been specially developed for King Louis XIV of France who wanted a diamond that simulated the smile of Marquise de Pompadour. The elongated Marquise stone has gracefully pointed ends for a dramatically beautiful appeal.", "Marquise"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.ovalwhite, R.drawable.ovalgray, "Cut with the same number of facets as a round diamond, an oval shape emits nearly the same level of brilliance and fire. Due to its elongated shape, the oval cut can appear larger than a round diamond of equal carat (weight).", "Oval"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.pear_white, R.drawable.pear_gray, "Exuding elegance, the pear shape diamond (also referred to as a drop cut or teardrop diamond) is cut to resemble a drop of water with a single point and rounded end. The result is a cross between a round and marquise cut.", "Pear"));
		shapeDetailList.add(new ShapeDetailsWrapper(R.drawable.heartwhite, R.drawable.heartgray, "Living up to its name, the heart cut diamond has become synonymous with love and affection, making it an excellent choice for an anniversary or engagement ring. One of the most demanding diamond cuts to create, a heart shaped stone requires great skill and dexterity from the diamond cutter.", "Heart"));
	}
	
	//****************GATHER INFORMATION*******************************
	private BasicNameValuePair getCaratValue1(String args, TextView t)
	{
		// Splits on whitespace and keeps the first token, so "0.3 ct." gives the carat value 0.3.
		String[] arr = t.getText().toString().split("\\s+");
		BasicNameValuePair pair = new BasicNameValuePair(args, arr[0]);
		
		return pair;
	
	}
	private BasicNameValuePair getPriceValue1(String args, TextView t)
	{
		// Takes the token after the "$ " prefix and strips grouping commas, so "$ 3,000,000" gives
		// 3000000; this depends on the space the price labels are written with.
		String s = t.getText().toString().split("\\s+")[1].replace(",", "");
		BasicNameValuePair pair = new BasicNameValuePair(args, s);
		
		return pair;
	
	}
	
	private BasicNameValuePair getPerValue1(String args, TextView t)
	{
		// Keeps the text before the first percent sign, so "31%" gives 31 and "65.5%" gives 65.5.
		String[] arr = t.getText().toString().split("%");
		BasicNameValuePair pair = new BasicNameValuePair(args, arr[0]);
		
		return pair;
	
	}
	
	/**
	 * Collects the labels of ticked color rows in list order and joins them with commas, with no
	 * trailing comma: ticking D and F gives "D (Colorless),F (Colorless)". With nothing ticked it
	 * returns an empty string, which is still sent.
	 */
	private String getColorValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<colorArrayList.size();i++){
			if(colorArrayList.get(i).isSelected){
				shapeSelection.add(colorArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	
	/**
	 * Same join over the ticked clarity labels, for example "VS1 (Very Slightly),VS2 (Very
	 * Slightly)".
	 */
	private String getClarityValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<clarityArrayList.size();i++){
			if(clarityArrayList.get(i).isSelected){
				shapeSelection.add(clarityArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	
	/**
	 * Same join over the ticked fluorescence labels, for example "None,Faint".
	 */
	private String getflorenceValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<flourenceArrayList.size();i++){
			if(flourenceArrayList.get(i).isSelected){ 
				shapeSelection.add(flourenceArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	/**
	 * Same join over the ticked certification labels, for example "GIA,IGI".
	 */
	private String getcertificationValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<certificationArrayList.size();i++){
			if(certificationArrayList.get(i).isSelected){
				shapeSelection.add(certificationArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	private String getpolishValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<polishArrayList.size();i++){
			if(polishArrayList.get(i).isSelected){
				
				// Splits the combined row into two values, so ticking it together with Good gives
				// "Ideal,Excellent,Good".
				if(polishArrayList.get(i).colorName.equalsIgnoreCase("Ideal/Excellent")){
					shapeSelection.add("Ideal");
					shapeSelection.add("Excellent");
				}
				else
					shapeSelection.add(polishArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	
	/**
	 * Same join over the names of the ticked shapes in shapeDetailList.
	 */
	private String getShapeValue(){
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<shapeDetailList.size();i++){
			if(shapeDetailList.get(i).isSelect()){
				shapeSelection.add(shapeDetailList.get(i).getName());
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	
	
	/**
	 * Returns the ticked carat labels joined with commas. gatherInformation uses only its side
	 * effect: the min and max carat labels are rewritten from the first and last ticked rows.
	 */
	private String getCaratValue(){
		ArrayList<String> caratSelection = new ArrayList<String>();
		String carat = "";
		
		for(int i=0;i<caratDetailList.size();i++){
			if(caratDetailList.get(i).isSelect()){
				caratSelection.add(caratDetailList.get(i).getName());
			}
		}
		
		/** 1st index and the last index for getting carat values**/
		System.out.println("carat select"+caratSelection.toString());
		
		// With no row ticked, the labels keep their previous text; checkCaratChange is then false
		// and they are not sent.
		if(caratSelection.size() > 0)
		{
			// The rows are in ascending order, so the first ticked row gives the lower bound and
			// the last the upper. Unticked rows in between still fall inside the range: ticking
			// 0.30-0.49 and 1.50-1.99 yields 0.3 to 1.99.
			String first = caratSelection.get(0);
			String last = caratSelection.get(caratSelection.size()-1);
			System.out.println("FIRST RANGE ="+first);
			System.out.println("LAST RANGE ="+last);
			// The first four characters of a label are its lower bound, so "0.30 ct. - 0.49 ct."
			// gives 0.3.
			double min = Double.parseDouble(first.substring(0, 4));
			System.out.println("MINNN ="+min);
			double max = 0;
			/**
			 * String value for bigger no.
			 */
			if(last.equalsIgnoreCase("2.50 ct. - 10.00 ct."))
			{
				// This 20-character label has a five-character upper bound, "10.00", at characters
				// 11 to 16.
				max = Double.parseDouble(last.substring(last.length()-9, last.length()-4));
			}
			else
			{
				// The other labels are 19 characters long, with a four-character upper bound at
				// characters 11 to 15, such as "0.49".
				max = Double.parseDouble(last.substring(last.length()-8, last.length()-4));
			}
			
			System.out.println("MAXXX ="+max);
			// Concatenating a double drops trailing zeros, so 0.30 is written as "0.3 ct." and
			// 10.00 as "10.0 ct."; getCaratValue1 then sends the number before the space.
			minimumValueCarat.setText(min+" ct.");
			maximumValueCarat.setText(max+" ct.");
		}
	
		for(int i=0;i<caratSelection.size();i++){
			if(i<caratSelection.size()-1)
				carat+=caratSelection.get(i)+",";
			else if(i==caratSelection.size()-1){
				carat+=caratSelection.get(i);
			}
		}
		return carat;
	}
	
	
	
	/**
	 * Same Ideal/Excellent expansion as getpolishValue, over the symmetry rows.
	 */
	private String getSymValue(){ 
		ArrayList<String> shapeSelection = new ArrayList<String>();
		String shape = "";
		
		for(int i=0;i<symetryArrayList.size();i++){
			if(symetryArrayList.get(i).isSelected){
				if(symetryArrayList.get(i).colorName.equalsIgnoreCase("Ideal/Excellent")){//Ideal/Excellent
					shapeSelection.add("Ideal");
					shapeSelection.add("Excellent");
				}
				else
					shapeSelection.add(symetryArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<shapeSelection.size();i++){
			if(i<shapeSelection.size()-1){
				shape+=shapeSelection.get(i)+",";
			}else if(i==shapeSelection.size()-1){
				shape+=shapeSelection.get(i);
			}
		}
		return shape;
	}
	
	/**
	 * Same join and Ideal/Excellent check, over the cut rows; any other ticked cut label is sent
	 * as it reads.
	 */
	private String getCutValue(){
		ArrayList<String> cutSelection = new ArrayList<String>();
		String cut = "";
		
		for(int i=0;i<cutArrayList.size();i++){
			if(cutArrayList.get(i).isSelected){
				if(cutArrayList.get(i).colorName.equalsIgnoreCase("Ideal/Excellent"))
				{
					cutSelection.add("Ideal");
					cutSelection.add("Excellent");
				}
				else
					cutSelection.add(cutArrayList.get(i).colorName);
			}
		}
	
		for(int i=0;i<cutSelection.size();i++){
			if(i<cutSelection.size()-1){
				cut+=cutSelection.get(i)+",";
			}else if(i==cutSelection.size()-1){
				cut+=cutSelection.get(i);
			}
		}
		return cut;
	}
	
	
	// back navigation is disabled on this screen
	@Override 
	public void onBackPressed() {
		
	}	
	
	/**
	 * Builds the request in a fixed order: selection strings, then the optional carat and price
	 * pairs, then table and depth percentages and the fixed sort, offset and limit values. It then
	 * starts the WebTask if a network is connected.
	 */
	private void gatherInformation() {
		
		// Only the label changes here. When the price was never dragged or toggled, price1 and
		// price2 are not added to the request below.
		if(!checkPriceChange){
			maximumValuePrice.setText("$ 3,000,000");
		}
		// Must run before the carat pairs are read below, because it rewrites the min and max
		// carat labels they are parsed from; its return value is discarded.
		getCaratValue();
		// A new list on each search, so pairs from an earlier search do not carry over; the static
		// field then holds this search's pairs.
		list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("shape", getShapeValue()));
		
		list.add(new BasicNameValuePair("cut",getCutValue()));
		list.add(new BasicNameValuePair("color", getColorValue()));
		list.add(new BasicNameValuePair("clarity", getClarityValue()));
		list.add(new BasicNameValuePair("fluorescence", getflorenceValue()));
		list.add(new BasicNameValuePair("cert", getcertificationValue()));
		list.add(new BasicNameValuePair("polish", getpolishValue()));
		list.add(new BasicNameValuePair("symmetry", getSymValue()));
		// Sends the stock number as typed, empty when the field is blank.
		list.add(new BasicNameValuePair("stockno", searchStockValue.getText().toString()));
		
	
		
		
		// For example, ticked rows 1.00-1.19 and 1.20-1.49 send carat1 1.0 and carat2 1.49.
		if(checkCaratChange){
		list.add(getCaratValue1("carat1", minimumValueCarat));
		list.add(getCaratValue1("carat2", maximumValueCarat));
		}
		// For example, after one toggle tap with no drag, price1 is 10000 and price2 is 3000000.
		if(checkPriceChange){
			list.add(getPriceValue1("price1", minimumValuePrice));
			list.add(getPriceValue1("price2", maximumValuePrice));
		}
		// Table and depth are always sent from their labels, whether or not the bars were moved;
		// untouched they carry the full spans 38 to 91 and 31 to 94.8.
		list.add(getPerValue1("table1", minimumValuetable));
		list.add(getPerValue1("table2", maximumValuetable));
		list.add(getPerValue1("depth1", minimumValuedepth));
		list.add(getPerValue1("depth2", maximumValuedepth));
		list.add(getPerValue1("depth2", maximumValuedepth));
		// Asks for results sorted in ascending order by the sprice parameter.
		list.add(new BasicNameValuePair("sort", "ASC"));
		list.add(new BasicNameValuePair("sort_param", "sprice"));
		list.add(new BasicNameValuePair("offset", ""+offsetValue));
		list.add(new BasicNameValuePair("limit", ""+maxLimit));
		
		// WebTask receives this activity as the callback along with the request list; without a
		// connected network only a toast is shown and nothing is sent.
		if(isNetworkAvailable(this)){
	  			  new WebTask(this, list, context).execute();
         }
        else{
               Toast.makeText(context, "Network is not Available...", Toast.LENGTH_LONG).show();
        }
		
	}


}

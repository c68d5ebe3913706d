/*
 * Shows diamond search results in a pull-to-refresh list, with a sort panel, a slide-in menu and a
 * help panel layered over it. The rows come from the shared search result list in AppDelegate.
 * Four parity counters record which sort option is ticked. listSortLowToHigh rewrites the last
 * four request pairs in SearchActivity.list and starts a WebTask with this activity as its
 * callback. onCompleteTask then builds a fresh adapter over the same shared list. onCreate must
 * run init first, because both the view setup and the adapter read appDelegate and context.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.webservices.DiamondWrapper;
import com.quavovik.webservices.WebTask;
import com.quavovik.webservices.WebTaskCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;

import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is the click listener for the menu, help and navigation views. It is also the
 * WebTaskCallback that receives the reply to a re-sorted search.
 */
public class SearchResultsActivity extends Activity implements
		OnClickListener, WebTaskCallback {
	/**
	 * The pull-up gesture on this list re-sends the current sort with a larger limit, and the list
	 * is hidden while either panel is open.
	 */
	private PullToRefreshListView diamondListview;
	AppDelegate appDelegate;
	CommonViewUtility cv;
	RelativeLayout topbar, topbar1, menuLayout1, menuLayout2, helpLayout,
			menuLayout;
	RelativeLayout diamondbtn, search_by_stock_btn, custom_diamond_rings_btn,
			educationbtn, videobtn, contactusbtn, aboutusbtn, servicesbtn;
	ImageView call_btn, detailButton, image1;
	ImageView menuButton;
	RelativeLayout caratlowtohight, carathighttolow, pricelowtohight,
			pricehighttolow, sortButton;
	ImageView findDiamondButton;
	LinearLayout menuOptionsLayout1, menuOptionsLayout2;
	Typeface font, font1;
	ImageView checkBoxPriceLowToHigh, checkBoxPriceHighToLow,
			checkBoxCaratLowToHigh, checkBoxCaratHighToLow;
	Context context;
	// An even count marks the sort option as selected; -1 means deselected.
	int countPriceLowToHigh = 0;
	/**
	 * These start at -1 while price ascending starts at 0. So the screen opens with price
	 * ascending ticked, which matches the checkbox set in getUIComponents.
	 */
	int countPriceHighToLow = -1;
	int countCaratLowToHigh = -1;
	int countCaratHighToLow = -1;

	/**
	 * Must run before getUIComponents, which reads appDelegate's result list, and before
	 * DiamondAdapter is built, since its constructor passes context and appDelegate's list.
	 */
	private void init() {
		context = this;
		cv = CommonViewUtility.getInstance();
		appDelegate = AppDelegate.getInstance();
	}

	private void adjustUIComponents() {
		cv.adjustRelative(logo, 242, 40);
		cv.adjustRelative(menuButton, 64, 61);
		cv.adjustRelative(topbar, 640, 80);

		cv.adjustLinear(diamondbtn, 640, 80);
		cv.adjustLinear(search_by_stock_btn, 640, 80);
		cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
		cv.adjustLinear(educationbtn, 640, 80);
		cv.adjustLinear(videobtn, 640, 80);
		cv.adjustLinear(servicesbtn, 640, 80);
		cv.adjustLinear(aboutusbtn, 640, 80);
		cv.adjustLinear(contactusbtn, 640, 80);

		// The size pair given for image1 depends on whether the device reports a phone radio:
		// PHONE_TYPE_NONE picks the first pair and any other type the second.
		TelephonyManager telephonyManager1 = ((TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE));

		if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			cv.adjustLinear(image1, 610, 90);

		} else {
			cv.adjustLinear(image1, 580, 100);
		}

	}

	@Override
	protected void onDestroy() {
		// Hands the root view to AppDelegate before super.onDestroy, while the layout is still
		// attached. System.gc afterwards is only a request to the runtime.
		AppDelegate.unbindDrawables(findViewById(R.id.rootview));
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: init sets context and appDelegate, getUIComponents sets the content
		// view and finds the views, and the two later calls use those views.
		init();
		getUIComponents();
		adjustUIComponents();

		setonclicklistener();
	}

	/**
	 * The activity is registered here for the sort rows and findDiamondButton too. A view keeps
	 * only its last click listener, though, so the anonymous listeners set further down replace
	 * it, and taps on those five views never reach this class's onClick.
	 */
	private void setonclicklistener() {
		helpcross.setOnClickListener(this);
		cross.setOnClickListener(this);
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
		pricelowtohight.setOnClickListener(this);
		pricehighttolow.setOnClickListener(this);
		caratlowtohight.setOnClickListener(this);
		carathighttolow.setOnClickListener(this);
		findDiamondButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		call_btn .setOnClickListener(this);
		findViewById(R.id.emailShare).setOnClickListener(this);
		// Each tap resets the other three counters to -1 and steps this one. Starting from 0, the
		// first tap gives 1, which is odd and unticked. The next tap gives 2, which is even and
		// ticked. A tap after another option was chosen goes from -1 to 0, which is ticked.
		pricelowtohight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				countPriceHighToLow = -1;
				countCaratLowToHigh = -1;
				countCaratHighToLow = -1;
				countPriceLowToHigh++;
				// Clears the three other checkboxes so only this row can look ticked. The parity
				// test below then decides this row's own icon.
				checkBoxPriceHighToLow
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratHighToLow
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxPriceLowToHigh
						.setBackgroundResource(R.drawable.check_icon_new);
				if (countPriceLowToHigh % 2 == 0) {
					checkBoxPriceLowToHigh
							.setBackgroundResource(R.drawable.check_icon_new);
				} else {
					checkBoxPriceLowToHigh
							.setBackgroundResource(R.drawable.check_box1);
				}

			}
		});

		// Same toggle as price ascending, but for price descending: the other counters are reset
		// and this counter's parity sets its checkbox.
		pricehighttolow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				countPriceLowToHigh = -1;
				countCaratLowToHigh = -1;
				countCaratHighToLow = -1;
				countPriceHighToLow++;
				System.out.println("COUNT  =" + countPriceHighToLow);
				checkBoxPriceLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratHighToLow
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxPriceHighToLow
						.setBackgroundResource(R.drawable.check_icon_new);
				if (countPriceHighToLow % 2 == 0) {
					System.out.println("IF");
					checkBoxPriceHighToLow
							.setBackgroundResource(R.drawable.check_icon_new);
				} else {
					System.out.println("ELSE");
					checkBoxPriceHighToLow
							.setBackgroundResource(R.drawable.check_box1);
				}

			}
		});

		// Same toggle for carat ascending. The sort itself runs only when findDiamondButton is
		// tapped or the list is pulled up.
		caratlowtohight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("CARAT LOW TO HIGHT CLICK");
				countPriceLowToHigh = -1;
				countPriceHighToLow = -1;
				countCaratHighToLow = -1;
				countCaratLowToHigh++;
				System.out.println("COUNT  =" + countCaratLowToHigh);
				checkBoxPriceLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratHighToLow
						.setBackgroundResource(R.drawable.check_box1);

				checkBoxPriceHighToLow
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratLowToHigh
						.setBackgroundResource(R.drawable.check_icon_new);
				if (countCaratLowToHigh % 2 == 0) {
					System.out.println("IF");
					checkBoxCaratLowToHigh
							.setBackgroundResource(R.drawable.check_icon_new);
				} else {
					System.out.println("ELSE");
					checkBoxCaratLowToHigh
							.setBackgroundResource(R.drawable.check_box1);
				}
			}
		});
		// Same toggle for carat descending, the second branch tried in listSortLowToHigh.
		carathighttolow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("CARAT HIGHT TO LOW CLICK");
				countPriceLowToHigh = -1;
				countPriceHighToLow = -1;
				countCaratLowToHigh = -1;
				countCaratHighToLow++;
				System.out.println("COUNT  =" + countCaratHighToLow);
				checkBoxPriceLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxPriceHighToLow
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratLowToHigh
						.setBackgroundResource(R.drawable.check_box1);
				checkBoxCaratHighToLow
						.setBackgroundResource(R.drawable.check_icon_new);
				if (countCaratHighToLow % 2 == 0) {
					System.out.println("IF");
					checkBoxCaratHighToLow
							.setBackgroundResource(R.drawable.check_icon_new);
				} else {
					System.out.println("ELSE");
					checkBoxCaratHighToLow
							.setBackgroundResource(R.drawable.check_box1);
				}
			}
		});

		// Closes the sort panel and re-runs the search with mode 1, so the limit stays at the
		// number of results already held.
		findDiamondButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamondListview.setVisibility(View.VISIBLE);
				menuLayout2.setVisibility(View.GONE);

				listSortLowToHigh(1);

			}
		});
		backbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back is wired to this view only, since onBackPressed ignores the system key.
				finish();
			}
		});
		// Opens the sort panel in place of the list; the counters keep their current values, so
		// the ticks shown match the last taps.
		sortButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menuLayout2.setVisibility(View.VISIBLE);
				diamondListview.setVisibility(View.INVISIBLE);
				// Back and menu stay disabled while the sort panel is open. Running the sort or
				// the cross re-enables both.
				backbut.setEnabled(false);
				menuButton.setEnabled(false);
			}
		});
	}

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A null
	 * manager, a null array or no connected entry gives false.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			if (netInfo != null) {

				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}

		return false;
	}

	ImageView cross, crossimg, refineSearchBut;
	RelativeLayout backbut;
	TextView backbut2;
	ImageView Img_search_home, imghome, logo;

	ImageView helpcross;

	ImageView emailshareImage;


	private void getUIComponents() {
		// The content view must be set before any findViewById below, or each lookup returns null.
		setContentView(R.layout.search_results_screen);
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);

		diamondListview = (PullToRefreshListView) findViewById(R.id.diamondListview);

		// The list starts hidden when there are no results.
		if (appDelegate.getSearchResultList().size() < 1) {
			diamondListview.setVisibility(View.GONE);

		}
		// A pull at the bottom of the list calls listSortLowToHigh(0), which asks for 30 more rows
		// than are held now.
		diamondListview.setMode(Mode.PULL_UP_TO_REFRESH);
		diamondListview.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				listSortLowToHigh(0);
			}
		});

		logo = (ImageView) findViewById(R.id.logo);

		backbut = (RelativeLayout) findViewById(R.id.backbut);
		refineSearchBut = (ImageView) findViewById(R.id.refineSearchBut);

		menuButton = (ImageView) findViewById(R.id.menuButton);
		sortButton = (RelativeLayout) findViewById(R.id.sortButton);
		topbar = (RelativeLayout) findViewById(R.id.topbar);

		menuOptionsLayout2 = (LinearLayout) findViewById(R.id.menuOptionsLayout2);
		menuLayout2 = (RelativeLayout) findViewById(R.id.menuLayout2);

		menuButton = (ImageView) findViewById(R.id.menuButton);
		crossimg = (ImageView) findViewById(R.id.startcross);
		image1 = (ImageView) findViewById(R.id.logoImage1);
		cross = (ImageView) findViewById(R.id.cross);

		helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
		helpcross = (ImageView) findViewById(R.id.helpcross);
		call_btn = (ImageView) findViewById(R.id.callbtn);
		checkBoxPriceLowToHigh = (ImageView) findViewById(R.id.low1hightchk);
		checkBoxPriceHighToLow = (ImageView) findViewById(R.id.hight1lowchk);
		checkBoxCaratLowToHigh = (ImageView) findViewById(R.id.low2hightchk);
		checkBoxCaratHighToLow = (ImageView) findViewById(R.id.hight2lowchk);
		findDiamondButton = (ImageView) findViewById(R.id.findDiamondButton);
		// Matches countPriceLowToHigh starting at 0, so the panel first shows price ascending as
		// selected.
		checkBoxPriceLowToHigh
				.setBackgroundResource(R.drawable.check_icon_new);
		diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
		search_by_stock_btn = (RelativeLayout) findViewById(R.id.search_by_stock_btn);
		custom_diamond_rings_btn = (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);
		educationbtn = (RelativeLayout) findViewById(R.id.educationbtn);
		videobtn = (RelativeLayout) findViewById(R.id.videobtn);
		servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
		aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
		contactusbtn = (RelativeLayout) findViewById(R.id.contactusbtn);
		pricelowtohight = (RelativeLayout) findViewById(R.id.lowtohight);
		pricehighttolow = (RelativeLayout) findViewById(R.id.highttolow);
		caratlowtohight = (RelativeLayout) findViewById(R.id.lowtohight1);
		carathighttolow = (RelativeLayout) findViewById(R.id.highttolow1);
		// Both fonts load from the app's assets folder. The semibold one is used for headings and
		// menu labels, the regular one for the back and sort labels.
		font1 = Typeface.createFromAsset(getAssets(), "Titillium-Semibold.otf");
		font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");
		TextView backbut2 = (TextView) findViewById(R.id.backbut2);
		backbut2.setTypeface(font);

		TextView sortButton1 = (TextView) findViewById(R.id.sortButton1);
		sortButton1.setTypeface(font);

		TextView diamond_search1 = (TextView) findViewById(R.id.diamond_search1);
		diamond_search1.setTypeface(font1);
		TextView diamond_education1 = (TextView) findViewById(R.id.diamond_education1);
		diamond_education1.setTypeface(font1);
		TextView diamond_lowtohight = (TextView) findViewById(R.id.diamond_lowtohight);
		diamond_lowtohight.setTypeface(font1);
		TextView diamond_highttolow = (TextView) findViewById(R.id.diamond_highttolow);
		diamond_highttolow.setTypeface(font1);
		TextView diamond_carat = (TextView) findViewById(R.id.diamond_carat);
		diamond_carat.setTypeface(font1);

		TextView diamond_low2hight = (TextView) findViewById(R.id.diamond_low2hight);
		diamond_low2hight.setTypeface(font1);
		TextView diamond_hight2low = (TextView) findViewById(R.id.diamond_hight2low);
		diamond_hight2low.setTypeface(font1);

		TextView diamond_search = (TextView) findViewById(R.id.diamond_search);
		diamond_search.setTypeface(font1);
		TextView diamond_education = (TextView) findViewById(R.id.diamond_education);
		diamond_education.setTypeface(font1);
		TextView diamond_video = (TextView) findViewById(R.id.diamond_video);
		diamond_video.setTypeface(font1);

		TextView diamond_services = (TextView) findViewById(R.id.diamond_services);
		diamond_services.setTypeface(font1);
		TextView diamond_aboutus = (TextView) findViewById(R.id.diamond_aboutus);
		diamond_aboutus.setTypeface(font1);
		TextView diamond_contactus = (TextView) findViewById(R.id.diamond_contactus);
		diamond_contactus.setTypeface(font1);

		// The adapter is built last, after appDelegate and context exist, and reads the shared
		// result list directly.
		da = new DiamondAdapter();
		diamondListview.setAdapter(da);

	}

	/**
	 * Replaced by a new adapter each time a search reply arrives.
	 */
	private DiamondAdapter da;

	// Re-runs the search with the selected sort order; a pull-up refresh (0)
	// asks for 30 more results than are currently shown.
	private void listSortLowToHigh(int checkRefreshOrFind) {
		// Re-enables the list, back and menu buttons that opening the sort panel disabled.
		diamondListview.setEnabled(true);
		// These run even when no request is sent, so the screen never stays locked after the sort
		// panel is closed this way.
		backbut.setEnabled(true);
		menuButton.setEnabled(true);

		// Re-ticks the chosen carat row. Since at most one counter is even, the else branch runs
		// only when carat descending is the even one.
		if (countCaratLowToHigh % 2 == 0 || countCaratHighToLow % 2 == 0) {
			System.out.println("CARART SELECTED");
			if (countCaratLowToHigh % 2 == 0) {
				checkBoxCaratLowToHigh
						.setBackgroundResource(R.drawable.check_icon_new);
			} else {
				checkBoxCaratHighToLow
						.setBackgroundResource(R.drawable.check_icon_new);
			}
		}

		// Same re-tick for the price rows. With price descending even, price ascending is -1, so
		// the else branch ticks the descending box.
		if (countPriceLowToHigh % 2 == 0 || countPriceHighToLow % 2 == 0) {
			System.out.println("PRICE SELECTED");
			if (countPriceLowToHigh % 2 == 0) {
				checkBoxPriceLowToHigh
						.setBackgroundResource(R.drawable.check_icon_new);
			} else {
				checkBoxPriceHighToLow
						.setBackgroundResource(R.drawable.check_icon_new);
			}
		}
		// The branches are checked in this order: carat ascending, carat descending, price
		// ascending, price descending. Each option tap resets the other three counters to -1, so
		// at most one counter is even. In Java -1 % 2 is -1, so a reset counter never counts as
		// selected. If every counter is odd, no request is sent and no toast appears. When nothing
		// is sent, a pull-up's refresh indicator is ended here.
		if (countCaratLowToHigh % 2 == 0) {
			if (isNetworkAvailable(this)) {
				// These four calls drop the last four pairs. For a list of 10, the first call
				// removes index 6 and leaves 9. Each later call then removes index 6 again, which
				// was once index 7, 8 and 9. The list must end with the four pairs added below, or
				// other search parameters are lost.
				SearchActivity.list.remove(SearchActivity.list.size() - 4);
				SearchActivity.list.remove(SearchActivity.list.size() - 3);
				SearchActivity.list.remove(SearchActivity.list.size() - 2);
				SearchActivity.list.remove(SearchActivity.list.size() - 1);
				// With 45 results held, a pull-up sends limit 75 and a find sends limit 45. Offset
				// is always 0, so the whole list is fetched again from the start in the new order.
				if (checkRefreshOrFind == 0) {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size() + 30)));
				} else {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size())));
				}
				SearchActivity.list.add(new BasicNameValuePair("offset", "0"));
				SearchActivity.list.add(new BasicNameValuePair("sort_param",
						"carat"));
				SearchActivity.list.add(new BasicNameValuePair("sort", "ASC"));

				// This activity is passed to the task as its WebTaskCallback, and onCompleteTask
				// below handles the reply.
				new WebTask(SearchResultsActivity.this, SearchActivity.list,
						context).execute();
			} else {
				// Without a network, nothing is changed in the list of request pairs, and the pull
				// indicator is stopped so the list does not stay in its refreshing state.
				Toast.makeText(context, "Network is not Available...",
						Toast.LENGTH_LONG).show();
				diamondListview.onRefreshComplete();
			}
		} else if (countCaratHighToLow % 2 == 0) {
			if (isNetworkAvailable(this)) {
				SearchActivity.list.remove(SearchActivity.list.size() - 4);
				SearchActivity.list.remove(SearchActivity.list.size() - 3);
				SearchActivity.list.remove(SearchActivity.list.size() - 2);
				SearchActivity.list.remove(SearchActivity.list.size() - 1);
				if (checkRefreshOrFind == 0) {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size() + 30)));
				} else {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size())));
				}
				SearchActivity.list.add(new BasicNameValuePair("offset", "0"));
				SearchActivity.list.add(new BasicNameValuePair("sort_param",
						"carat"));
				SearchActivity.list.add(new BasicNameValuePair("sort", "DESC"));

				new WebTask(SearchResultsActivity.this, SearchActivity.list,
						context).execute();
			} else {
				Toast.makeText(context, "Network is not Available...",
						Toast.LENGTH_LONG).show();
				diamondListview.onRefreshComplete();
			}
		} else if (countPriceLowToHigh % 2 == 0) {
			if (isNetworkAvailable(this)) {
				SearchActivity.list.remove(SearchActivity.list.size() - 4);
				SearchActivity.list.remove(SearchActivity.list.size() - 3);
				SearchActivity.list.remove(SearchActivity.list.size() - 2);
				SearchActivity.list.remove(SearchActivity.list.size() - 1);
				if (checkRefreshOrFind == 0) {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size() + 30)));
				} else {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size())));
				}
				SearchActivity.list.add(new BasicNameValuePair("offset", "0"));
				SearchActivity.list.add(new BasicNameValuePair("sort_param",
						"sprice"));
				SearchActivity.list.add(new BasicNameValuePair("sort", "ASC"));

				new WebTask(SearchResultsActivity.this, SearchActivity.list,
						context).execute();
			} else {
				Toast.makeText(context, "Network is not Available...",
						Toast.LENGTH_LONG).show();
				diamondListview.onRefreshComplete();
			}

		} else if (countPriceHighToLow % 2 == 0) {
			if (isNetworkAvailable(this)) {
				SearchActivity.list.remove(SearchActivity.list.size() - 4);
				SearchActivity.list.remove(SearchActivity.list.size() - 3);
				SearchActivity.list.remove(SearchActivity.list.size() - 2);
				SearchActivity.list.remove(SearchActivity.list.size() - 1);
				if (checkRefreshOrFind == 0) {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size() + 30)));
				} else {
					SearchActivity.list.add(new BasicNameValuePair("limit", ""
							+ String.valueOf(appDelegate.getSearchResultList()
									.size())));
				}
				SearchActivity.list.add(new BasicNameValuePair("offset", "0"));
				SearchActivity.list.add(new BasicNameValuePair("sort_param",
						"sprice"));
				SearchActivity.list.add(new BasicNameValuePair("sort", "DESC"));

				new WebTask(SearchResultsActivity.this, SearchActivity.list,
						context).execute();
			} else {
				Toast.makeText(context, "Network is not Available...",
						Toast.LENGTH_LONG).show();
				diamondListview.onRefreshComplete();
			}

		} else {
			diamondListview.onRefreshComplete();
		}

	}

	/**
	 * Overrides getCount and getItem to read the shared result list on every call, instead of
	 * using the copy held by the array adapter.
	 */
	class DiamondAdapter extends ArrayAdapter<DiamondWrapper> {
		/**
		 * Stays null until an empty list is first seen. A new adapter starts with null again, so
		 * each empty reply can show one dialog.
		 */
		AlertDialog noResultDialog;

		public DiamondAdapter() {
			super(context, R.layout.row_diamond_result, appDelegate
					.getSearchResultList());
		}

		@Override
		public int getCount() {

			System.out.println("DIMOND LIST ="
					+ appDelegate.getSearchResultList().size());

			// An empty result list opens a dialog whose OK button closes this screen. getCount can
			// be called many times by the list, so the dialog is made only once.
			if (appDelegate.getSearchResultList().size() == 0 && noResultDialog == null) {
				System.out.println("ON COMPLETE DIALOG");
				AlertDialog alertDialog = noResultDialog = new AlertDialog.Builder(context)
						.create();

				alertDialog.setMessage("No result found");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Closing the dialog ends this screen, since there are no rows to show.
						SearchResultsActivity.this.finish();
					}
				});
				alertDialog.show();

			}
			return appDelegate.getSearchResultList().size();
		}

		@Override
		public DiamondWrapper getItem(int position) {
			// An index past the end of the shared list throws, so position must stay below
			// getCount.
			return appDelegate.getSearchResultList().get(position);
		}

		/**
		 * Reuses convertView when the list offers one and inflates the row layout only when it is
		 * null. Every field is then set again, so a reused row shows nothing from its last item.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			font = Typeface.createFromAsset(getAssets(),
					"Titillium-Regular.otf");
			font1 = Typeface.createFromAsset(getAssets(),
					"Titillium-Semibold.otf");
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.row_diamond_result, parent,
						false);
			}
			ImageView caratImage = (ImageView) row
					.findViewById(R.id.caratImage);
			ImageView colorImage = (ImageView) row
					.findViewById(R.id.colorImage);
			ImageView clarityImage = (ImageView) row
					.findViewById(R.id.clarityImage);
			ImageView cutImage = (ImageView) row.findViewById(R.id.cutImage);
			ImageView reportImage = (ImageView) row
					.findViewById(R.id.reportImage);
			ImageView diamondImage = (ImageView) row
					.findViewById(R.id.diamondImage);

			ImageView detailButton = (ImageView) row
					.findViewById(R.id.detailButton);


			TextView pricelayout = (TextView) row
					.findViewById(R.id.pricelayout);

			TextView stockNumber = (TextView) row.findViewById(R.id.stockNumber);
			TextView caratValue = (TextView) row.findViewById(R.id.caratValue);
			TextView colorValue = (TextView) row.findViewById(R.id.colorValue);
			TextView clarityValue = (TextView) row
					.findViewById(R.id.clarityValue);
			TextView cutValue = (TextView) row.findViewById(R.id.cutValue);
			TextView reportValue = (TextView) row
					.findViewById(R.id.reportValue);
			TextView shapeText = (TextView) row.findViewById(R.id.shapeText);
			shapeText.setTypeface(font);
			TextView stockNumberImage = (TextView) row
					.findViewById(R.id.stockNumberImage);
			stockNumberImage.setTypeface(font);
			TextView caratText = (TextView) row.findViewById(R.id.caratText);
			caratText.setTypeface(font);
			TextView colorText = (TextView) row.findViewById(R.id.colorText);
			colorText.setTypeface(font);
			TextView clarityText = (TextView) row
					.findViewById(R.id.clarityText);
			clarityText.setTypeface(font);
			TextView cutText = (TextView) row.findViewById(R.id.cutText);
			cutText.setTypeface(font);
			TextView reportText = (TextView) row.findViewById(R.id.reportText);
			reportText.setTypeface(font);

			
			cv.adjustRelative(caratImage, 197, 27);
			cv.adjustRelative(colorImage, 197, 27);
			cv.adjustRelative(clarityImage, 197, 27);
			cv.adjustRelative(cutImage, 197, 27);
			cv.adjustRelative(reportImage, 197, 27);

			cv.adjustRelative(detailButton, 245, 66);
			
			cv.adjustRelative(pricelayout, 245, 66);

			// The current item is kept in the activity field wrapper, so after a render it refers
			// to the most recently drawn row.
			wrapper = getItem(position);
			System.out.println("NEW ID = " + wrapper.id);

			stockNumber.setTypeface(font1);
			stockNumber.setTextSize(18);
			caratValue.setTypeface(font1);
			caratValue.setTextSize(18);
			colorValue.setTypeface(font1);
			colorValue.setTextSize(18);
			clarityValue.setTypeface(font1);
			clarityValue.setTextSize(18);
			cutValue.setTypeface(font1);
			cutValue.setTextSize(18);
			reportValue.setTypeface(font1);
			reportValue.setTextSize(18);

			stockNumber.setText(wrapper.id);
			// Parses carat as a double and keeps two decimals, so "1.5" shows as "1.50 ct.". A
			// value that does not parse throws NumberFormatException, and the decimal mark follows
			// the default locale.
			caratValue.setText(String.format("%.2f", Double.parseDouble(wrapper.carat)) + " ct.");
			


			colorValue.setText(wrapper.color);
			clarityValue.setText(wrapper.clarity);
			cutValue.setText(wrapper.cut);
			reportValue.setText(wrapper.cert);
			shapeText.setText(wrapper.shape);

			pricelayout.setTypeface(font1);
			pricelayout.setTextSize(20);

			System.out.println("wrapper.sprice ====" + wrapper.sprice);
			if (wrapper.sprice != null) {

				// Rounds to whole units with thousands grouping. "1234567.6" shows as
				// "$1,234,568". A null price clears what a reused row showed.
				pricelayout.setText("$"
						+ new DecimalFormat("#,###,###").format(Double
								.parseDouble(wrapper.sprice)));
			} else {
				pricelayout.setText("");
			}
			// The diamond picture comes from the item's own resource id, set as the background of
			// the image view.
			diamondImage.setBackgroundResource(wrapper.getResourceId());

			// The row position is stored on the button so the listener can look the item up when
			// tapped, even after the row view is reused.
			detailButton.setTag(position);
			detailButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out
							.println("MENU LAYOUT VISIBILITY ="
									+ menuLayout
											.getVisibility());
					// Details open only while the menu overlay is hidden.
					if (menuLayout.getVisibility() == View.VISIBLE) {

					} else {

						// The item is handed over through DiamondDetailActivity's static wrapper
						// field, and the position also goes in the intent.
						int arg2 = (Integer) v.getTag();
						DiamondDetailActivity.wrapper = appDelegate
								.getSearchResultList().get(arg2);
						Intent i = new Intent(context,
								DiamondDetailActivity.class);
						i.putExtra("POSITION", arg2);
						startActivity(i);
					}
				}
			});

			return row;
		}
	}

	/**
	 * Written by getView for each row it draws; it is not the item the user tapped.
	 */
	public DiamondWrapper wrapper;

	@Override
	public void onBackPressed() {
		// The system back key does nothing here. The screen is left through backbut, the no-result
		// dialog or the menu links.
		return;

	}

	/**
	 * Every click through this method attaches fresh listeners to the call and email views before
	 * handling the view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		call_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Devices with no phone radio get a toast instead of the dialer.
				TelephonyManager telephonyManager1 = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

				if (telephonyManager1.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {

					Toast.makeText(context, "This Device is not supported",
							Toast.LENGTH_LONG).show();
				} else {
					String url = "tel:555-555-0100";
					// ACTION_DIAL opens the dialer with the number filled in. It does not place
					// the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse(url));
					startActivity(intent);
				}

			}
		});
		
		emailshareImage=(ImageView) findViewById(R.id.emailShare);
		emailshareImage.setOnClickListener(
				new OnClickListener() {
					@Override
										public void onClick(View v) {
										    // The rfc822 type limits the chooser to mail apps.
										    // NEW_TASK starts the mail app in its own task.
										    Intent i5 = new Intent();
										    i5.setAction(android.content.Intent.ACTION_SEND);
										    i5.setType("message/rfc822");
										    i5.putExtra(android.content.Intent.EXTRA_SUBJECT, "Example Jewelers Diamonds");
										    i5.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n======================\nFound this diamond on the \nDiamond Finder app from jeweler.example \nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond \n");
										    i5.putExtra(android.content.Intent.EXTRA_CC, new String[]{"social@jeweler.example"}); 

										    i5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										    startActivity(i5);

										    
										}

									});

		// A first tap on the call or email button lands here: it goes on to the listener just set.
		if (v == call_btn || v == emailshareImage) {
			v.performClick();
		}
		// Closes the sort panel without running a search. The counters keep the ticks made, so the
		// next pull-up or find uses them.
		if (v == cross) {
			menuLayout2.setVisibility(View.GONE);

			diamondListview.setVisibility(View.VISIBLE);
			sortButton.setEnabled(true);
			backbut.setEnabled(true);
			menuButton.setEnabled(true);
		} else if (v == helpcross) {
			// Leaving help goes back to the menu overlay, so the sort button stays disabled until
			// the menu is closed with crossimg.
			helpLayout.setVisibility(View.GONE);
			menuLayout.setVisibility(View.VISIBLE);
			sortButton.setEnabled(false);
			diamondListview.setVisibility(View.VISIBLE);
		} else if (v == crossimg) {
			// Closing the menu re-enables the three controls that opening it or the help panel
			// turned off.
			menuLayout.setVisibility(View.GONE);

			diamondListview.setVisibility(View.VISIBLE);
			sortButton.setEnabled(true);
			backbut.setEnabled(true);
			menuButton.setEnabled(true);
		}


		else if (v == image1) {

			Intent i = new Intent(this, StartupPageActivity.class);
			// CLEAR_TOP makes an existing StartupPageActivity in the task come to the front and
			// finishes the activities above it, this one among them.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		else if (v == diamondbtn) {
			startActivity(new Intent(context, SearchActivity.class));
		} else if (v == search_by_stock_btn) {
			Intent i = new Intent(context, SearchActivity.class);
			// The same search screen opens with showStock set to true.
			i.putExtra("showStock", true);
			startActivity(i);
		} else if (v == custom_diamond_rings_btn) {
			startActivity(new Intent(context, CustomDiamondRIngs.class));
		} else if (v == educationbtn) {
			startActivity(new Intent(context, EducationActivity.class));
		
		} else if (v == videobtn) {
			startActivity(new Intent(context, VideoActivity.class));
		} else if (v == servicesbtn) {
			
			startActivity(new Intent(context, ServicesActivity.class));

		} else if (v == aboutusbtn) {
			Intent i = new Intent(context, ServicesActivity.class);
			// About reuses ServicesActivity, marked by ABOUT_CALL set to 1.
			i.putExtra("ABOUT_CALL", 1);
			startActivity(i);
		} else if (v == contactusbtn) {
			// Help replaces the menu overlay. Menu and sort stay disabled until helpcross and then
			// crossimg are tapped.
			helpLayout.setVisibility(View.VISIBLE);
			menuLayout.setVisibility(View.INVISIBLE);
			menuButton.setEnabled(false);
			sortButton.setEnabled(false);
			diamondListview.setVisibility(View.INVISIBLE);
		} else if (v == menuButton) {

			// The list is hidden while the menu is open. Menu buttons inside still work, while
			// detail taps in rows are ignored.
			menuLayout.setVisibility(View.VISIBLE);

			diamondListview.setVisibility(View.INVISIBLE);

			sortButton.setEnabled(false);
			backbut.setEnabled(false);

		}
	}

	@Override
	public void onCompleteTask(String response) {
		// Read before onRefreshComplete, which ends the refreshing state, so it tells a pull-up
		// reply from a sort reply.
		boolean loadedMore = diamondListview.isRefreshing();
		diamondListview.onRefreshComplete();
		// A fresh adapter is built over the shared list rather than refreshing the old one. Its
		// no-result dialog starts unset, so an empty reply shows the dialog again.
		da = new DiamondAdapter();
		diamondListview.setAdapter(da);
		da.notifyDataSetChanged();
		menuLayout2.setVisibility(View.GONE);
		// setSelection must go to the inner ListView that the pull-to-refresh wrapper holds.
		ListView actualListView = diamondListview.getRefreshableView();
		// After a pull-up, scrolls to the first row past the earlier block. With 60 results the
		// selection is row 30. With 30 or fewer, or after a sort, no selection is set.
		if (loadedMore && (AppDelegate.getInstance().getSearchResultList().size() -30) > 0) {
			actualListView.setSelection((AppDelegate.getInstance()
					.getSearchResultList().size()) -30);
		}

	}

}

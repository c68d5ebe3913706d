/*
 * Shows a thank-you screen with a message in a custom font and a hidden slide-in menu of
 * navigation buttons, plus call and email-share shortcuts. onCreate sets things up in a fixed
 * order: it inflates and looks up the views, registers listeners, sizes the views, then applies
 * any message passed in the intent. Every click goes to one handler, which matches the tapped view
 * by reference and either starts another screen or an external app, or toggles the menu and help
 * overlays. Opening and closing the overlays changes visibility and turns the header buttons on
 * and off.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bd.diamond.R;
import com.quavovik.common.CommonViewUtility;

/**
 * The activity is the single click listener for all fifteen views registered in
 * setonclicklistener, so every tap lands in onClick.
 */
public class ThankYouActivity extends Activity implements View.OnClickListener {
  
	ImageView menuButton;
  ImageView backButton;
  ImageView helpcross;
  ImageView emailshareImage;
  ImageView crossimg;
  ImageView callbtn;
  
  TextView thankYouText;
  TextView contentText;
  RelativeLayout diamondbtn;
  RelativeLayout search_by_stock_btn;
  RelativeLayout custom_diamond_rings_btn;
  RelativeLayout educationbtn;
  RelativeLayout videobtn;
  RelativeLayout servicesbtn;
  RelativeLayout aboutusbtn;
  RelativeLayout contactusbtn;
  RelativeLayout menuLayout;
  RelativeLayout helpLayout;
  RelativeLayout helpLayout1;
  ImageView image1;
  /**
   * Shared helper from getInstance; adjustUIComponents passes it each view with a pair of numbers
   * to size it.
   */
  CommonViewUtility cv;


  
  protected boolean checkCaratChange;
  
  protected boolean checkPriceChange;
  
  /**
   * Application context, used in onClick for the toast and to build explicit intents to the other
   * screens.
   */
  Context context;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    this.context = getApplicationContext();
    
    this.cv = CommonViewUtility.getInstance();
    // getUIComponents must come first because it inflates the layout and fills the view fields;
    // the two calls after it dereference those fields and would throw NullPointerException if run
    // earlier.
    getUIComponents();
    setonclicklistener();
    adjustUIComponents();
    // Runs last so the intent text replaces the default message set in getUIComponents; without
    // the extra the default stays.
    getBundleValues();
    
    
  }
  
  private void getBundleValues(){
    if (getIntent().hasExtra("contentText"))
      contentText.setText(getIntent().getStringExtra("contentText"));
    
  }
  
  private void getUIComponents(){
    
    // The layout must be set before the findViewById lookups below, otherwise they return null.
    setContentView(R.layout.thank_you_activity);
    menuButton = (ImageView)findViewById(R.id.menuButton);
    backButton = (ImageView)findViewById(R.id.backButton);
    crossimg = (ImageView)findViewById(R.id.startcross);
    image1 = (ImageView)findViewById(R.id.logoImage1);
    helpcross = (ImageView)findViewById(R.id.helpcross);
    
    callbtn = (ImageView)findViewById(R.id.callbtn);
    emailshareImage = (ImageView)findViewById(R.id.emailShare);
    diamondbtn = (RelativeLayout) findViewById(R.id.diamondbtn);
    search_by_stock_btn = (RelativeLayout) findViewById(R.id.search_by_stock_btn);
    custom_diamond_rings_btn = (RelativeLayout) findViewById(R.id.custom_diamond_rings_btn);
    educationbtn = (RelativeLayout) findViewById(R.id.educationbtn);
    videobtn = (RelativeLayout) findViewById(R.id.videobtn);
    servicesbtn = (RelativeLayout) findViewById(R.id.servicesbtn);
    aboutusbtn = (RelativeLayout) findViewById(R.id.aboutusbtn);
    contactusbtn = (RelativeLayout) findViewById(R.id.contactusbtn);
    
    menuLayout = (RelativeLayout)findViewById(R.id.menuLayout);
    helpLayout1 = (RelativeLayout)findViewById(R.id.helpLayout1);
    helpLayout = (RelativeLayout)findViewById(R.id.helpLayout);
    Typeface font = Typeface.createFromAsset(getAssets(), "Titillium-Regular.otf");  
    thankYouText =(TextView)findViewById(R.id.thankYouText);
    thankYouText.setTypeface(font);
    contentText =(TextView)findViewById(R.id.contentText);
    contentText.setTypeface(font);
    contentText.setText(getString(R.string.thank_you_msg));
  }
  
  /**
   * Returns true at the first network whose state is CONNECTED and false if the service, the array
   * or every entry fails that test; for example, with [mobile DISCONNECTED, wifi CONNECTED] the
   * loop returns true at index 1.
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
  
  
 
  private void setonclicklistener() {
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
    helpcross.setOnClickListener(this);
    crossimg.setOnClickListener(this);
    image1.setOnClickListener(this);
    callbtn.setOnClickListener(this);
    emailshareImage.setOnClickListener(this);
  }
  
  @SuppressWarnings("deprecation")
	public void onClick(View v) {
    if (v == callbtn) {
        
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Devices without telephony get a toast instead; ACTION_DIAL only opens the dialer with
        // the number filled in and does not place the call.
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
          Toast.makeText(context, "This Device is not supported", Toast.LENGTH_LONG).show();
        } else {
          String url = "tel:555-010-0199";
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
          startActivity(intent);
        }
      }
      else if(v==emailshareImage)
      {

        final Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);
         // The message/rfc822 type limits the chooser to apps that handle email; EXTRA_CC must be
         // a String array, not a single String.
         intent.setType("message/rfc822");
         intent.putExtra(Intent.EXTRA_SUBJECT, "Gemstore Jewels");
         intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"+"======================"+"\n"+"Found this diamond on the "+"\n"+
               "Diamond Finder app from Gemstore.example \nhttps://play.google.com/store/apps/details?id=com.quavovik.diamond " +"\n");
         intent.putExtra(android.content.Intent.EXTRA_CC, 
               new String[] {"social@gemstore.example"});
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         
         
         startActivity(intent);
      }
    else if (v == diamondbtn) {
      // Finishes after starting, so this screen leaves the back stack.
      startActivity(new Intent(context, SearchActivity.class));
      finish();
      
    } else if (v == search_by_stock_btn) {
      Intent intent = new Intent(context, SearchActivity.class);
      // Same target as the diamond branch but with the boolean extra showStock set to true; this
      // screen also finishes.
      intent.putExtra("showStock", true);
      startActivity(intent);
      finish();
      
      
    } else if (v == custom_diamond_rings_btn) {
      // These four branches do not finish, so returning from them lands back here with the menu as
      // it was left.
      startActivity(new Intent(context, CustomDiamondRIngs.class));
    } else if (v == educationbtn) {
      startActivity(new Intent(context, EducationActivity.class));
    } else if (v == videobtn) {
      startActivity(new Intent(context, VideoActivity.class));
    } else if (v == servicesbtn) {
      startActivity(new Intent(context, ServicesActivity.class));
    } else if (v == aboutusbtn) {
     
      Intent i = new Intent(context, ServicesActivity.class);
      // Opens the same screen as the services button, told apart by the integer extra ABOUT_CALL
      // set to 1.
      i.putExtra("ABOUT_CALL",1);
      startActivity(i);
    } else if (v == contactusbtn) {      
      // INVISIBLE hides the menu but keeps its layout space, unlike GONE used when closing it.
      helpLayout.setVisibility(View.VISIBLE);
      menuLayout.setVisibility(View.INVISIBLE);

      
    } else if (v == menuButton) {
      
      // While the menu is open the back and menu buttons are disabled so they cannot be tapped
      // through it; crossimg turns both back on.
      menuLayout.setVisibility(View.VISIBLE);
      backButton.setEnabled(false);
      menuButton.setEnabled(false);
      
    } else if (v == backButton) {
      
      finish();
      
    } else if (v == crossimg) {
      
      menuLayout.setVisibility(View.GONE);
      backButton.setEnabled(true);
      menuButton.setEnabled(true);
      
      
      
    }
    
    else if (v == image1) {
      
      // Closes the menu like crossimg but re-enables only menuButton, leaving backButton as it
      // was, and also disables the menu layout and re-enables three of its rows.
      menuLayout.setVisibility(View.GONE);
      menuLayout.setEnabled(false);
      educationbtn.setEnabled(true);
      videobtn.setEnabled(true);
      servicesbtn.setEnabled(true);
      menuButton.setEnabled(true);
      
    }
    
    else if (v == helpcross) {
      
      // Returns from help to the menu and re-enables backButton; menuButton stays disabled from
      // when the menu was opened.
      helpLayout.setVisibility(View.GONE);
      menuLayout.setVisibility(View.VISIBLE);
      backButton.setEnabled(true);
      
      
      
    }
    
  }
  
  
  private void adjustUIComponents() {

    // All eight menu rows get the same 640 by 80 pair.
    cv.adjustLinear(diamondbtn, 640, 80);
    cv.adjustLinear(search_by_stock_btn, 640, 80);
    cv.adjustLinear(custom_diamond_rings_btn, 640, 80);
    cv.adjustLinear(educationbtn, 640, 80);
    cv.adjustLinear(videobtn, 640, 80);
    cv.adjustLinear(servicesbtn, 640, 80);
    cv.adjustLinear(aboutusbtn, 640, 80);
    cv.adjustLinear(contactusbtn, 640, 80);
    
    TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

   
    // Logo size differs on devices without telephony
    if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {

      
      // Without telephony the logo gets 610 by 90; otherwise it gets 580 by 100.
      cv.adjustLinear(image1, 610, 90);
     
    }
    else
    {
      cv.adjustLinear(image1, 580, 100);
   
    }
  }

  // Hardware back is ignored; the back button in the layout closes the screen
  @Override
  public void onBackPressed() {
    
  }
  
  
}

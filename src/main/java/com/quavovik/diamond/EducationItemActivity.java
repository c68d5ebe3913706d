/*
 * Shows a screen that uses the about-us layout and sizes its education icon through
 * CommonViewUtility; onCreate runs init before getUIComponents because the sizing call needs cv.
 */
package com.quavovik.diamond;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;

public class EducationItemActivity extends Activity{
	private ImageView imageView;
	private CommonViewUtility cv;
	private AppDelegate appDelegate;
	private Context mContext;
	
	private TextView text_content;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_page);
		init();
		getUIComponents();
		getSetTextFromBundle();
		
	}

	private void getSetTextFromBundle() {
		// getStringExtra returns null when the launching intent carries no img_count extra.
		String img_id = getIntent().getStringExtra("img_count");
		
	}

	private void getUIComponents() {
		imageView = (ImageView) findViewById(R.id.educationIcon);
		// Passes the same number, 150, for both arguments.
		cv.adjustRelative(imageView, 150, 150);
	}

	private void init() {
		mContext=this;
		cv=CommonViewUtility.getInstance();
		appDelegate=AppDelegate.getInstance();

	
	}

}

/*
 * Scales design-unit sizes to the real screen and writes them into views' layout params. A single
 * shared instance, created on first getInstance call, holds the screen width and height given to
 * setScreenDimensions. The calculate methods map units against base sizes of 640 by 960, 320 by
 * 480 (the "a" set) or 800 by 1280 (the "b" set), and the adjust methods apply those results to
 * LinearLayout or RelativeLayout params. Screen dimensions must be set before any adjust call,
 * since until then every result is 0.
 */
package com.quavovik.common;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CommonViewUtility {
	
	/**
	 * Both start at 0, so every calculation returns 0 until setScreenDimensions runs.
	 */
	int screenW, screenH;
	public static CommonViewUtility cv;
	private Intent intent;
	
	/**
	 * Creates the instance on first call and returns that same instance afterwards.
	 */
	public static CommonViewUtility getInstance() {
		if (cv == null) {
			cv = new CommonViewUtility();
		}
		return cv;

	}
	
	public void setScreenDimensions(int w, int h) {
		screenW = w;
		screenH = h;		
	}	
	
	/**
	 * Multiplies before dividing to keep precision: 1080*130/640 = 219, whereas 130/640 first
	 * would give 0.
	 */
	public int calculateWidth(int w) {		
		return screenW * w/640;
	}
	
	public int calculateHeight(int h) {	
		return screenH * h/960;
	}


	/**
	 * Base of 320 by 480, so each unit is twice the 640 base: 720*10/320 = 22 px.
	 */
	public int calculateWidtha(int w) {
		return screenW * w/320;
	}

	public int calculateHeighta(int h) {
		return screenH * h/480;
	}

	/**
	 * Base of 800 by 1280, used by the methods ending in "b".
	 */
	public int calculateWidthb(int w) {
		return screenW * w/800;
	}

	public int calculateHeightb(int h) {
		return screenH * h/1280;
	}

	/**
	 * The view's params must already be LinearLayout.LayoutParams or the cast throws; setting them
	 * back makes the view lay out again with the new size.
	 */
	public void adjustLinear(View v, int w, int h) {		
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) v.getLayoutParams();
		lp.width = calculateWidth(w);		
		lp.height = calculateHeight(h);		
		v.setLayoutParams(lp);		
	}
	
	public void adjustLinearHeight(View v, int h) {		
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) v.getLayoutParams();					
		lp.height = calculateHeight(h);		
		v.setLayoutParams(lp);		
	}
	
	public void adjustRelative(View v, int w, int h) {		
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.width = calculateWidth(w);		
		lp.height = calculateHeight(h);		
		v.setLayoutParams(lp);		
	
	}
	
	public void adjustRelativeHeight(View v, int h) {		
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();			
		lp.height = calculateHeight(h);		
		v.setLayoutParams(lp);		
	
	}

	/**
	 * The top margin is scaled by screen height.
	 */
	public void adjustRelativeMargin(View v, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.topMargin = calculateHeight(h);
		v.setLayoutParams(lp);
	}

	/**
	 * The left margin is scaled by screen width, even though the argument is named h.
	 */
	public void adjustRelativeMarginLeft(View v, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.leftMargin = calculateWidth(h);
		v.setLayoutParams(lp);
	}

	/**
	 * Same as the methods above, but scaled against the 800 by 1280 base.
	 */
	public void adjustLinearb(View v, int w, int h) {
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) v.getLayoutParams();
		lp.width = calculateWidthb(w);
		lp.height = calculateHeightb(h);
		v.setLayoutParams(lp);
	}

	public void adjustLinearHeightb(View v, int h) {
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) v.getLayoutParams();
		lp.height = calculateHeightb(h);
		v.setLayoutParams(lp);
	}

	public void adjustRelativeb(View v, int w, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.width = calculateWidthb(w);
		lp.height = calculateHeightb(h);
		v.setLayoutParams(lp);

	}

	public void adjustRelativeHeightb(View v, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.height = calculateHeightb(h);
		v.setLayoutParams(lp);

	}

	public void adjustRelativeMarginb(View v, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.topMargin = calculateHeightb(h);
		v.setLayoutParams(lp);
	}

	public void adjustRelativeMarginLeftb(View v, int h) {
		RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.leftMargin = calculateWidthb(h);
		v.setLayoutParams(lp);
	}



}

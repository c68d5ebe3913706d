/*
 * STAND-IN: not the BugSense crash-report library. That service's client is not available here,
 * so this class only offers the member the app calls and logs the call; it reports nothing and
 * sends nothing anywhere.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	private static final String TAG = "BugSenseHandler";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i(TAG, "stand-in: crash reporting session not started (no crash-report service here)");
	}
}

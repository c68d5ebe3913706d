package com.quavovik.webservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Alert dialogs, the network check and the web API base address.
 */
public class Utility {

	/**
	 * The base address of the jeweler's web API, from the system property "diamond.api". Every
	 * endpoint name is appended to it, e.g. getBaseUrl() + "diamondsearch.php".
	 */
	public static String getBaseUrl() {
		return System.getProperty("diamond.api", "https://api.gemstore.example/appdev/diamond/");
	}

	/**
	 * Shows title and message with an OK button that only closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * Same as showAlertDialog, but OK also finishes the activity.
	 */
	public void showAlertDialogFinish(final Activity activity, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		alertDialog.show();
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isConnected();
		}
		return false;
	}
}

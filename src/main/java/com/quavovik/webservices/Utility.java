package com.quavovik.webservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavovik.common.AppDelegate;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Alert dialogs, the network check, the web API base address and the POST that every call makes.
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
	 * Posts entity to url with the client that AppDelegate.getHttpParameters configures and returns
	 * the reply's text.
	 */
	public static String post(String url, HttpEntity entity) throws IOException {
		AppDelegate.LogU(url);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		HttpResponse httpResponse = new DefaultHttpClient(AppDelegate.getHttpParameters()).execute(httpPost);
		String response = AppDelegate.convertStreamToString(httpResponse.getEntity().getContent());
		AppDelegate.LogUR(response);
		return response;
	}

	/**
	 * Shows title and message with an OK button that only closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message) {
		showAlert(context, title, message, null);
	}

	/**
	 * Same as showAlertDialog, but OK also finishes the activity.
	 */
	public void showAlertDialogFinish(Activity activity, String title, String message) {
		showAlert(activity, title, message, activity);
	}

	private void showAlert(Context context, String title, String message, final Activity toFinish) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (toFinish != null) {
					toFinish.finish();
				}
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

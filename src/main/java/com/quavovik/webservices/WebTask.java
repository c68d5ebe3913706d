/*
 * Runs a diamond search off the UI thread and hands the parsed diamonds to the shared AppDelegate
 * before the caller's callback runs. onPreExecute and onPostExecute show and hide the static
 * progress bar on SearchActivity. doInBackground posts the form and parses the JSON array reply
 * into DiamondWrapper objects in resultList. onPostExecute stores that list and then passes the
 * raw reply on.
 */
package com.quavovik.webservices;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.quavovik.common.AppDelegate;
import com.quavovik.diamond.SearchActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Diamond search: posts the form fields to diamondsearch.php, stores the diamonds of the reply
 * with AppDelegate.setSearchResultList and then calls onCompleteTask with the reply. The search
 * progress bar (SearchActivity.pd) is shown while the request runs.
 */
public class WebTask extends AsyncTask<Void, Void, String> {

	private WebTaskCallback callback;
	private ArrayList<NameValuePair> list;
	private Context context;
	/**
	 * Filled on the worker thread and read in onPostExecute; a task runs only once, so each search
	 * gets a fresh list.
	 */
	private ArrayList<DiamondWrapper> resultList = new ArrayList<DiamondWrapper>();

	public WebTask(WebTaskCallback callback, ArrayList<NameValuePair> list, Context context) {
		this.callback = callback;
		this.list = list;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress bar is a static field that may be null when the search screen has not set
		// it, hence the check here and in onPostExecute.
		if (SearchActivity.pd != null) {
			SearchActivity.pd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = "";
		try {
			String url = Utility.getBaseUrl() + "diamondsearch.php";
			AppDelegate.LogUP(list.toString());
			response = Utility.post(url, new UrlEncodedFormEntity(list, "UTF-8"));

			// One object per diamond, every value a string.
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				// optString gives "" for a missing key, so a diamond without, say, cutgrade is
				// still added.
				JSONObject object = array.getJSONObject(i);
				DiamondWrapper wrapper = new DiamondWrapper();
				wrapper.id = object.optString("id");
				wrapper.shape = object.optString("shape");
				wrapper.carat = object.optString("carat");
				wrapper.color = object.optString("color");
				wrapper.clarity = object.optString("clarity");
				wrapper.cut = object.optString("cut");
				wrapper.cutgrade = object.optString("cutgrade");
				wrapper.cert = object.optString("cert");
				wrapper.polish = object.optString("polish");
				wrapper.symmetry = object.optString("symmetry");
				wrapper.depth = object.optString("depth");
				wrapper.table = object.optString("table");
				wrapper.measurements = object.optString("measurements");
				wrapper.length2width = object.optString("length2width");
				wrapper.girdle = object.optString("girdle");
				wrapper.culet = object.optString("culet");
				wrapper.fluorescence = object.optString("fluorescence");
				wrapper.sprice = object.optString("sprice");
				wrapper.lprice = object.optString("lprice");
				resultList.add(wrapper);
			}
		} catch (Exception e) {
			// A reply that isn't a JSON array leaves the list empty, and a failure partway keeps
			// the diamonds read before it; either way the raw reply is still returned.
			AppDelegate.LogE("WebTask", e);
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (SearchActivity.pd != null) {
			SearchActivity.pd.setVisibility(View.INVISIBLE);
		}
		// Stored before the callback runs, so the callback can read the results from AppDelegate.
		AppDelegate.getInstance(context).setSearchResultList(resultList);
		callback.onCompleteTask(result);
	}
}

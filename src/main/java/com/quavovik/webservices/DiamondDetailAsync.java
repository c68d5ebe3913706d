/*
 * Sends one diamond's picture or certificate request in the background as a UTF-8 URL-encoded
 * form. The reply goes back to the caller on the UI thread, tagged with the request type so that
 * one OnGetApiResult can tell the replies apart.
 */
package com.quavovik.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.quavovik.common.AppDelegate;
import com.quavovik.interfaces.OnGetApiResult;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Picture or certificate request for one diamond: posts name, email, phone, id and type (IMAGE or
 * CERT) to diamondrequest.php and hands the reply to onReciveApiResult(type, reply).
 */
public class DiamondDetailAsync extends AsyncTask<Void, Void, String> {

	private Context context;
	private OnGetApiResult apiResult;
	private String name, email, phone, id, type;

	public DiamondDetailAsync(Context context, OnGetApiResult apiResult, String name, String email,
			String phone, String id, String type) {
		this.context = context;
		this.apiResult = apiResult;
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.id = id;
		this.type = type;
	}

	@Override
	protected String doInBackground(Void... params) {
		String response = "";
		try {
			String url = Utility.getBaseUrl() + "diamondrequest.php";
			ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("name", name));
			list.add(new BasicNameValuePair("email", email));
			list.add(new BasicNameValuePair("phone", phone));
			list.add(new BasicNameValuePair("id", id));
			list.add(new BasicNameValuePair("type", type));
			// Any exception leaves the reply as "", and that empty reply still reaches the
			// callback.
			response = Utility.post(url, new UrlEncodedFormEntity(list, "UTF-8"));
		} catch (Exception e) {
			AppDelegate.LogE("DiamondDetailAsync", e);
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// apiResult must be non-null. The type given to the constructor, not anything in the
		// reply, names the result.
		apiResult.onReciveApiResult(type, result);
	}
}

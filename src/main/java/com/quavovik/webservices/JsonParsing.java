package com.quavovik.webservices;

import android.text.TextUtils;

import com.quavovik.common.AppDelegate;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * Order submission (buy now). Blocking: call it off the UI thread.
 */
public class JsonParsing {

	/**
	 * Posts an XML document &lt;order&gt; to submitorder.php, one child element per argument in
	 * the order given, and returns the server reply ("" when the request fails).
	 */
	public static String getSubmitInfoXML(String stock_number, String price, String first_name,
			String last_name, String street, String city, String country, String state, String zip,
			String phone, String email, String cc, String payment) {
		String response = "";
		try {
			String[] names = { "stock_number", "price", "first_name", "last_name", "street", "city",
					"country", "state", "zip", "phone", "email", "cc", "payment" };
			String[] values = { stock_number, price, first_name, last_name, street, city, country,
					state, zip, phone, email, cc, payment };

			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<order>");
			for (int i = 0; i < names.length; i++) {
				xml.append("<").append(names[i]).append(">");
				xml.append(TextUtils.htmlEncode(values[i]));
				xml.append("</").append(names[i]).append(">");
			}
			xml.append("</order>");

			String url = Utility.getBaseUrl() + "submitorder.php";
			response = Utility.post(url, new StringEntity(xml.toString(), ContentType.create("text/xml", Consts.UTF_8)));
		} catch (Exception e) {
			AppDelegate.LogE("getSubmitInfoXML", e);
		}
		return response;
	}
}

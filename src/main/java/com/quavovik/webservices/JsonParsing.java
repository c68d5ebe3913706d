package com.quavovik.webservices;

import com.quavovik.common.AppDelegate;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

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
				xml.append(escapeXml(values[i]));
				xml.append("</").append(names[i]).append(">");
			}
			xml.append("</order>");

			String url = Utility.getBaseUrl() + "submitorder.php";
			AppDelegate.LogU(url);
			HttpClient httpClient = new DefaultHttpClient(AppDelegate.getHttpParameters());
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new StringEntity(xml.toString(), ContentType.create("text/xml", Consts.UTF_8)));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			response = AppDelegate.convertStreamToString(httpResponse.getEntity().getContent());
			AppDelegate.LogUR(response);
		} catch (Exception e) {
			AppDelegate.LogE("getSubmitInfoXML", e);
		}
		return response;
	}

	/**
	 * Escapes the five XML special characters of an element's text.
	 */
	private static String escapeXml(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

package com.quavovik.interfaces;

/**
 * Results handed back to a screen: an adapter action on a row (three strings) or a web reply
 * under the name it was sent with (two strings).
 */
public interface OnGetApiResult {

	public void onReciveApiResult(String ApiName, String ActionName, String ApiResult);

	public void onReciveApiResult(String ApiName, String ApiResult);
}

package com.quavovik.webservices;

/**
 * Called by WebTask once the search reply has been stored in AppDelegate.
 */
public interface WebTaskCallback {

	public void onCompleteTask(String response);
}

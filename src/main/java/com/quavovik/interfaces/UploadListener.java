package com.quavovik.interfaces;

/**
 * Receives the server reply of an UpdateUserTask upload.
 */
public interface UploadListener {

	public void processFinish(String output);
}

/*
 * Plain holder pairing a topic title with its detail text.
 */
package com.quavovik.common;

public class EducationWrapper {

	public String topic = "";
	public String detail = "";

	public EducationWrapper(String topic, String detail) {
		this.topic = topic;
		this.detail = detail;
	}
}

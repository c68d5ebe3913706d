/*
 * Plain holder pairing a topic and its detail text with an int image id; the constructor takes the
 * id last.
 */
package com.quavovik.common;

public class EducationWrapperTest {

	public String topic = "";
	public int image_id = 0;
	public String detail ="";

	public EducationWrapperTest(String topic, String detail , int image_id) {
		this.topic = topic;
		this.detail = detail;
		this.image_id = image_id;
	}
}

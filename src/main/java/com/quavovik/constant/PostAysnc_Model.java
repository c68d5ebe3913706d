package com.quavovik.constant;

/**
 * One post parameter: its key, its value and its type ("String" for a text part; the upload
 * task also uses "Image" for a picture part).
 */
public class PostAysnc_Model {

	private String str_PostParamKey;
	private Object obj_PostParamValue;
	private String str_PostParamType;

	public String getStr_PostParamKey() {
		return str_PostParamKey;
	}

	public void setStr_PostParamKey(String str_PostParamKey) {
		this.str_PostParamKey = str_PostParamKey;
	}

	public Object getObj_PostParamValue() {
		return obj_PostParamValue;
	}

	public void setObj_PostParamValue(Object obj_PostParamValue) {
		this.obj_PostParamValue = obj_PostParamValue;
	}

	public String getStr_PostParamType() {
		return str_PostParamType;
	}

	public void setStr_PostParamType(String str_PostParamType) {
		this.str_PostParamType = str_PostParamType;
	}
}

package com.quavovik.common;

/**
 * One carat range row of the search form: its value, its label, the paging numbers it was built
 * with, and whether the row is selected.
 */
public class CaratDetailWrapper {

	private String value = "";
	private String name = "";
	private int offset;
	private int limit;
	private boolean select;

	public CaratDetailWrapper(String value, String name, int offset, int limit) {
		this.value = value;
		this.name = name;
		this.offset = offset;
		this.limit = limit;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}

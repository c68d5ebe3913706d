package com.quavovik.common;

/**
 * One diamond shape: its plain and selected pictures, description and name, and whether the
 * shape is selected in the search form.
 */
public class ShapeDetailsWrapper {

	private int shapeImage;
	private int shapeSelectImage;
	private String description = "";
	private String name = "";
	private boolean select;

	public ShapeDetailsWrapper(int shapeImage, int shapeSelectImage, String description, String name) {
		this.shapeImage = shapeImage;
		this.shapeSelectImage = shapeSelectImage;
		this.description = description;
		this.name = name;
	}

	public int getShapeImage() {
		return shapeImage;
	}

	public int getShapeSelectImage() {
		return shapeSelectImage;
	}

	public String getDescription() {
		return description;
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

package com.quavovik.webservices;

import com.bd.diamond.R;

/**
 * One diamond of a search reply. Every value is kept as the string the server sent (sprice is
 * the sale price, lprice the retail price).
 */
public class DiamondWrapper {

	public String id;
	public String shape;
	public String carat;
	public String color;
	public String clarity;
	public String cut;
	public String cutgrade;
	public String cert;
	public String polish;
	public String symmetry;
	public String depth;
	public String table;
	public String measurements;
	public String length2width;
	public String girdle;
	public String culet;
	public String fluorescence;
	public String sprice;
	public String lprice;

	/**
	 * The picture of this diamond's shape, matched on the shape names the search form sends
	 * (any case). Returns 0, no picture, for a missing or unknown shape.
	 */
	public int getResourceId() {
		if (shape == null) {
			return 0;
		}
		String name = shape.trim();
		if (name.equalsIgnoreCase("Round")) {
			return R.drawable.round_diamond;
		} else if (name.equalsIgnoreCase("Princess")) {
			return R.drawable.princess_diamond;
		} else if (name.equalsIgnoreCase("Asscher")) {
			return R.drawable.asscher_diamond;
		} else if (name.equalsIgnoreCase("Radiant")) {
			return R.drawable.radiant_diamond;
		} else if (name.equalsIgnoreCase("Cushion")) {
			return R.drawable.cushion_diamond;
		} else if (name.equalsIgnoreCase("Emerald")) {
			return R.drawable.emerald_diamond;
		} else if (name.equalsIgnoreCase("Marquise")) {
			return R.drawable.marquise_diamond;
		} else if (name.equalsIgnoreCase("Oval")) {
			return R.drawable.oval_diamond;
		} else if (name.equalsIgnoreCase("Pear")) {
			return R.drawable.pear_diamond;
		} else if (name.equalsIgnoreCase("Heart")) {
			return R.drawable.heart_diamond;
		}
		return 0;
	}
}

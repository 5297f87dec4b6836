package com.jh.qgp.goodssort.dto;

/** A goods item of a category list. */
public class CategoryGoodsResDTO {
	private String id;
	private String name;
	private double price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}
}

package com.jh.qgp.goodssort.dto;

/** A brand offered by the filter. */
public class BrandWallDto {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

package com.jh.qgp.goods.dto.category;

/** An app (shop) that sells in a category. */
public class AppNameResDTO {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}

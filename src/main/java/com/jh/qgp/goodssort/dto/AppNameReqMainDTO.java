/*
 * The search part of the app names request: which category to list.
 */
package com.jh.qgp.goodssort.dto;

public class AppNameReqMainDTO {
	private String categoryId;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}

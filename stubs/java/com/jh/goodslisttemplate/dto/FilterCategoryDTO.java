/* Stand-in for the maker's goods-list template (outside code): a category offered by the filter. */
package com.jh.goodslisttemplate.dto;

public class FilterCategoryDTO {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

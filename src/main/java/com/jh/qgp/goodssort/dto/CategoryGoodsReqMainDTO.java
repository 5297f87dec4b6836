/*
 * Request body for one page of a category goods list, filled through its setters; it is the body
 * GetCategoryDataTask returns from initReqDto.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

/** The category goods list request. */
public class CategoryGoodsReqMainDTO {
	private int pageSize;
	private int pageIndex;
	private String appId;
	private String categoryId;
	private String brandId;
	private String areaCode;
	private int fieldSort;
	/**
	 * Boxed, so a price bound can stay null rather than 0.
	 */
	private Double maxPrice;
	private Double minPrice;
	private int mallAppType;
	/** Sent as a JSON string here; CategoryGoodsReqMainYJDTO sends it as a number. */
	protected Object orderState;
	private String byAppId;
	private boolean isHasStock;
	private List<String> brandIdList;
	private List<String> categoryIdList;
	private List<String> storeIdList;

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setFieldSort(int fieldSort) {
		this.fieldSort = fieldSort;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public void setMallAppType(int mallAppType) {
		this.mallAppType = mallAppType;
	}

	/**
	 * A string goes in as given; the int overload below stores the decimal string, e.g. 2 as "2",
	 * and only that overload is overridden by the YJ subclass.
	 */
	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setOrderState(int orderState) {
		this.orderState = String.valueOf(orderState);
	}

	public void setByAppId(String byAppId) {
		this.byAppId = byAppId;
	}

	public void setIsHasStock(boolean isHasStock) {
		this.isHasStock = isHasStock;
	}

	public void setBrandIdList(List<String> brandIdList) {
		this.brandIdList = brandIdList;
	}

	public void setCategoryIdList(List<String> categoryIdList) {
		this.categoryIdList = categoryIdList;
	}

	public void setStoreIdList(List<String> storeIdList) {
		this.storeIdList = storeIdList;
	}
}

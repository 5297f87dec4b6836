package com.jh.qgp.goodssort.dto;

import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;

import java.util.List;

/** A page of a category list, with the filter choices of the goods that matched. */
public class CategoryListResultCDTO {
	private List<CategoryGoodsResDTO> comdtyList;
	private List<AppNameResNewDTO> appInfoList;
	private List<FilterCategoryDTO> categoryList;
	private List<BrandWallDto> brandWallList;
	/** The shop types of the goods that matched. */
	private List<Integer> mallAppList;

	public List<CategoryGoodsResDTO> getComdtyList() {
		return comdtyList;
	}

	public List<AppNameResNewDTO> getAppInfoList() {
		return appInfoList;
	}

	public List<FilterCategoryDTO> getCategoryList() {
		return categoryList;
	}

	public List<BrandWallDto> getBrandWallList() {
		return brandWallList;
	}

	public List<Integer> getMallAppList() {
		return mallAppList;
	}
}

/*
 * Holds the state behind a category goods list: the category or brand id, the filter choices
 * (price range, stock flag, shop type, selected app, brand and category ids), and a page counter.
 * getCategoryGoodsReqInfo turns that state into a request object. The request object is built once
 * in the constructor and then changed in place on every call, so values written for one mode stay
 * for later modes unless another mode overwrites them. Filter metadata from a
 * CategoryListResultCDTO comes back through getters that return null until setCategoryListResult
 * has been called.
 */
package com.jh.qgp.goodssort.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.goodssort.dto.AppNameReqMainDTO;
import com.jh.qgp.goodssort.dto.BrandWallDto;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainYJDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.YJViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryGoodsListModel extends BaseQGPModel {

	
	private String categroyName;
	private String categroyId;
	private List<CategoryGoodsResDTO> goodListResDTOs;
	/**
	 * Built once in the constructor and returned by every getCategoryGoodsReqInfo call. Even
	 * INIT_LOAD and RE_LOAD leave its stock flag and its brand, category and store id lists as
	 * they were.
	 */
	CategoryGoodsReqMainDTO param;
	
	private ActionModeEnum mode;
	
	/**
	 * Each list keeps its own page counter; UP_LOAD increments it and nearly every other mode
	 * resets it to 1.
	 */
	public int pageIndex = 1;
	
	private List<AppNameResDTO> appNameResDTOs;
	/**
	 * Never reassigned, so callers that keep the list returned by getAppInfoList see each later
	 * refill.
	 */
	private List<AppNameResNewDTO> appInfoList = new ArrayList<AppNameResNewDTO>();
	private String Appid;
	private String appName;
	private boolean onlyInStock;
	private String maxPrice;
	private String minPrice;
	private String categroyPinPaiId;

	private int  appNamePosition;
	private CategoryListResultCDTO categoryInfo;
    private int mallShopType;
    private List<String> selectedAppIds;
    private List<String> selectedBrandWallIds;
    private List<String> selectedCategoryIds;
    
	
	
	
	public List<AppNameResNewDTO> getAppInfoList() {
		return appInfoList;
	}

	/**
	 * Clears the list, puts a fixed first entry with the all-zero id in front, then appends the
	 * caller's items. The mode must not be null, and only INIT_LOAD also sets appName to that
	 * entry's label.
	 */
	public void setAppInfoList(List<AppNameResNewDTO> appInfoList, ActionModeEnum mode) {
		this.appInfoList.clear();
		this.appInfoList.add(new AppNameResNewDTO("全部",null,"00000000-0000-0000-0000-000000000000"));
		this.appInfoList.addAll(appInfoList);
		if (mode.equals(ActionModeEnum.INIT_LOAD)) {
			setAppName("全部");
		}
	}

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public boolean isOnlyInStock() {
		return onlyInStock;
	}

	public void setOnlyInStock(boolean onlyInStock) {
		this.onlyInStock = onlyInStock;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}


	public int getAppNamePosition() {
		return appNamePosition;
	}

	public void setAppNamePosition(int appNamePosition) {
		this.appNamePosition = appNamePosition;
	}

	/**
	 * Whether the request is the YJ subclass is decided here, once. getCategoryGoodsReqInfo checks
	 * isYJComponent again on each call to choose which branch fills the request.
	 */
	public CategoryGoodsListModel()
	{
		if (YJViewUtils.isYJComponent()) {
			param = new CategoryGoodsReqMainYJDTO();
		}else {
			param = new CategoryGoodsReqMainDTO();
		}
		
	}
	
	public List<AppNameResDTO> getAppNameResDTOs() {
		return appNameResDTOs;
	}

	public void setAppNameResDTOs(List<AppNameResDTO> appNameResDTOs) {
		this.appNameResDTOs = appNameResDTOs;
	}

	public String getCategroyName() {
		return categroyName;
	}
	public void setCategroyName(String categroyName) {
		this.categroyName = categroyName;
	}
	public String getCategroyId() {
		return categroyId;
	}
	public void setCategroyId(String categroyId) {
		this.categroyId = categroyId;
	}
	public List<CategoryGoodsResDTO> getGoodListResDTOs() {
		return goodListResDTOs;
	}
	public void setGoodListResDTOs(List<CategoryGoodsResDTO> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}
	public ActionModeEnum getMode() {
		return mode;
	}
	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}
	
	/**
	 * Builds a new request on each call that carries only the current categroyId, unlike the
	 * shared param used for the goods list.
	 */
	public AppNameReqDTO getAppNameInfo()
	{
		AppNameReqDTO par = new AppNameReqDTO();
		AppNameReqMainDTO parSearch = new AppNameReqMainDTO();
		parSearch.setCategoryId(categroyId);
		par.setSearch(parSearch);
		return par;
	}
	
	/**
	 * Always sets page size 20, the app id, the area code, and either a brand id or a category id,
	 * then applies the mode-specific paging and sort. A mode with no matching branch, such as
	 * CARDRATE_ASC outside YJ, leaves pageIndex and the sort fields as they were.
	 */
	public CategoryGoodsReqMainDTO getCategoryGoodsReqInfo(ActionModeEnum mode)
	{
		param.setPageSize(20);
		// Uses the home shop id if there is one and falls back to the application id.
		String shopId = getHomeShopId() == null?AppSystem.getInstance().getAppId():getHomeShopId();
		param.setAppId(shopId);
		// A brand id takes precedence: the category is set to the all-zero id and the brand is
		// sent instead.
		if (categroyPinPaiId != null) {
			param.setCategoryId("00000000-0000-0000-0000-000000000000");
			param.setBrandId(categroyPinPaiId);
		}else {			
			param.setCategoryId(categroyId);
		}
		param.setAreaCode(CoreApi.getInstance().getCityCode());
		// The two branches encode sort differently: YJ sends orderState as an int, the other
		// branch as a string. Their fieldSort codes also differ, for example ASC_LOAD sends 2
		// under YJ and 1 otherwise.
		if (YJViewUtils.isYJComponent()) {
			if (mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD))
			{
				pageIndex = 1;
				param.setFieldSort(0);
				param.setMaxPrice(0.0);
				param.setMinPrice(0.0);
				param.setMallAppType(0);
				param.setOrderState(1);
				// The request page is 0 here while pageIndex becomes 1, so the first UP_LOAD
				// afterwards sends page 2.
				param.setPageIndex(0);
				param.setByAppId("00000000-0000-0000-0000-000000000000");
			}
			else if (mode.equals(ActionModeEnum.DOWN_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
			}
			else if (mode.equals(ActionModeEnum.UP_LOAD))
			{
				// Pre-increment: with pageIndex 1 the request asks for page 2, and the counter
				// stays at 2 for the next scroll.
				param.setPageIndex(++pageIndex);
			}else if (mode.equals(ActionModeEnum.FILTER)) {
				pageIndex = 1;
				// Empty or null prices become "0". For example, max "" and min "50" give max 0.0
				// and min 50.0. Text that is not a number makes Double.valueOf throw
				// NumberFormatException.
				String maxPriceS = TextUtils.isEmpty(getMaxPrice())?"0":getMaxPrice();
				String minPriceS = TextUtils.isEmpty(getMinPrice())?"0":getMinPrice();
				param.setPageIndex(pageIndex);
				param.setByAppId(getAppid());
				param.setIsHasStock(isOnlyInStock());
				param.setMaxPrice(Double.valueOf(maxPriceS));
				param.setMinPrice(Double.valueOf(minPriceS));
				param.setMallAppType(getMallShopType());
				param.setBrandIdList(getSelectedBrandWallIds());
				param.setCategoryIdList(getSelectedCategoryIds());
				param.setStoreIdList(getSelectedAppIds());
			}else if (mode.equals(ActionModeEnum.ASC_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(2);
				param.setOrderState(1);
			}else if (mode.equals(ActionModeEnum.DESC_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(2);
				param.setOrderState(0);
			}else if (mode.equals(ActionModeEnum.NOR_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(0);
				param.setOrderState(1);
			}else if (mode.equals(ActionModeEnum.SALE_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState(0);
			}else if (mode.equals(ActionModeEnum.CARDRATE_ASC)){
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(3);
				param.setOrderState(1);
			}else if (mode.equals(ActionModeEnum.CARDRATE_DESC)){
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(3);
				param.setOrderState(0);
			}
		}else {
			// The non-YJ branch has no CARDRATE handling.
			if (mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD))
			{
				pageIndex = 1;
				param.setFieldSort(0);
				param.setMaxPrice(0.0);
				param.setMinPrice(0.0);
				param.setMallAppType(0);
				param.setOrderState("1");
				param.setPageIndex(0);
				param.setByAppId("00000000-0000-0000-0000-000000000000");
			}
			else if (mode.equals(ActionModeEnum.DOWN_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
			}
			else if (mode.equals(ActionModeEnum.UP_LOAD))
			{
				param.setPageIndex(++pageIndex);
			}else if (mode.equals(ActionModeEnum.FILTER)) {
				pageIndex = 1;
				String maxPriceS = TextUtils.isEmpty(getMaxPrice())?"0":getMaxPrice();
				String minPriceS = TextUtils.isEmpty(getMinPrice())?"0":getMinPrice();
				param.setPageIndex(pageIndex);
				param.setByAppId(getAppid());
				param.setIsHasStock(isOnlyInStock());
				param.setMaxPrice(Double.valueOf(maxPriceS));
				param.setMinPrice(Double.valueOf(minPriceS));
				param.setMallAppType(getMallShopType());
				param.setBrandIdList(getSelectedBrandWallIds());
				param.setCategoryIdList(getSelectedCategoryIds());
				param.setStoreIdList(getSelectedAppIds());
			}else if (mode.equals(ActionModeEnum.ASC_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState("1");
			}else if (mode.equals(ActionModeEnum.DESC_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState("2");
			}else if (mode.equals(ActionModeEnum.NOR_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(0);
				param.setOrderState("1");
			}else if (mode.equals(ActionModeEnum.SALE_LOAD))
			{
				pageIndex = 1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(2);
				param.setOrderState("2");
			}
		}
		return param;
	}

	public int getMallShopType() {
		return mallShopType;
	}

	public void setMallShopType(int mallShopType) {
		this.mallShopType = mallShopType;
	}

	public String getCategroyPinPaiId() {
		return categroyPinPaiId;
	}

	public void setCategroyPinPaiId(String categroyPinPaiId) {
		this.categroyPinPaiId = categroyPinPaiId;
	}

	public void setCategoryListResult(CategoryListResultCDTO result){
		this.categoryInfo = result;
	}

	/**
	 * Returns null rather than an empty list when no category result has been stored, and the same
	 * holds for the next two getters.
	 */
	public List<FilterCategoryDTO> getCateoryInfList(){
		return (categoryInfo != null)?categoryInfo.getCategoryList():null;

	}

	public List<BrandWallDto> getBrandWallInfoList(){
		return (categoryInfo != null)?categoryInfo.getBrandWallList():null;
	}

	public List<AppNameResNewDTO> getAppYJInfoList(){
		return (categoryInfo != null)?categoryInfo.getAppInfoList():null;
	}

    public List<String> getSelectedAppIds() {
        return selectedAppIds;
    }

    public void setSelectedAppIds(List<String> selectedAppIds) {
        this.selectedAppIds = selectedAppIds;
    }

    public List<String> getSelectedBrandWallIds() {
        return selectedBrandWallIds;
    }

    public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
        this.selectedBrandWallIds = selectedBrandWallIds;
    }

    public List<String> getSelectedCategoryIds() {
        return selectedCategoryIds;
    }

    public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
        this.selectedCategoryIds = selectedCategoryIds;
    }

    /**
     * Returns the fixed list [0, 1, 2] only when the mall list has at least two entries and
     * contains 1. For example, [1, 2] gives [0, 1, 2], while [2, 3], [1] or a missing result all
     * give null.
     */
    public List<Integer> getShopTypes(){
		if (categoryInfo != null && !DataUtils.isListEmpty(categoryInfo.getMallAppList())){
			List<Integer> shopTypes = categoryInfo.getMallAppList();
			if (shopTypes.size() >= 2 && shopTypes.contains(1)){
				List<Integer> list = new ArrayList<Integer>();
				list.add(0);
				list.add(1);
				list.add(2);
				return list;
			}
		}
		return null;
	}
}

/*
 * Builds the channel-info and recommendation requests, using the home shop id or else the
 * application id. It also keeps the recommendation list across pages. A load-more flag is set to
 * true only when the latest page came back full, that is, exactly pageSize items.
 */
package com.jh.qgp.goodssort.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodssort.dto.ChannelInfoReqDTO;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendReqDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;

import java.util.List;

public class GQPGoodsSortItemModel extends BaseQGPModel {
	private ChannelInfoResDTO channelInfoResDTO;
	private List<ChannelRecommendResDTO.ItemsBean> recommendDataList;
	private boolean isLoadMore;
	/**
	 * Used both as the request limit and as the full-page test in setLoadMore.
	 */
	private int pageSize = 20;

	public ChannelInfoReqDTO getGoodsSortReqAppId() {
		String shopId = getHomeShopId() == null?AppSystem.getInstance().getAppId():getHomeShopId();
		ChannelInfoReqDTO channelInfoReqDTO = new ChannelInfoReqDTO();
		channelInfoReqDTO.setAppId(shopId);
	    return channelInfoReqDTO;
	}

	public ChannelInfoResDTO getChannelInfoResDTO() {
		return channelInfoResDTO;
	}

	public void setChannelInfoResDTO(ChannelInfoResDTO channelInfoResDTO) {
		this.channelInfoResDTO = channelInfoResDTO;
	}

	public List<ChannelRecommendResDTO.ItemsBean> getRecommendData() {
		return recommendDataList;
	}

	public ChannelRecommendReqDTO getShopGoodsReqInfo(int pageIndex, String name) {
		String shopId = getHomeShopId() == null?AppSystem.getInstance().getAppId():getHomeShopId();
		ChannelRecommendReqDTO recommendReqDTO = new ChannelRecommendReqDTO();
		recommendReqDTO.setPage(pageIndex);
		recommendReqDTO.setLimit(pageSize);
		recommendReqDTO.setAppid(shopId);
		recommendReqDTO.setUserId(ContextDTO.getCurrentUserId());
		recommendReqDTO.setName(name);
		return recommendReqDTO;
	}


	/**
	 * Replaces the list with the caller's list itself, so later addRecommendData calls append into
	 * that same list.
	 */
	public void setRecommendData(List<ChannelRecommendResDTO.ItemsBean> commodityListDTOs) {
		this.recommendDataList = commodityListDTOs;
		setLoadMore(commodityListDTOs);
	}

	/**
	 * Ignored, flag included, when no list has been set yet.
	 */
	public void addRecommendData(List<ChannelRecommendResDTO.ItemsBean> commodityListDTOs){
		if (this.recommendDataList != null){
			this.recommendDataList.addAll(commodityListDTOs);
			setLoadMore(commodityListDTOs);
		}
	}

	/**
	 * With pageSize 20, a page of 20 items sets true, while 13 items or null sets false.
	 */
	public void setLoadMore(List<ChannelRecommendResDTO.ItemsBean> commodityListDTOs){
		if (commodityListDTOs != null && commodityListDTOs.size() == pageSize){
			isLoadMore = true ;
		}else{
			isLoadMore = false;
		}
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}
}

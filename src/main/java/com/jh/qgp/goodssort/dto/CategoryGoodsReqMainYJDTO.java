package com.jh.qgp.goodssort.dto;

/** The YJ variant's list request: its sort codes differ, and the order state is a number. */
public class CategoryGoodsReqMainYJDTO extends CategoryGoodsReqMainDTO {
	@Override
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
}

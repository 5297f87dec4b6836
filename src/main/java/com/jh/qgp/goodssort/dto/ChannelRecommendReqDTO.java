/*
 * Request body for one page of a channel's recommendations: page picks which page and limit how
 * many items, while the other fields say who asks and for what.
 */
package com.jh.qgp.goodssort.dto;

/** A page request for a channel's recommended items. */
public class ChannelRecommendReqDTO {
	private int page;
	private int limit;
	private String appid;
	private String userId;
	private String name;

	public void setPage(int page) {
		this.page = page;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setName(String name) {
		this.name = name;
	}
}

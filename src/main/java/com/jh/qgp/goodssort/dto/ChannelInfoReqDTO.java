package com.jh.qgp.goodssort.dto;

/** The channel info request. */
public class ChannelInfoReqDTO {
	private String appId;

	public void setAppId(String appId) {
		this.appId = appId;
	}
}

package com.jh.qgp.utils;

/** The shop server's addresses, under the base address of setting qgp.server. */
public class HttpUtils {
	public static String getServer() {
		return System.getProperty("qgp.server", "http://127.0.0.1:8080");
	}

	public static String getCategorytUrl() {
		return getServer() + "/goods/category";
	}

	public static String getAppNameUrl() {
		return getServer() + "/goods/appnames";
	}

	/** The caller appends the request as a URL-safe JSON value. */
	public static String getChannelInfoURL(String channelId) {
		return getServer() + "/channel/info?channelId=" + channelId + "&param=";
	}

	/** The caller appends the request as a URL-safe JSON value. */
	public static String getChannelRecommendURL(String channelId) {
		return getServer() + "/channel/recommend?channelId=" + channelId + "&param=";
	}
}

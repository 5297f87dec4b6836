package com.jh.qgp.core;

public class CoreApi {
	private static final CoreApi INSTANCE = new CoreApi();

	public static CoreApi getInstance() {
		return INSTANCE;
	}

	/** The user's city code (setting qgp.cityCode); null when unknown. */
	public String getCityCode() {
		return System.getProperty("qgp.cityCode");
	}
}

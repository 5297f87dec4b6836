package com.jh.qgp.base;

public abstract class BaseQGPModel {
	/** The home shop chosen in the app (setting qgp.homeShopId); null when none is chosen. */
	public String getHomeShopId() {
		return System.getProperty("qgp.homeShopId");
	}
}

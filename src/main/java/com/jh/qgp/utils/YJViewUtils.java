package com.jh.qgp.utils;

public class YJViewUtils {
	/** The YJ variant of the app (setting qgp.yj), off by default. */
	public static boolean isYJComponent() {
		return Boolean.getBoolean("qgp.yj");
	}
}

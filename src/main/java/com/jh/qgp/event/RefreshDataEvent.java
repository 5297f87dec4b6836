package com.jh.qgp.event;

/** A category goods list result; the tag is the list's model. */
public class RefreshDataEvent extends BaseQGPEvent {
	/** A full page came: more may follow. */
	public static final String AUTO_DATA = "上拉加载更多";
	public static final String NO_DATA = "暂无数据";
}

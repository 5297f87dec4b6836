package com.jh.qgp.goodssort.event;

import com.jh.qgp.event.BaseQGPEvent;

/** The app names of a category; the tag is the list's model. */
public class GetAppNameEvent extends BaseQGPEvent {
	public static final String DATA_NULL = "暂无应用";
}

package com.jh.qgp.goodssort.event;

import com.jh.qgp.event.BaseQGPEvent;

/** A channel's info; the tag is the channel's model. */
public class ChannelInfoEven extends BaseQGPEvent {
	/** The info came from the saved copy, not the network. */
	private boolean cache;

	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}
}

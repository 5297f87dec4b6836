package com.jh.qgp.goods.yjrecommend;

import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.BaseQGPEvent;

/** A page of recommended items; the tag is the channel's model. */
public class ShoppingCartRecommendEvent extends BaseQGPEvent {
	private ActionModeEnum mode;

	public ActionModeEnum getMode() {
		return mode;
	}

	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}
}

package com.jh.qgp.contacts;

/** How a list request was started, and so how its result is applied. */
public enum ActionModeEnum {
	INIT_LOAD, RE_LOAD, UP_LOAD, DOWN_LOAD, FILTER, NOR_LOAD, SALE_LOAD, ASC_LOAD, DESC_LOAD,
	CARDRATE_ASC, CARDRATE_DESC
}

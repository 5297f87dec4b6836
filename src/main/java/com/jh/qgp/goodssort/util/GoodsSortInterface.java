package com.jh.qgp.goodssort.util;

import android.app.Activity;

/** What a category goods list screen is started with: intent extras under these keys. */
public class GoodsSortInterface {
	public static final String CATEGORY_NAME = "categoryName";
	public static final String CATEGORY_ID = "categoryId";
	/** A brand id: the list then shows the brand's goods. */
	public static final String CATEGORY_PINPAI_ID = "categoryPinPaiId";

	public static String getCategoryName(Activity activity) {
		return activity.getIntent().getStringExtra(CATEGORY_NAME);
	}

	public static String getCategoryId(Activity activity) {
		return activity.getIntent().getStringExtra(CATEGORY_ID);
	}

	public static String getCategoryPinPaiId(Activity activity) {
		return activity.getIntent().getStringExtra(CATEGORY_PINPAI_ID);
	}
}

/* Stand-in for the maker's framework (outside code): the app-wide context and the app id. */
package com.jh.common.app.application;

import android.content.Context;

public class AppSystem {
	private static final AppSystem INSTANCE = new AppSystem();
	private Context context;

	public static AppSystem getInstance() {
		return INSTANCE;
	}

	/** Handed in by QGPApplication at start. */
	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	/** Setting qgp.appId. */
	public String getAppId() {
		return System.getProperty("qgp.appId", "00000000-0000-0000-0000-0000000000a1");
	}
}

/* Stand-in for the maker's framework (outside code): the Application that hands AppSystem its context. */
package com.jh.common.app.application;

import android.app.Application;

public class QGPApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppSystem.getInstance().setContext(this);
	}
}

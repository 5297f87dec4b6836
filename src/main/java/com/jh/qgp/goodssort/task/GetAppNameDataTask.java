/*
 * Runs the app names request for a category and reports to an ICommonCallback: on success the
 * received array as a list, with reply; on failure the error text. The class is abstract, so each
 * caller subclasses it to give the request.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.qgp.callback.ICommonCallback;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.utils.HttpUtils;

import java.util.Arrays;

/** Loads the names of the apps that sell in a category; the caller gives the request. */
public abstract class GetAppNameDataTask extends BaseNetTask<AppNameReqDTO, AppNameResDTO[]> {
	private final ICommonCallback<AppNameResDTO, String> callback;

	public GetAppNameDataTask(Context context, ICommonCallback<AppNameResDTO, String> callback) {
		super(context, null, HttpUtils.getAppNameUrl(), "获取应用名称失败", AppNameResDTO[].class,
				false, false, false);
		this.callback = callback;
	}

	@Override
	public void success() {
		// A null result stays null rather than becoming an empty list; Arrays.asList wraps the
		// array without copying it.
		callback.success(result == null ? null : Arrays.asList(result), reply);
	}

	@Override
	public void fail() {
		callback.failed(errMsg);
	}
}

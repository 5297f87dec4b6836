/*
 * Runs one page request of a category goods list: the caller builds the request body and passes it
 * in, and initReqDto hands back that same object as the body.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;

/** Loads a page of a category goods list. */
public class GetCategoryDataTask extends BaseNetTask<CategoryGoodsReqMainDTO, CategoryListResultCDTO> {
	private final CategoryGoodsReqMainDTO reqDTO;

	public GetCategoryDataTask(Context context, IGetDataCallBack<CategoryListResultCDTO> callBack,
			String url, String errMsg, Class<CategoryListResultCDTO> resClass, boolean option,
			String flag, CategoryGoodsReqMainDTO reqDTO) {
		super(context, callBack, url, errMsg, resClass, option, false, false);
		// flag belongs to BaseNetTask and is set here from the caller's value.
		this.flag = flag;
		this.reqDTO = reqDTO;
	}

	@Override
	public CategoryGoodsReqMainDTO initReqDto() {
		return reqDTO;
	}
}

/*
 * Loads one category's goods list and the app-name list, and publishes the outcomes as events that
 * carry the model. Each paging and sort entry point asks the model for a request built for one
 * ActionModeEnum and passes that mode to getDataInfo. getDataInfo queues a GetCategoryDataTask,
 * and its callback updates the model and posts the single shared RefreshDataEvent. getAppName
 * queues its own task and posts the shared GetAppNameEvent. initIntentData copies the category
 * name, id and PinPai id from the launching activity into the model.
 */
package com.jh.qgp.goodssort.control;

import android.app.Activity;
import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.callback.ICommonCallback;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.event.GetAppNameEvent;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.goodssort.task.GetAppNameDataTask;
import com.jh.qgp.goodssort.task.GetCategoryDataTask;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.qgp.utils.HttpUtils;

import java.util.Iterator;
import java.util.List;

public class CategoryGoodsListController extends
		BaseQGPFragmentController<CategoryGoodsListModel>implements IOrderByGoodsListAction,ICommonAction {


	/**
	 * Kept for getAppName, which builds its task with this context. getDataInfo uses the
	 * application context instead.
	 */
	public Context context;
	/**
	 * One event object is reused for every list load. Each callback overwrites its success flag,
	 * message and tag before posting it.
	 */
	private RefreshDataEvent refreshDataEvent;
	/**
	 * Also reused across lookups. The empty-list branch of getAppName does not set the tag, so the
	 * event keeps whatever tag it held before.
	 */
	private GetAppNameEvent appNameEvent;

	public CategoryGoodsListController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
		appNameEvent = new GetAppNameEvent();
	}

	@Override
	public void getInitInfo() {
		// Each entry point differs only in the mode. The mode picks the request the model builds
		// and travels into the callback, which uses it to decide how the result is merged and
		// which mode is recorded.
		getDataInfo(
				mModel.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD),
				ActionModeEnum.INIT_LOAD);
	}

	@Override
	public void getInfoUp(Object object) {
		getDataInfo(
				mModel.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD),
				ActionModeEnum.UP_LOAD);
	}

	@Override
	public void getInfoDown(Object object) {
		getDataInfo(
				mModel.getCategoryGoodsReqInfo(ActionModeEnum.DOWN_LOAD),
				ActionModeEnum.DOWN_LOAD);
	}

	@Override
	public void salesSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.SALE_LOAD),
				ActionModeEnum.SALE_LOAD);
	}
	
	@Override
	public void priceSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.ASC_LOAD),
				ActionModeEnum.ASC_LOAD);
	}
	
	/**
	 * Not an override, so only callers that hold this concrete class can reach the descending
	 * price sort.
	 */
	public void priceDescSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.DESC_LOAD),
				ActionModeEnum.DESC_LOAD);
	}
	
	@Override
	public void moreChooseSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.FILTER),
				ActionModeEnum.FILTER);
	}
	@Override
	public void NorSort(Object object) {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.NOR_LOAD),
				ActionModeEnum.NOR_LOAD);
		
	}
	public void salesCardRateASCSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_ASC),
				ActionModeEnum.CARDRATE_ASC);
	}
	
	public void salesCardRateDESCSort() {
		getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_DESC),
				ActionModeEnum.CARDRATE_DESC);		
	}

	private void getDataInfo(CategoryGoodsReqMainDTO goodListReqDTO,
			final ActionModeEnum reLoad) {
		// Uses the application context rather than the context field. addTask hands the task to
		// the base controller to run.
		addTask(new GetCategoryDataTask(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<CategoryListResultCDTO>() {

					@Override
					public void getDataSuccess(CategoryListResultCDTO result,String flag) {
						// A null result, a null list or an empty list skips every model update
						// except the mode, and is reported as success with NO_DATA.
						if (result != null && result.getComdtyList() != null
								&& result.getComdtyList().size() > 0) {
							// 判断是否是上拉加载更多
							if (reLoad.equals(ActionModeEnum.UP_LOAD)) {
								// Pull-up only. The held list is scanned afresh for each new
								// item, and a held entry whose id matches it is removed.
								List<CategoryGoodsResDTO> oldContentDTOs = mModel
										.getGoodListResDTOs();
								Iterator<CategoryGoodsResDTO> iterator = result
										.getComdtyList().iterator();
								// Worked case: held ids [x, a, y] and new page [a, b] leave the
								// held list as [x, y] before setGoodListResDTOs below receives the
								// new page.
								while (iterator.hasNext()) {
									CategoryGoodsResDTO dto = iterator.next();
									Iterator<CategoryGoodsResDTO> oldIterator = oldContentDTOs
											.iterator();
									while (oldIterator.hasNext()) {
										CategoryGoodsResDTO dtoOld = oldIterator
												.next();
										if (dto.getId().equals(dtoOld.getId())) {
											oldIterator.remove();
											break;
										}
									}
								}
							}
							
							// 判断是否还有数据
							if (result.getComdtyList().size() >= 20) {
								// A page of 20 or more items sets AUTO_DATA. A shorter page, for
								// example 12 items, clears the message to null.
								refreshDataEvent
										.setErrorMsg(RefreshDataEvent.AUTO_DATA);
							} else {
								refreshDataEvent.setErrorMsg(null);
							}
							List<AppNameResNewDTO>  appNameResNewDTOs = result.getAppInfoList();
							// App info is replaced only when the new list is non-empty. A null or
							// empty list leaves the model's earlier app info in place.
							if(appNameResNewDTOs!=null&&appNameResNewDTOs.size()>0){
								mModel.setAppInfoList(result
										.getAppInfoList(), reLoad);
							}
							mModel.setGoodListResDTOs(result.getComdtyList());

							if (reLoad.equals(ActionModeEnum.INIT_LOAD)
									|| reLoad.equals(ActionModeEnum.RE_LOAD)) {
								// Only the initial load and a reload store the whole result
								// object. The other modes update only the goods list and app info.
								mModel.setCategoryListResult(result);
							}
						} else {
							refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
						}
						//设置当前模式
						mModel.setMode(reLoad);
						// The mode is written to the model on both paths before posting, so the
						// receiver can read from the tag which action this event answers.
						refreshDataEvent.setSuccess(true);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}

					@Override
					public void getDataFailed(String errmsg,String flag) {
						// On failure the model's lists are left untouched. Only the mode and the
						// error message change.
						mModel.setMode(reLoad);
						refreshDataEvent.setSuccess(false);
						refreshDataEvent.setErrorMsg(errmsg);
						refreshDataEvent.setTag(mModel);
						mEventHandler.post(refreshDataEvent);
					}
				}, HttpUtils.getCategorytUrl(), "获取分类商品列表失败",
				CategoryListResultCDTO.class, false, null, goodListReqDTO));
	}
	
	public void initIntentData(Activity activity){
		// All three values are read from the activity and stored on the model.
		mModel.setCategroyName(GoodsSortInterface.getCategoryName(activity));
		mModel.setCategroyId(GoodsSortInterface.getCategoryId(activity));
		mModel.setCategroyPinPaiId(GoodsSortInterface.getCategoryPinPaiId(activity));
	}
	
	

	public void getAppName() {
		// The request is supplied by the model through the initReqDto override below, not passed
		// in when the task is built.
		GetAppNameDataTask task = new GetAppNameDataTask(context,
				new ICommonCallback<AppNameResDTO, String>() {

					@Override
					public void success(List<AppNameResDTO> message, String result) {
						if (message != null && message.size() > 0) {
							appNameEvent.setSuccess(true);
							appNameEvent.setErrorMsg(null);
							mModel.setAppNameResDTOs(message);
							appNameEvent.setTag(mModel);
						    mEventHandler.post(appNameEvent);
						} else {
							// An empty or null list is still posted as success, with DATA_NULL as
							// the message.
							appNameEvent.setSuccess(true);
							appNameEvent.setErrorMsg(GetAppNameEvent.DATA_NULL);
							mEventHandler.post(appNameEvent);
						}
					}

					@Override
					public void failed(String message) {
						appNameEvent.setSuccess(false);
						appNameEvent.setErrorMsg(message);
						appNameEvent.setTag(mModel);
						mEventHandler.post(appNameEvent);
					}
				}) {

			@Override
			public AppNameReqDTO initReqDto() {
				return mModel.getAppNameInfo();
			}

		};

		addTask(task);
	}
	
	

	

}

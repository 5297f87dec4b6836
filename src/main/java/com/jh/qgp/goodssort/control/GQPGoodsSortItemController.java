/*
 * Loads a channel's info and its recommended items, each through a BaseNetTask whose URL carries
 * the request serialised as JSON. Results come back through callbacks that update the model and
 * post either a ChannelInfoEven or a ShoppingCartRecommendEvent, with the model as the tag.
 * Successful responses are written to QGPGoodsChannelDataCache; for recommendations only page 1 is
 * saved. Failed requests fall back to that cache when canCache is set.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goodssort.dto.ChannelInfoReqDTO;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendReqDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.qgp.goodssort.event.ChannelInfoEven;
import com.jh.qgp.goodssort.model.GQPGoodsSortItemModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 分类频道的数据加载与缓存逻辑
 */
public class GQPGoodsSortItemController
		extends BaseQGPFragmentController<GQPGoodsSortItemModel> {

	/**
	 * Controls both the cache writes and the cache fallback on failure. Nothing in this class sets
	 * it to false.
	 */
	private boolean canCache = true;

	public GQPGoodsSortItemController(Context context) {
		super(context);
	}

	/**
	 * 获取频道数据，失败时读取缓存
	 */
	public void getChannelInfo(final String channelId) {
		// The same request DTO is both appended to the URL as JSON and returned from initReqDto.
		JHBaseTask task = new BaseNetTask<ChannelInfoReqDTO, ChannelInfoResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<ChannelInfoResDTO>() {

					@Override
					public void getDataSuccess(ChannelInfoResDTO result,
											   String flag) {
						ChannelInfoEven event = new ChannelInfoEven();
						// A null result saves nothing and posts no event.
						if (result != null){
							if(canCache){
								QGPGoodsChannelDataCache.saveChannelCache(result,channelId);
							}
							mModel.setChannelInfoResDTO(result);
							event.setTag(mModel);
							event.setSuccess(true);
							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						if (canCache) {
							ChannelInfoResDTO channelInfoResDTO = QGPGoodsChannelDataCache.getChannelDataCache(channelId);
							if (channelInfoResDTO != null) {
								mModel.setChannelInfoResDTO(channelInfoResDTO);
								// The cache flag is set to canCache, which is true on this path,
								// so the receiver can tell the data came from the cache. The
								// network path posts without setting it.
								postSuccessEvent(canCache);
							} else {
								ChannelInfoEven event = new ChannelInfoEven();
								mModel.setChannelInfoResDTO(null);
								event.setTag(mModel);
								event.setSuccess(false);
								mEventHandler.post(event);
							}
						} else {
							// With caching off, the model's channel info is cleared and failure is
							// reported.
							ChannelInfoEven event = new ChannelInfoEven();
							mModel.setChannelInfoResDTO(null);
							event.setTag(mModel);
							event.setSuccess(false);
							mEventHandler.post(event);
						}
					}
				}, HttpUtils.getChannelInfoURL(channelId)+GsonUtil.jsonToString(GsonUtil.format(mModel.getGoodsSortReqAppId())),
				"获取频道信息失败", ChannelInfoResDTO.class, false, true, false) {

			@Override
			public ChannelInfoReqDTO initReqDto() {
				return mModel.getGoodsSortReqAppId();
			}
		};

		addTask(task);
	}

	public void getShoppongCartRecommendItems(final boolean isUseDb,
											  final ActionModeEnum mode,final String channelId, final String channelName,final int pageNum) {

		JHBaseTask task = new BaseNetTask<ChannelRecommendReqDTO, ChannelRecommendResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<ChannelRecommendResDTO>() {
					@Override
					public void getDataSuccess(ChannelRecommendResDTO result,
											   String flag) {
						// Only the first page is saved, so a fallback always restores the first
						// page of items.
						if(canCache&&pageNum == 1&&result!=null){
							QGPGoodsChannelDataCache.saveRecommendCache(result,channelId);
						}

						dealSuccessDataByNet(result, mode);
					}
					@Override
					public void getDataFailed(String errmsg, String flag) {
						// Pull-up failures never read the cache. For example, a failed page 3 in
						// UP_LOAD mode goes to dealFailedDataByNet, which clears load-more.
						if(canCache&&!mode.equals(ActionModeEnum.UP_LOAD)){
							ChannelRecommendResDTO channelRecommendResDTO = QGPGoodsChannelDataCache.getRecommendDataCache(channelId);
							if(channelRecommendResDTO!=null){
								// The cached items replace the model's recommendations, and
								// success is posted under the caller's mode.
								mModel.setRecommendData(channelRecommendResDTO.getItems());
								postSuccessEvent(mode);
							}else {
								dealFailedDataByNet(errmsg, mode);
							}
						}else {
							dealFailedDataByNet(errmsg, mode);
						}

					}
				}, HttpUtils.getChannelRecommendURL(channelId)+GsonUtil.jsonToString(GsonUtil.format(mModel.getShopGoodsReqInfo(pageNum,channelName))),
				"获取易捷热卖信息失败", ChannelRecommendResDTO.class, false,
				true, false) {

			@Override
			public ChannelRecommendReqDTO initReqDto() {
				return mModel.getShopGoodsReqInfo(pageNum,channelName);
			}
		}
					  ;

		addTask(task);
	}


	/**
	 * A null result counts as an empty page. An empty page on pull-up means the end of the list and
	 * is reported as success. An empty page in any other mode is reported as "暂无数据".
	 */
	private void dealSuccessDataByNet(ChannelRecommendResDTO result, ActionModeEnum mode) {
		List<ChannelRecommendResDTO.ItemsBean> items = result == null ? null : result.getItems();


		if (DataUtils.isListEmpty(items)) {
			if(mode.equals(ActionModeEnum.UP_LOAD)){
				mModel.setLoadMore(null);
				postSuccessEvent(mode);
			}else {
				postFailedEvent("暂无数据", mode);
			}
			return;
		}

		// INIT_LOAD and RE_LOAD replace the items and UP_LOAD appends them. Any other mode, such
		// as DOWN_LOAD, changes no data but still posts success.
		if(mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD)){
			mModel.setRecommendData(items);
		} else if(mode.equals(ActionModeEnum.UP_LOAD)){
			mModel.addRecommendData(items);
		}

		postSuccessEvent(mode);
	}

	private void dealFailedDataByNet(String errmsg, ActionModeEnum mode) {

		// For a pull-up, load-more is cleared before the failure is reported.
		if(mode.equals(ActionModeEnum.UP_LOAD)){
			mModel.setLoadMore(null);
		}

		postFailedEvent(errmsg, mode);
	}

	private void postFailedEvent(String errmsg, ActionModeEnum mode) {
		ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
		event.setTag(mModel);
		event.setSuccess(false);
		event.setMode(mode);
		event.setErrorMsg(errmsg);
		mEventHandler.post(event);
	}

	/**
	 * This overload posts channel-info events. The ActionModeEnum overload below posts
	 * recommendation events.
	 */
	private void postSuccessEvent(boolean cache) {
		ChannelInfoEven event = new ChannelInfoEven();
		event.setTag(mModel);
		event.setSuccess(true);
		event.setCache(cache);
		mEventHandler.post(event);
	}

	private void postSuccessEvent(ActionModeEnum mode) {
		ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
		event.setTag(mModel);
		event.setMode(mode);
		event.setSuccess(true);
		mEventHandler.post(event);
	}

}

/*
 * Shows one category channel: a title from its channel info and a list of recommended items that
 * 更多 pages on and 刷新 restarts. The channel id and name come from the intent extras and go with the
 * requests to the controller, whose ChannelInfoEven and ShoppingCartRecommendEvent results are
 * handled only when their tag is this screen's model. The model's isLoadMore flag both enables 更多
 * and gates its click.
 */
package com.jh.qgp.goodssort.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goodssort.control.GQPGoodsSortItemController;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.qgp.goodssort.event.ChannelInfoEven;
import com.jh.qgp.goodssort.model.GQPGoodsSortItemModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A category channel: its info and its recommended items, started with a channel id and name. */
public class GoodsSortChannelActivity extends Activity {
	public static final String CHANNEL_ID = "channelId";
	public static final String CHANNEL_NAME = "channelName";
	GQPGoodsSortItemController controller;
	private GQPGoodsSortItemModel model;
	private String channelId;
	private String channelName;
	/** The page of recommendations last asked for. */
	private int pageNum = 1;
	TextView title;
	TextView message;
	Button more;
	LinearLayout itemsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channelId = getIntent().getStringExtra(CHANNEL_ID);
		channelName = getIntent().getStringExtra(CHANNEL_NAME);
		controller = new GQPGoodsSortItemController(this);
		model = controller.getModel();
		EventBus.getDefault().register(this);

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(this);
		title.setText(channelName);
		page.addView(title);
		LinearLayout row = new LinearLayout(this);
		page.addView(row);
		Button refresh = new Button(this);
		refresh.setText("刷新");
		refresh.setOnClickListener(v -> {
			// Back to page 1 first, so a later 更多 continues from page 2.
			pageNum = 1;
			controller.getShoppongCartRecommendItems(false, ActionModeEnum.RE_LOAD, channelId, channelName, pageNum);
		});
		row.addView(refresh);
		more = new Button(this);
		more.setText("更多");
		// Off until a result reports that more pages exist.
		more.setEnabled(false);
		more.setOnClickListener(v -> {
			if (model.isLoadMore()) {
				// pageNum grows before the call, so the first 更多 asks for page 2.
				controller.getShoppongCartRecommendItems(false, ActionModeEnum.UP_LOAD, channelId, channelName, ++pageNum);
			}
		});
		row.addView(more);
		message = new TextView(this);
		page.addView(message);
		itemsView = new LinearLayout(this);
		itemsView.setOrientation(LinearLayout.VERTICAL);
		page.addView(itemsView);
		ScrollView root = new ScrollView(this);
		root.addView(page);
		setContentView(root);

		// Both requests start only after the views their events fill exist.
		controller.getChannelInfo(channelId);
		controller.getShoppongCartRecommendItems(false, ActionModeEnum.INIT_LOAD, channelId, channelName, pageNum);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChannelInfoEven event) {
		if (event.getTag() != model) {
			return; // another channel screen's
		}
		if (event.isSuccess()) {
			// A title from the saved copy is marked 离线数据; a failure keeps the extra's name with an
			// error note.
			title.setText(model.getChannelInfoResDTO().getName() + (event.isCache() ? "（离线数据）" : ""));
		} else {
			title.setText(channelName + "：获取频道信息失败");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShoppingCartRecommendEvent event) {
		if (event.getTag() != model) {
			return;
		}
		message.setText(event.getErrorMsg());
		// The more button follows the model's flag on every result, failed ones included.
		more.setEnabled(model.isLoadMore());
		// Rows are rebuilt from the model's recommendation list; a failure or a null list leaves
		// the old rows.
		if (event.isSuccess() && model.getRecommendData() != null) {
			itemsView.removeAllViews();
			for (ChannelRecommendResDTO.ItemsBean item : model.getRecommendData()) {
				TextView view = new TextView(this);
				view.setText(item.getName() + "  ¥" + item.getPrice());
				itemsView.addView(view);
			}
		}
	}
}

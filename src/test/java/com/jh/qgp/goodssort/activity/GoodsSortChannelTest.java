/*
 * Drives GoodsSortChannelActivity against the local ShopServer and checks its title, item rows,
 * message line, "更多" button and what QGPGoodsChannelDataCache keeps per channel id. Offline cases
 * call stopServer before or between opens, so later requests fail.
 */
package com.jh.qgp.goodssort.activity;

import static com.jh.qgp.goodssort.activity.GoodsSortChannelActivity.CHANNEL_ID;
import static com.jh.qgp.goodssort.activity.GoodsSortChannelActivity.CHANNEL_NAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.qgp.goodssort.control.QGPGoodsChannelDataCache;

import org.junit.Test;

public class GoodsSortChannelTest extends ScreenTestBase {

	/**
	 * The name "频道" plus the id, e.g. "频道ch1", differs from the server's "生鲜频道", so each title
	 * shows which one it came from.
	 */
	private GoodsSortChannelActivity openChannel(String id) {
		return open(GoodsSortChannelActivity.class, CHANNEL_ID, id, CHANNEL_NAME, "频道" + id);
	}

	@Test
	public void showsAndSavesChannelInfo() {
		GoodsSortChannelActivity screen = openChannel("ch1");
		assertEquals("生鲜频道", screen.title.getText().toString());
		assertEquals("生鲜频道", QGPGoodsChannelDataCache.getChannelDataCache("ch1").getName());
	}

	@Test
	public void showsAndSavesPageOneThenAppendsPageTwo() {
		GoodsSortChannelActivity screen = openChannel("ch1");
		assertEquals(20, screen.itemsView.getChildCount());
		assertEquals("红富士苹果  ¥32.0", rows(screen.itemsView).get(0));
		assertEquals(20, QGPGoodsChannelDataCache.getRecommendDataCache("ch1").getItems().size());
		assertTrue(screen.more.isEnabled());
		click(screen, "更多");
		assertEquals(25, screen.itemsView.getChildCount());
		assertEquals("杨梅  ¥12.5", rows(screen.itemsView).get(24));
		assertFalse(screen.more.isEnabled());
		// Paging appends to the screen only, and the saved copy keeps page one's 20 items.
		assertEquals(20, QGPGoodsChannelDataCache.getRecommendDataCache("ch1").getItems().size());
	}

	@Test
	public void offlineShowsTheSavedCopyButNotOnPullUp() {
		// With the server up, this open fills the saved copy that the second open shows.
		openChannel("ch1");
		stopServer();
		GoodsSortChannelActivity screen = openChannel("ch1");
		assertEquals("生鲜频道（离线数据）", screen.title.getText().toString());
		assertEquals(20, screen.itemsView.getChildCount());
		click(screen, "更多");
		assertEquals("获取易捷热卖信息失败", screen.message.getText().toString());
		assertFalse(screen.controller.getModel().isLoadMore());
		assertEquals(20, screen.itemsView.getChildCount());
		// A refresh with the server still down clears the message and turns "更多" back on.
		click(screen, "刷新");
		assertEquals("", screen.message.getText().toString());
		assertTrue(screen.more.isEnabled());
	}

	@Test
	public void offlineWithNothingSavedPostsFailures() {
		stopServer();
		GoodsSortChannelActivity screen = openChannel("ch1");
		// Without channel info, the title is the intent's name followed by the failure text.
		assertEquals("频道ch1：获取频道信息失败", screen.title.getText().toString());
		assertEquals("获取易捷热卖信息失败", screen.message.getText().toString());
		assertEquals(0, screen.itemsView.getChildCount());
	}

	@Test
	public void emptyPageEndsPagingOnPullUpElseShowsNoData() {
		GoodsSortChannelActivity screen = openChannel("ch2");
		assertTrue(screen.more.isEnabled());
		click(screen, "更多");
		assertEquals("", screen.message.getText().toString());
		assertEquals(20, screen.itemsView.getChildCount());
		assertFalse(screen.more.isEnabled());
		// For ch9 the server knows no channel and answers the list request with JSON null. That
		// parses to a null result, which also shows 暂无数据.
		assertEquals("暂无数据", openChannel("ch3").message.getText().toString());
		assertEquals("暂无数据", openChannel("ch9").message.getText().toString()); // no reply body
	}
}

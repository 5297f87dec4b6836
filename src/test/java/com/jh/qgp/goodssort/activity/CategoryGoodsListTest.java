/*
 * Drives CategoryGoodsListActivity against the test shop server from ScreenTestBase, clicking
 * buttons and picking spinner entries, then checking the rendered rows and the message line.
 * Category c1 fills a first page of 20 and a second of 5, c3 holds nothing, and stopping the
 * server makes loads fail. One test works on CategoryGoodsListModel alone.
 */
package com.jh.qgp.goodssort.activity;

import static com.jh.qgp.goodssort.util.GoodsSortInterface.CATEGORY_ID;
import static com.jh.qgp.goodssort.util.GoodsSortInterface.CATEGORY_NAME;
import static com.jh.qgp.goodssort.util.GoodsSortInterface.CATEGORY_PINPAI_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.util.GsonUtil;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import shopserver.ShopServer;

public class CategoryGoodsListTest extends ScreenTestBase {

	private CategoryGoodsListActivity openFruit() {
		// Opens the fruit category c1 under the name 水果.
		return open(CategoryGoodsListActivity.class, CATEGORY_NAME, "水果", CATEGORY_ID, "c1");
	}

	private static String first(CategoryGoodsListActivity screen) {
		return rows(screen.goodsView).get(0);
	}

	@After
	public void plainVariant() {
		// Clears the YJ setting so a test that sets it doesn't leak into the next.
		System.clearProperty("qgp.yj");
	}

	@Test
	public void opensCategoryThenPagesAndReloads() {
		CategoryGoodsListActivity screen = openFruit();
		// A full first page: 20 rows and the AUTO_DATA message.
		assertEquals(20, screen.goodsView.getChildCount());
		assertEquals("红富士苹果  ¥32.0", first(screen));
		assertEquals(RefreshDataEvent.AUTO_DATA, screen.message.getText().toString());
		click(screen, "更多");
		// 更多 appends the last 5, and a short page clears the message.
		assertEquals(25, screen.goodsView.getChildCount());
		assertEquals("杨梅  ¥12.5", rows(screen.goodsView).get(24));
		assertEquals("", screen.message.getText().toString());
		click(screen, "刷新");
		assertEquals(20, screen.goodsView.getChildCount());
		assertEquals(RefreshDataEvent.AUTO_DATA, screen.message.getText().toString());
		// A second screen has its own model, so paging either leaves the other's rows alone.
		CategoryGoodsListActivity other = openFruit(); // pages on its own
		click(screen, "更多");
		click(other, "更多");
		assertEquals(25, other.goodsView.getChildCount());
		assertEquals(25, screen.goodsView.getChildCount());
	}

	@Test
	public void emptyCategoryShowsNoDataAndNoAppNames() {
		// c3 has no goods: no rows, NO_DATA, and an empty app names line.
		CategoryGoodsListActivity screen = open(CategoryGoodsListActivity.class, CATEGORY_ID, "c3");
		assertEquals(0, screen.goodsView.getChildCount());
		assertEquals(RefreshDataEvent.NO_DATA, screen.message.getText().toString());
		assertEquals("", screen.appNames.getText().toString());
	}

	@Test
	public void showsAppNamesOrTheFailure() {
		CategoryGoodsListActivity screen = openFruit();
		assertEquals("应用：鲜果铺、优选超市、百货店", screen.appNames.getText().toString());
		// With the server stopped, a new app names request fails and the line shows the task's
		// fixed error text.
		stopServer();
		await(1, screen.controller::getAppName);
		assertEquals("获取应用名称失败", screen.appNames.getText().toString());
	}

	/** Clicks each sort (label, then the first row it must bring). */
	private void assertSorts(String... labelThenFirst) {
		CategoryGoodsListActivity screen = openFruit();
		// Labels and expected rows alternate; the label doubles as the assertion message so a
		// failure names the sort.
		for (int i = 0; i < labelThenFirst.length; i += 2) {
			click(screen, labelThenFirst[i]);
			assertEquals(labelThenFirst[i], labelThenFirst[i + 1], first(screen));
		}
	}

	@Test
	public void plainSortsSendTheirCodes() {
		// Each sort brings its own first row, and 默认 restores the opening order.
		assertSorts("销量", "猕猴桃  ¥26.5", "价格↑", "西瓜  ¥2.5", "价格↓", "椰子  ¥39.5", "默认", "红富士苹果  ¥32.0");
	}

	@Test
	public void yjSortsSendTheirCodesAsNumbers() {
		// Set before opening, since the screen decides whether to add the card-rate buttons while
		// building itself.
		System.setProperty("qgp.yj", "true");
		assertSorts("销量", "猕猴桃  ¥26.5", "价格↑", "西瓜  ¥2.5", "价格↓", "椰子  ¥39.5", "卡率↑", "车厘子  ¥38.5",
				"卡率↓", "火龙果  ¥37.5");
	}

	@Test
	public void filterSendsEveryChoiceAndEmptyPricesBoundNothing() {
		// All filters together leave only 杨梅 at 12.5; cleared prices and all entries, with
		// in-stock still checked, give 16; then 饮料 matches nothing.
		CategoryGoodsListActivity screen = openFruit();
		screen.minPrice.setText("5");
		screen.maxPrice.setText("25");
		screen.inStock.setChecked(true);
		choose(screen.appChoice, "鲜果铺");
		choose(screen.shopTypeChoice, "店铺类型1");
		choose(screen.brandChoice, "果园牌");
		click(screen, "筛选");
		assertEquals(Arrays.asList("杨梅  ¥12.5"), rows(screen.goodsView));
		screen.minPrice.setText("");
		screen.maxPrice.setText("");
		choose(screen.appChoice, "全部");
		choose(screen.shopTypeChoice, "全部店铺");
		choose(screen.brandChoice, "全部品牌");
		click(screen, "筛选");
		assertEquals(16, screen.goodsView.getChildCount());
		choose(screen.categoryChoice, "饮料");
		click(screen, "筛选");
		assertEquals(RefreshDataEvent.NO_DATA, screen.message.getText().toString());
		assertEquals(0, screen.goodsView.getChildCount());
	}

	@Test
	public void brandIdListsTheBrandInsteadOfTheCategory() {
		// The brand id b2 lists that brand's 10 goods, which the category filter then narrows to
		// 6.
		CategoryGoodsListActivity screen = open(CategoryGoodsListActivity.class, CATEGORY_ID, "c1",
				CATEGORY_PINPAI_ID, "b2");
		assertEquals(10, screen.goodsView.getChildCount());
		choose(screen.categoryChoice, "饮料");
		click(screen, "筛选");
		assertEquals(6, screen.goodsView.getChildCount());
	}

	@Test
	public void pullUpDropsHeldItemsThatCameAgain() {
		CategoryGoodsListActivity screen = openFruit();
		// a new goods ahead of the others pushes the last of page 1 onto page 2
		server.goods.add(0, new ShopServer.Goods("g00", "c1", "新品", 1, 1, 0.01, true, "a1", "b1", 1));
		click(screen, "更多");
		List<String> rows = rows(screen.goodsView);
		// 25 rows, all distinct: the item that came on both pages shows once.
		assertEquals(25, rows.size());
		assertEquals(25, new HashSet<>(rows).size());
		assertEquals("椰子  ¥39.5", rows.get(19));
	}

	@Test
	public void failedLoadKeepsTheListAndTellsItsMode() {
		CategoryGoodsListActivity screen = openFruit();
		stopServer();
		click(screen, "刷新");
		assertEquals("获取分类商品列表失败", screen.message.getText().toString());
		// The model keeps the failed request's mode, DOWN_LOAD for 刷新, and the 20 rows stay.
		assertEquals(ActionModeEnum.DOWN_LOAD, screen.controller.getModel().getMode());
		assertEquals(20, screen.goodsView.getChildCount());
	}

	@Test
	public void appInfoListLeadsWithAllAndShopTypesNeedTypeOneAmongTwo() {
		CategoryGoodsListModel model = new CategoryGoodsListModel();
		model.setAppName("鲜果铺");
		// With FILTER the list gains a leading 全部 and the chosen app name stays; with INIT_LOAD
		// the name also resets to 全部.
		model.setAppInfoList(Arrays.asList(new AppNameResNewDTO("百货店", null, "a3")), ActionModeEnum.FILTER);
		assertEquals("全部", model.getAppInfoList().get(0).getName());
		assertEquals("a3", model.getAppInfoList().get(1).getId());
		assertEquals("鲜果铺", model.getAppName());
		model.setAppInfoList(Arrays.asList(new AppNameResNewDTO("百货店", null, "a3")), ActionModeEnum.INIT_LOAD);
		assertEquals(2, model.getAppInfoList().size());
		assertEquals("全部", model.getAppName());

		assertNull(model.getShopTypes());
		// Only mallAppList [1,3] yields shop types 0, 1 and 2; [1] and [2,3] yield null, as does
		// no result yet.
		for (String mallApps : new String[] {"[1,3]", "[1]", "[2,3]"}) {
			model.setCategoryListResult(GsonUtil.fromJson("{mallAppList:" + mallApps + "}", CategoryListResultCDTO.class));
			assertEquals(mallApps, mallApps.equals("[1,3]") ? Arrays.asList(0, 1, 2) : null, model.getShopTypes());
		}
	}
}

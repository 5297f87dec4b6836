/*
 * Builds the category goods list screen in code: paging and sort buttons, a filter of prices,
 * stock, app, shop type, brand and category, and one text row per goods item. The buttons call the
 * controller, and results come back as RefreshDataEvent and GetAppNameEvent, handled on the main
 * thread while the screen is registered. The controller's model is shared both ways: the filter
 * writes its choices into it, and the handlers read the page, the request mode and the filter
 * lists from it.
 */
package com.jh.qgp.goodssort.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goodssort.control.CategoryGoodsListController;
import com.jh.qgp.goodssort.dto.BrandWallDto;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.event.GetAppNameEvent;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.utils.YJViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The category goods list screen, started with the extras of GoodsSortInterface: loads page 1
 * and the category's app names, and offers paging, the sorts and the filter.
 */
public class CategoryGoodsListActivity extends Activity {
	CategoryGoodsListController controller;
	private CategoryGoodsListModel model;
	/** What the list shows; the model holds this same list between loads. */
	private List<CategoryGoodsResDTO> shown = new ArrayList<CategoryGoodsResDTO>();
	TextView appNames;
	TextView message;
	LinearLayout goodsView;
	EditText minPrice;
	EditText maxPrice;
	CheckBox inStock;
	Spinner appChoice;
	Spinner shopTypeChoice;
	Spinner brandChoice;
	Spinner categoryChoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new CategoryGoodsListController(this);
		model = controller.getModel();
		// Registration comes before getInitInfo and getAppName below, so the events of those first
		// requests find this screen subscribed.
		EventBus.getDefault().register(this);
		controller.initIntentData(this);

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(text(model.getCategroyName()));
		appNames = text(null);
		page.addView(appNames);
		LinearLayout row = row(page);
		button(row, "刷新", v -> controller.getInfoDown(null));
		button(row, "更多", v -> controller.getInfoUp(null));
		row = row(page);
		button(row, "默认", v -> controller.NorSort(null));
		button(row, "销量", v -> controller.salesSort());
		button(row, "价格↑", v -> controller.priceSort());
		button(row, "价格↓", v -> controller.priceDescSort());
		// The card-rate sorts are offered only in the YJ variant, which is read here while the
		// screen is built.
		if (YJViewUtils.isYJComponent()) {
			row = row(page);
			button(row, "卡率↑", v -> controller.salesCardRateASCSort());
			button(row, "卡率↓", v -> controller.salesCardRateDESCSort());
		}
		row = row(page);
		minPrice = price(row, "最低价");
		maxPrice = price(row, "最高价");
		inStock = new CheckBox(this);
		inStock.setText("仅看有货");
		row.addView(inStock);
		appChoice = choice(page);
		shopTypeChoice = choice(page);
		brandChoice = choice(page);
		categoryChoice = choice(page);
		button(row(page), "筛选", v -> filter());
		message = text(null);
		page.addView(message);
		goodsView = new LinearLayout(this);
		goodsView.setOrientation(LinearLayout.VERTICAL);
		page.addView(goodsView);
		ScrollView root = new ScrollView(this);
		root.addView(page);
		setContentView(root);

		controller.getInitInfo();
		controller.getAppName();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * A blank spinner or an all entry comes through selected() as null. The shop type id is the
	 * string form of the type number, so "1" parses back to 1, and no selection at all becomes 0,
	 * the type labelled 全部店铺.
	 */
	private void filter() {
		model.setMinPrice(minPrice.getText().toString());
		model.setMaxPrice(maxPrice.getText().toString());
		model.setOnlyInStock(inStock.isChecked());
		model.setAppid(selected(appChoice));
		String shopType = selected(shopTypeChoice);
		model.setMallShopType(shopType == null ? 0 : Integer.parseInt(shopType));
		// The all entry's null id becomes a null list, not an empty one; any other choice becomes
		// a one-id list.
		model.setSelectedBrandWallIds(listOf(selected(brandChoice)));
		model.setSelectedCategoryIds(listOf(selected(categoryChoice)));
		controller.moreChooseSort();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshDataEvent event) {
		if (event.getTag() != model) {
			return; // another list's
		}
		message.setText(event.getErrorMsg());
		// A failed load changes only the message: the rows and shown stay as they were.
		if (!event.isSuccess()) {
			return;
		}
		boolean noData = RefreshDataEvent.NO_DATA.equals(event.getErrorMsg());
		// A pull-up appends the page unless it came as NO_DATA; any other mode replaces the list,
		// with an empty one on NO_DATA.
		if (model.getMode() == ActionModeEnum.UP_LOAD) {
			// shown is the list the controller cleared of the items that came again
			if (!noData) {
				shown.addAll(model.getGoodListResDTOs());
			}
		} else {
			shown = noData ? new ArrayList<CategoryGoodsResDTO>() : model.getGoodListResDTOs();
		}
		// Put back into the model so the next pull-up starts from the merged list.
		model.setGoodListResDTOs(shown);
		// Only the first load fills the spinners, so later filtered loads don't reset the choices
		// on screen.
		if (model.getMode() == ActionModeEnum.INIT_LOAD) {
			boolean yj = YJViewUtils.isYJComponent();
			// The YJ variant adds its own 全部应用 entry; the plain list already begins with 全部, as
			// the model test shows.
			fill(appChoice, yj ? "全部应用" : null, yj ? model.getAppYJInfoList() : model.getAppInfoList(),
					AppNameResNewDTO::getName, AppNameResNewDTO::getId);
			// No added entry here: type 0 reads 全部店铺 and any other n reads 店铺类型n with id "n", e.g.
			// 1 gives 店铺类型1 and "1".
			fill(shopTypeChoice, null, model.getShopTypes(),
					type -> type == 0 ? "全部店铺" : "店铺类型" + type, String::valueOf);
			fill(brandChoice, "全部品牌", model.getBrandWallInfoList(), BrandWallDto::getName, BrandWallDto::getId);
			fill(categoryChoice, "全部分类", model.getCateoryInfList(), FilterCategoryDTO::getName,
					FilterCategoryDTO::getId);
		}
		// Rows are rebuilt whole, each as name, two spaces, ¥ and price, e.g. 红富士苹果  ¥32.0.
		goodsView.removeAllViews();
		for (CategoryGoodsResDTO goods : shown) {
			goodsView.addView(text(goods.getName() + "  ¥" + goods.getPrice()));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetAppNameEvent event) {
		// A failure shows the task's error text, DATA_NULL clears the line, and otherwise the
		// names come from the model's list.
		if (!event.isSuccess()) {
			appNames.setText(event.getErrorMsg());
		} else if (GetAppNameEvent.DATA_NULL.equals(event.getErrorMsg())) {
			appNames.setText(null);
		} else {
			List<String> names = new ArrayList<String>();
			for (AppNameResDTO app : model.getAppNameResDTOs()) {
				names.add(app.getName());
			}
			appNames.setText("应用：" + String.join("、", names));
		}
	}

	/** A choice of the items' names, after allLabel if given; its ids ride on its tag, null for allLabel. */
	private <T> void fill(Spinner spinner, String allLabel, List<T> items, Function<T, String> name,
			Function<T, String> id) {
		// Names and ids grow in step, so one spinner position indexes both; a null item list
		// leaves only allLabel, or nothing.
		List<String> names = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		if (allLabel != null) {
			names.add(allLabel);
			ids.add(null);
		}
		for (T item : items == null ? Collections.<T>emptyList() : items) {
			names.add(name.apply(item));
			ids.add(id.apply(item));
		}
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
		spinner.setTag(ids);
	}

	@SuppressWarnings("unchecked")
	private static String selected(Spinner spinner) {
		// A position below 0 means nothing is selected, as on an empty spinner, and gives null.
		int position = spinner.getSelectedItemPosition();
		return position < 0 ? null : ((List<String>) spinner.getTag()).get(position);
	}

	private static List<String> listOf(String id) {
		return id == null ? null : Collections.singletonList(id);
	}

	private TextView text(String value) {
		TextView view = new TextView(this);
		view.setText(value);
		return view;
	}

	private LinearLayout row(LinearLayout parent) {
		LinearLayout row = new LinearLayout(this);
		parent.addView(row);
		return row;
	}

	private void button(LinearLayout parent, String label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		parent.addView(button);
	}

	private EditText price(LinearLayout parent, String hint) {
		EditText edit = new EditText(this);
		edit.setHint(hint);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		parent.addView(edit);
		return edit;
	}

	private Spinner choice(LinearLayout parent) {
		Spinner spinner = new Spinner(this);
		parent.addView(spinner);
		return spinner;
	}
}

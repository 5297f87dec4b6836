/*
 * Prints each screen's visible content as text. It opens the category list and then the channel
 * screen, with ids and names read from system properties and defaulting to c1/水果 and ch1/生鲜频道.
 */
package com.jh.qgp.goodssort.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jh.qgp.goodssort.util.GoodsSortInterface;

import org.junit.Test;

/**
 * The start (mvn -q test -Dtest=Start): runs both screens under Robolectric against the shop
 * server stand-in and prints what they show.
 */
public class Start extends ScreenTestBase {

	@Test
	public void start() {
		print("分类商品列表", open(CategoryGoodsListActivity.class,
				GoodsSortInterface.CATEGORY_ID, System.getProperty("start.categoryId", "c1"),
				GoodsSortInterface.CATEGORY_NAME, System.getProperty("start.categoryName", "水果")));
		print("分类频道", open(GoodsSortChannelActivity.class,
				GoodsSortChannelActivity.CHANNEL_ID, System.getProperty("start.channelId", "ch1"),
				GoodsSortChannelActivity.CHANNEL_NAME, System.getProperty("start.channelName", "生鲜频道")));
	}

	private static void print(String screen, Activity activity) {
		StringBuilder out = new StringBuilder("==== " + screen + " ====\n");
		// Starts from the content frame, so only the activity's own layout is printed.
		show(activity.findViewById(android.R.id.content), out);
		System.out.println(out);
	}

	/** Buttons in [ ], inputs in ( ), choices in < >, a row of controls on one line. */
	private static void show(View view, StringBuilder out) {
		// A Spinner is a ViewGroup but returns here, so only its selected item prints, not its
		// item views.
		if (view instanceof Spinner) {
			out.append("<").append(((Spinner) view).getSelectedItem()).append(">\n");
			return;
		} else if (view instanceof Button) {
			out.append("[").append(((Button) view).getText()).append("] ");
		} else if (view instanceof EditText) {
			out.append("(").append(((EditText) view).getHint()).append(") ");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			out.append(((TextView) view).getText()).append("\n");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			show(((ViewGroup) view).getChildAt(i), out);
		}
		// A horizontal row closes its line after its children, e.g. two buttons print as "[x] [y]
		// " followed by a newline.
		if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
			out.append("\n");
		}
	}
}

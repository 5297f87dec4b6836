/*
 * One page of a channel's recommendations as received; the channel screen shows each item as its
 * name, two spaces, ¥ and price.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

/** A page of a channel's recommended items. */
public class ChannelRecommendResDTO {
	private List<ItemsBean> items;

	public List<ItemsBean> getItems() {
		return items;
	}

	public static class ItemsBean {
		private String id;
		private String name;
		private double price;

		public String getName() {
			return name;
		}

		public double getPrice() {
			return price;
		}
	}
}

/* Stand-in for the maker's framework (outside code): JSON through Gson. */
package com.jh.util;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GsonUtil {
	private static final Gson GSON = new Gson();

	public static String format(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}

	/** JSON text made safe to append to a URL as a query value. */
	public static String jsonToString(String json) {
		return URLEncoder.encode(json, StandardCharsets.UTF_8);
	}
}

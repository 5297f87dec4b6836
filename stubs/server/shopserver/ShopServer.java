/*
 * Stand-in for the shop's server (outside, not to be had here): answers the goods-category
 * requests on 127.0.0.1 from the data in shop-data.tsv. Runs in the start and the tests only.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ShopServer {
	static final String ZERO = "00000000-0000-0000-0000-000000000000";

	public record Goods(String id, String category, String name, double price, int sales,
			double cardRate, boolean stock, String app, String brand, int shopType) {
	}

	record Named(String id, String name) {
	}

	record Item(String id, String name, double price) {
	}

	private final Gson gson = new Gson();
	public final List<Goods> goods = new ArrayList<>();
	/** Names by kind (category, app, brand, channel) and id, in the data's order. */
	private final Map<String, Map<String, String>> names = new HashMap<>();
	private final Map<String, List<String>> channelGoods = new HashMap<>();
	private HttpServer server;

	public ShopServer() throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/server/shop-data.tsv"))) {
			String[] f = line.split("\t", -1);
			if (f[0].equals("goods")) {
				goods.add(new Goods(f[1], f[2], f[3], Double.parseDouble(f[4]), Integer.parseInt(f[5]),
						Double.parseDouble(f[6]), f[7].equals("1"), f[8], f[9], Integer.parseInt(f[10])));
			} else if (!line.startsWith("#")) {
				names.computeIfAbsent(f[0], k -> new LinkedHashMap<>()).put(f[1], f[2]);
				if (f[0].equals("channel")) {
					channelGoods.put(f[1], Arrays.asList(f[3].split(",")));
				}
			}
		}
	}

	/** Starts on a free port and points setting qgp.server at it. */
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/goods/category", ex -> reply(ex, category(request(ex))));
		server.createContext("/goods/appnames", ex -> {
			String category = request(ex).getAsJsonObject("search").get("categoryId").getAsString();
			reply(ex, named("app", goods.stream().filter(g -> g.category().equals(category)).toList(), Goods::app));
		});
		server.createContext("/channel/info", ex -> {
			String name = names.get("channel").get(channel(ex));
			reply(ex, name == null ? null : new Named(channel(ex), name));
		});
		server.createContext("/channel/recommend", ex -> {
			JsonObject req = request(ex);
			List<String> ids = channelGoods.get(channel(ex));
			if (ids == null) { // an unknown channel: an empty reply, read as null
				reply(ex, JsonNull.INSTANCE);
				return;
			}
			List<Item> items = goods.stream().filter(g -> ids.contains(g.id())).map(ShopServer::item).toList();
			reply(ex, Map.of("items", page(items, req.get("page").getAsInt(), req.get("limit").getAsInt())));
		});
		server.start();
		System.setProperty("qgp.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	private Map<String, Object> category(JsonObject req) {
		String categoryId = text(req, "categoryId");
		String brandId = text(req, "brandId");
		String byAppId = text(req, "byAppId");
		double min = number(req, "minPrice");
		double max = number(req, "maxPrice");
		int mallAppType = (int) number(req, "mallAppType");
		boolean hasStock = req.has("isHasStock") && req.get("isHasStock").getAsBoolean();
		List<String> brands = ids(req, "brandIdList");
		List<String> categories = ids(req, "categoryIdList");
		List<String> stores = ids(req, "storeIdList");
		List<Goods> matched = new ArrayList<>(goods.stream()
				.filter(g -> ZERO.equals(categoryId) ? g.brand().equals(brandId) : g.category().equals(categoryId))
				.filter(g -> byAppId == null || byAppId.isEmpty() || ZERO.equals(byAppId) || g.app().equals(byAppId))
				.filter(g -> (!hasStock || g.stock()) && (mallAppType == 0 || g.shopType() == mallAppType))
				.filter(g -> (min == 0 || g.price() >= min) && (max == 0 || g.price() <= max))
				.filter(g -> (brands == null || brands.contains(g.brand()))
						&& (categories == null || categories.contains(g.category()))
						&& (stores == null || stores.contains(g.app())))
				.toList());
		// the plain request sends its order state as a JSON string, the YJ request as a number
		JsonElement order = req.get("orderState");
		boolean yj = order != null && order.getAsJsonPrimitive().isNumber();
		int field = (int) number(req, "fieldSort");
		Comparator<Goods> sort = field == 3 && yj ? Comparator.comparingDouble(Goods::cardRate)
				: field == (yj ? 1 : 2) ? Comparator.comparingInt(Goods::sales)
				: field == (yj ? 2 : 1) ? Comparator.comparingDouble(Goods::price) : null;
		if (sort != null) {
			boolean up = yj ? order.getAsInt() == 1 : "1".equals(order.getAsString());
			matched.sort(up ? sort : sort.reversed());
		}
		return Map.of("comdtyList", page(matched.stream().map(ShopServer::item).toList(),
						(int) number(req, "pageIndex"), (int) number(req, "pageSize")),
				"appInfoList", named("app", matched, Goods::app),
				"brandWallList", named("brand", matched, Goods::brand),
				"mallAppList", matched.stream().map(Goods::shopType).distinct().sorted().toList(),
				"categoryList", named("category", goods, Goods::category));
	}

	private static Item item(Goods g) {
		return new Item(g.id(), g.name(), g.price());
	}

	/** The things of a kind that the goods have, in the data's order. */
	private List<Named> named(String kind, List<Goods> of, Function<Goods, String> id) {
		return names.get(kind).entrySet().stream()
				.filter(e -> of.stream().anyMatch(g -> id.apply(g).equals(e.getKey())))
				.map(e -> new Named(e.getKey(), e.getValue())).toList();
	}

	/** Page 0 and page 1 are both the first page. */
	private static <T> List<T> page(List<T> all, int index, int size) {
		int from = Math.min(all.size(), (Math.max(index, 1) - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static String text(JsonObject req, String name) {
		return req.has(name) ? req.get(name).getAsString() : null;
	}

	private static double number(JsonObject req, String name) {
		return req.has(name) ? req.get(name).getAsDouble() : 0;
	}

	private static List<String> ids(JsonObject req, String name) {
		return req.has(name) ? req.getAsJsonArray(name).asList().stream().map(JsonElement::getAsString).toList() : null;
	}

	private JsonObject request(HttpExchange ex) throws IOException {
		return gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
	}

	/** The channel id, first in the query (the request follows it there, and is in the body). */
	private static String channel(HttpExchange ex) {
		String query = ex.getRequestURI().getQuery();
		return query.substring(query.indexOf('=') + 1, query.indexOf('&'));
	}

	private void reply(HttpExchange ex, Object body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}

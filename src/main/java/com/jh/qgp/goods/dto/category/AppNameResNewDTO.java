/*
 * One app choice for the list screen's app spinner: its name is shown and its id is stored when it
 * is chosen.
 */
package com.jh.qgp.goods.dto.category;

/** An app (shop) offered by the filter. */
public class AppNameResNewDTO {
	private String name;
	private String icon;
	private String id;

	public AppNameResNewDTO(String name, String icon, String id) {
		this.name = name;
		this.icon = icon;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}

/*
 * A channel's info as received; the channel screen shows only its name.
 */
package com.jh.qgp.goodssort.dto;

/** A channel's info. */
public class ChannelInfoResDTO {
	private String id;
	private String name;

	public String getName() {
		return name;
	}
}

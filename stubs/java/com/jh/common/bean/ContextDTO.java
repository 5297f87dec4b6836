/* Stand-in for the maker's sign-in service (outside code): the signed-in user is setting qgp.userId. */
package com.jh.common.bean;

public class ContextDTO {
	/** Null when no user is signed in. */
	public static String getCurrentUserId() {
		return System.getProperty("qgp.userId");
	}
}

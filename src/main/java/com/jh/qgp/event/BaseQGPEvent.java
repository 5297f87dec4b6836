package com.jh.qgp.event;

/** What every event carries to the screens: its source (tag), success and a message. */
public class BaseQGPEvent {
	private Object tag;
	private boolean success;
	private String errorMsg;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}

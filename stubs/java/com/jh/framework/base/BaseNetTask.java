/* Stand-in for the maker's framework (outside code): POSTs a request as JSON and parses the reply. */
package com.jh.framework.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class BaseNetTask<Req, Res> extends JHBaseTask {
	private final IGetDataCallBack<Res> callBack;
	private final String url;
	private final Class<Res> resClass;
	protected final String errMsg;
	/** Handed back to the callback with the result. */
	protected String flag;
	protected String reply;
	protected Res result;

	/**
	 * The three flags are the framework's display and cache options; this stand-in shows no
	 * dialog and keeps no cache of its own, so it takes them and acts on none.
	 */
	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg,
			Class<Res> resClass, boolean option1, boolean option2, boolean option3) {
		this.callBack = callBack;
		this.url = url;
		this.errMsg = errMsg;
		this.resClass = resClass;
	}

	public abstract Req initReqDto();

	@Override
	public void doTask() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(GsonUtil.format(initReqDto()).getBytes(StandardCharsets.UTF_8));
		}
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
		}
		try (InputStream in = connection.getInputStream()) {
			reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		result = GsonUtil.fromJson(reply, resClass);
	}

	@Override
	public void success() {
		callBack.getDataSuccess(result, flag);
	}

	@Override
	public void fail() {
		callBack.getDataFailed(errMsg, flag);
	}
}

package com.jh.qgp.callback;

import java.util.List;

/** A list loaded by a task, on the main thread. */
public interface ICommonCallback<T, R> {
	void success(List<T> message, R result);

	void failed(String message);
}

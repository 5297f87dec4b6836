/* Stand-in for the maker's framework (outside code): a net task's result, on the main thread. */
package com.jh.framework.interfaces;

public interface IGetDataCallBack<T> {
	void getDataSuccess(T result, String flag);

	void getDataFailed(String errmsg, String flag);
}

package com.jh.qgp.callback;

/** Loading a list: first page, next page (pull-up) and reload (pull-down). */
public interface ICommonAction {
	void getInitInfo();

	void getInfoUp(Object object);

	void getInfoDown(Object object);
}

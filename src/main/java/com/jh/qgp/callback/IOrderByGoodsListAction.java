package com.jh.qgp.callback;

/** Sorting and filtering a goods list. */
public interface IOrderByGoodsListAction {
	void salesSort();

	void priceSort();

	void moreChooseSort();

	void NorSort(Object object);
}

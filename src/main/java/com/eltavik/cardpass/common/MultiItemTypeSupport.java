/*
 * A contract for lists with several row kinds: map a position and item to a view type, then map
 * that view type to a layout id.
 */
package com.eltavik.cardpass.common;

public interface MultiItemTypeSupport<T>
{
	int getLayoutId(int itemType);

	int getItemViewType(int position, T t);
}

/*
 * List adapter base that serves rows straight from the list it was given. It holds that list by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.zalnolor.baseproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，getView 由子类实现
 */
public abstract class HbuBaseAdapter<T> extends BaseAdapter {

	protected LayoutInflater layoutInflater;
	protected List<T> listData;

	public HbuBaseAdapter(Context context, List<T> data) {
		layoutInflater = LayoutInflater.from(context);
		listData = data;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids change when items move.
		return position;
	}
}

package com.zalnolor.baseproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> bean
 */
public abstract class HbuBaseViewHolderAdapter<T> extends HbuBaseAdapter<T> {

    /**
     * builds the item view
     *
     * @param layoutInflater
     * @param position
     * @return
     */
    public abstract View buildConvertView(LayoutInflater layoutInflater, int position);

    /**
     * builds the viewHolder stored as the view tag
     *
     * @param convertView
     * @param position
     * @return
     */
    public abstract Object buildHolder(View convertView, int position);

    /**
     * bind the datas
     *
     * @param context
     * @param holder
     * @param data
     * @param position
     */
    public abstract void bindViewDatas(Context context, Object holder, T data, int position);

    /**
     * constructor
     *
     * @param context
     */
    public HbuBaseViewHolderAdapter(Context context) {
        // Starts with an empty list.
        this(context, new ArrayList<T>());
    }

    /**
     * constructor
     *
     * @param context
     * @param data
     */
    public HbuBaseViewHolderAdapter(Context context, List<T> data) {
        super(context, data);
    }



    /**
     * View-holder pattern: the holder is built once per newly created row, kept as the view tag,
     * and reused when a view is recycled. buildHolder must return the object type that
     * bindViewDatas casts to. layoutInflater and listData come from HbuBaseAdapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = buildConvertView(layoutInflater, position);
            holder = buildHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        // Binds with the parent's context.
        bindViewDatas(parent.getContext(), holder, listData.get(position), position);
        return convertView;
    }
}

/*
 * Fills a list of node rows, each showing a node name with a colon and its date-time. getView
 * reuses recycled rows through the holder kept in the view tag, and it rewrites three shipper node
 * names to driver labels before showing them.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_NodeName;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_CompleteDetail;

import java.util.ArrayList;

public class Adapter_Activity_CompleteDetail extends BaseAdapter {

    /**
     * The empty list built here is replaced by the constructor's argument, which is kept by
     * reference and not copied; getCount treats a null list as zero rows.
     */
    ArrayList<Bean_NodeName> mList = new ArrayList<Bean_NodeName>();

    public Adapter_Activity_CompleteDetail(ArrayList<Bean_NodeName> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder_Item_CompleteDetail holder = null;
        if (convertView == null) {
            holder = new Holder_Item_CompleteDetail();
            convertView = View.inflate(parent.getContext(), R.layout.item_complete_detail, null);

            holder.mItem_CompleteDetail_Dispatch_Type = ((TextView) convertView.findViewById(R.id.mItem_CompleteDetail_Dispatch_Type));
            holder.mItem_CompleteDetail_Dispatch_Time = ((TextView) convertView.findViewById(R.id.mItem_CompleteDetail_Dispatch_Time));
            convertView.setTag(holder);

        } else {
            holder = (Holder_Item_CompleteDetail) convertView.getTag();
        }

        String title = mList.get(position).getNodeName() + ":";
        // The colon is appended first, so the match uses contains: a node name "货主出发节点" becomes
        // "货主出发节点:" and is shown as "司机出发节点:", while any other name keeps its own text plus the
        // colon.
        if (title.contains("货主出发节点")) {
            title = "司机出发节点:";
        } else if (title.contains("货主到达节点")) {
            title = "司机达到节点:";
        } else if (title.contains("货主回执节点")) {
            title = "司机回执节点:";
        }

        holder.mItem_CompleteDetail_Dispatch_Type.setText(title);
        holder.mItem_CompleteDetail_Dispatch_Time.setText(mList.get(position).getDateTime());

        return convertView;
    }

}

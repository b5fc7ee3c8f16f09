/*
 * Shows a list of trade records. Each row gives the trade description, the modify date formatted
 * by DateUtil, the order id after a fixed label and the trade amount followed by a currency label.
 * Rows are recycled by storing a Holder_Item_BillInfo as the row tag.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_TradeInfo;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_BillInfo;
import com.zalnolor.baseproject.util.DateUtil;

import java.util.List;

public class Adapter_Activity_BillList extends BaseAdapter {


    /**
     * Held by reference, not copied; getCount treats null as empty, while getItem and getView read
     * it directly.
     */
    private List<Bean_TradeInfo> mList;

    public Adapter_Activity_BillList( List<Bean_TradeInfo> mList) {

        this.mList = mList;

    }

    @Override
    public int getCount() {
        return mList ==null ? 0 : mList.size();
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

        Holder_Item_BillInfo holder;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new Holder_Item_BillInfo();
            convertView = View.inflate(parent.getContext(), R.layout.item__billinfo, null);

            holder.mItem_BillInfo_TypeName= (TextView) convertView.findViewById(R.id.mItem_BillInfo_TypeName);
            holder.mItem_BillInfo_Time= (TextView) convertView.findViewById(R.id.mItem_BillInfo_Time);
            holder.mItem_BillInfo_Remark = (TextView) convertView.findViewById(R.id.mItem_BillInfo_Remark);
            holder.mItem_BillInfo_Amount = (TextView) convertView.findViewById(R.id.mItem_BillInfo_Amount);

            convertView.setTag(holder);
        } else {
            holder = (Holder_Item_BillInfo) convertView.getTag();

        }

        holder.mItem_BillInfo_TypeName.setText(mList.get(position).getTradeDescripe());
        holder.mItem_BillInfo_Time.setText(DateUtil.getDateToString(mList.get(position).getModifyDate()));
        // The remark shows the order id after a fixed order-number label.
        holder.mItem_BillInfo_Remark.setText("订单号:"+mList.get(position).getOrderId());
        // Concatenating with an empty string turns the amount into text whatever its numeric type,
        // and the yuan unit label is appended, so 12.5 shows as 12.5元.
        holder.mItem_BillInfo_Amount.setText(""+mList.get(position).getTradeAmount()+"元");

        return convertView;
    }


}

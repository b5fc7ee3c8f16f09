/*
 * Lists dispatch orders, one row each with start and end place, state name, goods name, quantity
 * with unit, planned and signed times, planned amount and a phone button. getView reuses rows
 * through the Holder_Item_Order_Already kept in the view tag and rebinds every field each time. On
 * each bind the phone button gets a new click listener that dials the publishing user's number for
 * that position.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchListModel;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_Order_Already;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;

import java.util.ArrayList;

public class Adapter_Fragment_Order_Already_List extends BaseAdapter {

    /**
     * Kept by reference as given; getCount treats a null list as zero rows.
     */
    private ArrayList<Bean_AppBaseDispatchListModel> mList;

    public Adapter_Fragment_Order_Already_List(ArrayList<Bean_AppBaseDispatchListModel> list) {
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

    /**
     * position is final so that the anonymous click listener below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder_Item_Order_Already holder = null;
        if (convertView == null) {
            holder = new Holder_Item_Order_Already();
            convertView = View.inflate(parent.getContext(), R.layout.item_order_already, null);

            holder.item_Order_Already_Txt_StartAddress = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_StartAddress);
            holder.item_Order_Already_Txt_EndAddress = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_EndAddress);
            holder.item_Order_Already_Txt_Status = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_Status);
            holder.item_Order_Already_Txt_GoodName = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_GoodName);
            holder.item_Order_Already_Txt_Quantity = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_Quantity);
            holder.item_Order_Already_Txt_MeasureUnitName = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_MeasureUnitName);
            holder.item_Order_Already_Txt_ReleaseTime = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_ReleaseTime);
            holder.item_Order_Already_Txt_OrderTime = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_OrderTime);
            holder.item_Order_Already_Txt_Price = (TextView) convertView.findViewById(R.id.item_Order_Already_Txt_Price);
            holder.item_Order_Already_PhoneNumber = (ImageView) convertView.findViewById(R.id.item_Order_Already_PhoneNumber);

            convertView.setTag(holder);

        } else {
            holder = (Holder_Item_Order_Already) convertView.getTag();
        }

        holder.item_Order_Already_Txt_StartAddress.setText(mList.get(position).getSendPlaceMain());
        holder.item_Order_Already_Txt_EndAddress.setText(mList.get(position).getReceivePlaceMain());
        holder.item_Order_Already_Txt_Status.setText(mList.get(position).getStateName());
        holder.item_Order_Already_Txt_GoodName.setText(mList.get(position).getGoodsName());
        // The actual quantity is used once it is above zero, else the planned one: actual 0 with
        // planned 30 shows "30", while actual 28 shows "28"; a negative actual also falls back to
        // the planned quantity.
        if(mList.get(position).getActualQuantity()>0){
            // Prefixing "" turns the quantity into a String, so setText always receives text.
            holder.item_Order_Already_Txt_Quantity.setText(""+mList.get(position).getActualQuantity());
        }else {
            holder.item_Order_Already_Txt_Quantity.setText(""+mList.get(position).getPlanedQuantity());
        }

        holder.item_Order_Already_Txt_MeasureUnitName.setText(mList.get(position).getMeasureUnitName());
        holder.item_Order_Already_Txt_ReleaseTime.setText(mList.get(position).getPlanedTime());
        holder.item_Order_Already_Txt_OrderTime.setText(mList.get(position).getSignedDate());
        // The planned amount is shown as returned with "¥" in front, so 1200 gives "¥1200".
        holder.item_Order_Already_Txt_Price.setText("¥" + mList.get(position).getPlanedAmount());
        //点击拨打电话
        holder.item_Order_Already_PhoneNumber.setOnClickListener(new View.OnClickListener() {
            // The list is read when the button is tapped, not at bind time, so the number dialed
            // is that of whatever order sits at this position then; rebinding a recycled row
            // replaces this listener.
            @Override
            public void onClick(View v) {
                //拨打电话
                CallPhoneUtil.SystemCallPhone(mList.get(position).getPulishUserTel());
            }
        });
        return convertView;
    }

}

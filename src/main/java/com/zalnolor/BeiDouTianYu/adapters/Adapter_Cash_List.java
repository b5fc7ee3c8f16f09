/*
 * Lists cash records, one row each with an account number, amount, remark and created time; all
 * but the remark are prefixed by a fixed Chinese label. getView reuses rows through the
 * Holder_Item_Cash stored in the view tag and rewrites all four texts on every bind, so a recycled
 * row keeps nothing from its last record.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBusCashCurrentModel;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_Cash;

import java.util.ArrayList;

public class Adapter_Cash_List extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor's list, which is kept by reference; a null
     * list gives zero rows.
     */
    ArrayList<Bean_AppBusCashCurrentModel> mList = new ArrayList<Bean_AppBusCashCurrentModel>();

    public Adapter_Cash_List(ArrayList<Bean_AppBusCashCurrentModel> list) {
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

        Holder_Item_Cash holder = null;
        if (convertView == null) {
            holder = new Holder_Item_Cash();
            convertView = View.inflate(parent.getContext(), R.layout.item_cashinfo, null);

            holder.item_Cash_Txt_RecvAcctNo = (TextView) convertView.findViewById(R.id.item_Cash_Txt_RecvBankCode);
            holder.item_Cash_Txt_Amount = (TextView) convertView.findViewById(R.id.item_Cash_Txt_Amount);
            holder.item_Cash_Txt_Remark = (TextView) convertView.findViewById(R.id.item_Cash_Txt_Remark);
            holder.item_Cash_Txt_CreatedTime = (TextView) convertView.findViewById(R.id.item_Cash_Txt_RequestTime);

            convertView.setTag(holder);

        } else {
            holder = (Holder_Item_Cash) convertView.getTag();
        }

        // Label and value are joined with " : ", so an account "123" reads "银行卡 : 123".
        holder.item_Cash_Txt_RecvAcctNo.setText("银行卡" +
                " : " + mList.get(position).getRecvAcctNo());
        // The amount is concatenated as returned, with no formatting: an amount of 50 reads "运费 :
        // 50元".
        holder.item_Cash_Txt_Amount.setText("运费" +
                " : " + mList.get(position).getAmount() + "元");
        holder.item_Cash_Txt_Remark.setText(mList.get(position).getRemark());
        // The remark above is shown bare, while the created time gets the "支付时间 : " label in the
        // same way.
        holder.item_Cash_Txt_CreatedTime.setText("支付时间" +
                " : " + mList.get(position).getCreatedTime());
        return convertView;
    }

}

/*
 * Shows bank cards with the bank name and a masked card number. Rows are recycled through an inner
 * holder stored as the row tag.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CardList;

import java.util.List;

public class Adapter_Activity_CardInfo_List extends BaseAdapter{
    /**
     * getCount treats a null list as empty, but getItem and getView read it directly.
     */
    private List<Bean_CardList.ListBean> mList;
    private Context context;

    public Adapter_Activity_CardInfo_List(List<Bean_CardList.ListBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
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
        Holder_Item_CardInfo holder;
        if (convertView == null) {
            holder = new Holder_Item_CardInfo();
            convertView = View.inflate(parent.getContext(), R.layout.item_card_list, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvtitle_item_card_list);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvnum_item_card_list);

            convertView.setTag(holder);
        } else {
            holder = (Holder_Item_CardInfo) convertView.getTag();

        }
        //显示银行卡卡号后4位，前面隐藏方式显示
        String cardNo = mList.get(position).getBankcardno();
        // Every occurrence of the text before the last four characters is replaced with a fixed
        // mask, so 6222000011112222 (prefix 622200001111) shows as **** **** **** 2222. The number
        // needs at least four characters, or substring throws StringIndexOutOfBoundsException.
        holder.tvNum.setText(cardNo.replace(cardNo.substring(0,cardNo.length()-4),"**** **** **** "));
        holder.tvName.setText(mList.get(position).getBankname());
        return convertView;
    }


    /**
     * Caches the name and number views of a row so a recycled row skips findViewById.
     */
    class Holder_Item_CardInfo {
        TextView tvName;
        TextView tvNum;

    }

}

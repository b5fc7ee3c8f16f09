/*
 * Shows bank names from a parameter list with a selection marker on each row, keeping the
 * selection state in a map from position to Boolean. The constructor marks position 0 selected and
 * every other position unselected. getView shows the marker only for positions whose map value is
 * true.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_ParamList;

import java.util.HashMap;
import java.util.List;

public class Adapter_Acticity_BankList extends BaseAdapter {

    private List<Bean_ParamList.ResponseBean.ListBean> mList;

    //用于记录item是否被选中的map
    private HashMap<Integer,Boolean> mIsSelectedMap = new HashMap<>();

    /**
     * Expects a non-null list, since its size is read here; for three banks the map becomes
     * {0=true, 1=false, 2=false}.
     */
    public Adapter_Acticity_BankList(List<Bean_ParamList.ResponseBean.ListBean> mList) {

        this.mList = mList;

        for(int i = 0 ; i<mList.size() ;i++){
            if(i==0){
                mIsSelectedMap.put(i,true);
            }else {
                mIsSelectedMap.put(i,false);
            }
        }

    }

    /**
     * Returns the live map, not a copy, so a caller can change which rows are selected and the
     * change shows once the rows are redrawn.
     */
    public HashMap<Integer, Boolean> getmIsSelectedMap() {
        return mIsSelectedMap;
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

        Holder_Item_Bank holder;
        if(convertView == null){
            holder = new Holder_Item_Bank();

            convertView = View.inflate(parent.getContext(), R.layout.item_bank_list,null);

            holder.bankName = (TextView) convertView.findViewById(R.id.item_bank_list_name);
            holder.bankSelected = (ImageView)convertView.findViewById(R.id.item_bank_list_selected);

            convertView.setTag(holder);
        }else{
            holder = (Holder_Item_Bank) convertView.getTag();
        }

        holder.bankName.setText(mList.get(position).getEnum_value());

        // Each position needs a map entry: a missing entry unboxes null and throws
        // NullPointerException.
        if(mIsSelectedMap.get(position)){
            holder.bankSelected.setVisibility(View.VISIBLE);
        }else {
            holder.bankSelected.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the two views of a row so a recycled row skips findViewById.
     */
    class Holder_Item_Bank {

        TextView bankName;
        ImageView bankSelected;

    }


}

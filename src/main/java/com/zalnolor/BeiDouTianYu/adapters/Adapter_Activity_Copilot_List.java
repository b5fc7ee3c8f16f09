/*
 * Shows a list of vice-driver records, one row per record with a photo, a validation label, the
 * mobile number, an invitation label and a call button. getView reuses recycled rows through the
 * holder stored in the view tag. An empty photo URL is passed to Picasso as null, so no request is
 * made and only the bg_logo placeholder shows; a URL that fails to load also ends on bg_logo. Each
 * bind attaches a fresh MobileListener that dials through CallPhoneUtil.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppViceDriverModel;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_Copilot;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_Activity_Copilot_List extends BaseAdapter {

    /**
     * Held by reference as passed in; a null list gives zero rows in getCount.
     */
    private ArrayList<Bean_AppViceDriverModel> mList;

    public Adapter_Activity_Copilot_List(ArrayList<Bean_AppViceDriverModel> list) {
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

        Holder_Item_Copilot holder = null;
        if (convertView == null) {
            holder = new Holder_Item_Copilot();
            convertView = View.inflate(parent.getContext(), R.layout.item_copilotinfo, null);

            holder.item_Copolotinfo_Img_Icon = (ImageView) convertView.findViewById(R.id.item_Copolotinfo_Img_Icon);
            holder.item_Copolotinfo_Txt_IsValidate = (TextView) convertView.findViewById(R.id.item_Copolotinfo_Txt_IsValidate);
            holder.item_Copolotinfo_Txt_MobileNumber = (TextView) convertView.findViewById(R.id.item_Copolotinfo_Txt_MobileNumber);
            holder.item_Copolotinfo_Txt_InvitationStatus = (TextView) convertView.findViewById(R.id.item_Copolotinfo_Txt_InvitationStatus);
            holder.item_Copolotinfo_Img_Mobile = (ImageView) convertView.findViewById(R.id.item_Copolotinfo_Img_Mobile);
            convertView.setTag(holder);

        } else {
            holder = (Holder_Item_Copilot) convertView.getTag();
        }
        //显示头像（没有头像时显示默认图）
        Picasso.with(convertView.getContext()).load(TextUtils.isEmpty(mList.get(position).getPersonnalPhoto()) ? null : mList.get(position).getPersonnalPhoto())
                .placeholder(R.mipmap.bg_logo).error(R.mipmap.bg_logo).into(holder.item_Copolotinfo_Img_Icon);
        //用户认证状态
        if (mList.get(position).getIsValidated() == 0) {
            // An isValidated of 0 shows "未认证用户"; every other value, not only 1, falls through to
            // "已认证用户".
            holder.item_Copolotinfo_Txt_IsValidate.setText("未认证用户");
        } else {
            holder.item_Copolotinfo_Txt_IsValidate.setText("已认证用户");
        }
        //显示电话号码
        holder.item_Copolotinfo_Txt_MobileNumber.setText(mList.get(position).getMobile());
        //邀请状态
        if (mList.get(position).getStatus() == 0) {
            // Status 0 shows "已邀请" and every other value shows "未邀请"; both branches set the text,
            // so a recycled row never keeps the old label.
            holder.item_Copolotinfo_Txt_InvitationStatus.setText("已邀请");
        } else {
            holder.item_Copolotinfo_Txt_InvitationStatus.setText("未邀请");
        }
        //点击拨打电话
        holder.item_Copolotinfo_Img_Mobile.setOnClickListener(new MobileListener(position));

        return convertView;
    }

    /**
     * 拨打电话
     */
    private class MobileListener implements View.OnClickListener {

        /**
         * The position is captured at bind time, but the list is read only on click, so the number
         * dialed is that of whatever record sits at this index then; rebinding a recycled row
         * replaces the listener.
         */
        private int position;

        public MobileListener(int position) {
            this.position = position;
        }

        /**
         * Dials through CallPhoneUtil.SystemCallPhone with the mobile string of the record at the
         * captured index.
         */
        @Override
        public void onClick(View v) {
            //拨打电话
            CallPhoneUtil.SystemCallPhone(mList.get(position).getMobile());
        }
    }

}

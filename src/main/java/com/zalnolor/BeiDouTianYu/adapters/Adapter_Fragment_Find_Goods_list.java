/*
 * Fills the find-goods list, one row per order showing the route, a cargo summary, a view count,
 * freight, publish time, status and the shipper. getView inflates item_find_good_list for new rows
 * and caches their views in a ViewHolder tag; every bind then rewrites each shown field from the
 * order at that position. The cargo list arrives as a JSON string that Gson parses on each bind
 * into Bean_CargoInfo entries, which are joined into one summary line. The shipper's name and
 * photo depend on the member type, and photo loads go through Picasso with a circle crop.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.baseproject.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class Adapter_Fragment_Find_Goods_list extends BaseAdapter {

    /**
     * The caller's list is kept by reference; a null list counts as zero rows.
     */
    private List<Bean_OrderInfo> mList;

    public Adapter_Fragment_Find_Goods_list(List<Bean_OrderInfo> modelList) {
        mList = modelList;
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
        ViewHolder holder;
        if (convertView == null) {
            // Runs only when no recycled row is offered, so inflation and the view lookups happen
            // once per row.
            convertView = View.inflate(parent.getContext(), R.layout.item_find_good_list, null);
            holder = new ViewHolder();
            holder.goodAddressInfo = (LinearLayout) convertView.findViewById(R.id.view_good_details_place);
            // Set once when the row is inflated; binding never hides it, so every row shows the
            // address block.
            holder.goodAddressInfo.setVisibility(View.VISIBLE);
            holder.goodsSendAddressTxt = (TextView) convertView.findViewById(R.id.view_good_details_send_place);
            holder.goodsReceiveAddressTxt = (TextView) convertView.findViewById(R.id.view_good_details_receive_place);
            holder.goodsInfoTxt = (TextView) convertView.findViewById(R.id.view_good_details_good_info);
            holder.seeCountTxt = (TextView) convertView.findViewById(R.id.view_good_details_see_count);
            holder.transportPriceTxt = (TextView) convertView.findViewById(R.id.view_good_details_trans_price);
            holder.shipperHeadPicImg = (ImageView) convertView.findViewById(R.id.view_good_details_shipper_icon);
            holder.shipperNameTxt = (TextView) convertView.findViewById(R.id.view_good_details_shipper_name);
            holder.shipperNameStatusAndPublishCountTxt = (TextView) convertView.findViewById(R.id.view_good_details_shipper_publish_count);
            holder.callShipperImg = (ImageView) convertView.findViewById(R.id.view_good_details_shipper_phone);
            holder.publishTimeTxt = (TextView) convertView.findViewById(R.id.view_good_details_time);
            holder.publishStatusTxt = (TextView) convertView.findViewById(R.id.view_good_details_good_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // dataBean is the same object as mList.get(position), so the mixed reads below all
            // come from one order.
            Bean_OrderInfo dataBean = mList.get(position);
            // Province and city are joined with no separator, so "江苏" and "南京" give "江苏南京".
            holder.goodsSendAddressTxt.setText(dataBean.getShipAddressProvince() + dataBean.getShipAddressCity());
            holder.goodsReceiveAddressTxt.setText(dataBean.getVendeeAddressProvince() + dataBean.getVendeeAddressCity());
            String goodsListStr = "";
            //对 CargoList 进行解析
            if (mList.get(position).getCargoList() != null && !TextUtils.isEmpty(mList.get(position).getCargoList())) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<Bean_CargoInfo> type
                // past erasure, so Gson builds Bean_CargoInfo objects rather than untyped maps.
                List<Bean_CargoInfo> cargoInfoList = gson.fromJson(mList.get(position).getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {
                }.getType());
                for (int j = 0; j < cargoInfoList.size(); j++) {
                    // Each cargo adds "type quantity吨(volume立方)/": one cargo "煤" with 5 and 8,
                    // truck length "9.6" and type "平板" gives "煤5吨(8立方)/9.6/平板".
                    goodsListStr += cargoInfoList.get(j).getCargoType() + cargoInfoList.get(j).getCargoQuantity() + "吨(" + cargoInfoList.get(j).getCargoVolume() + "立方)/";
                }
            }
            holder.goodsInfoTxt.setText(goodsListStr + dataBean.getTruckLength() + "/" + mList.get(position).getTruckType());

            //随机生成查看次数
            int max = 10;
            int min = 0;
            Random random = new Random();
            // With max 10 and min 0, this is nextInt(10) % 11. Since nextInt(10) is below 11, the
            // modulo changes nothing and the count is 0 to 9. A new value is drawn each time the
            // row is bound.
            int seeCount = random.nextInt(max) % (max - min + 1) + min;
            holder.seeCountTxt.setText(seeCount + "次查看");

            holder.transportPriceTxt.setText(NumberUtil.formatTwo(dataBean.getRealFreight()) + "元");
            // The publish time is taken from the order's modify date, turned into text by
            // DateUtil.getDateToString and prefixed with "发布时间：".
            holder.publishTimeTxt.setText("发布时间：" + DateUtil.getDateToString(dataBean.getModifyDt()));
            // Only "10" (publishing) and "20" (taken) have a status text; any other code clears
            // it, so a recycled row does not keep its previous status text.
            if(dataBean.getStatus().equals("10")){
                holder.publishStatusTxt.setText("发布中订单");
            }else if(dataBean.getStatus().equals("20")){
                holder.publishStatusTxt.setText("订单已被抢");
            }else{
                holder.publishStatusTxt.setText("");
            }
            // Member type "0" shows the personal name and photo, and "1" shows the company's. A
            // null or other type, or a missing photo, leaves the empty name and the default head
            // set first, so a recycled row does not keep the previous shipper. A photo loads only
            // when its URL is non-empty; it is cropped to a circle and falls back to the default
            // head on error.
            holder.shipperNameTxt.setText("");
            // Any pending Picasso load on this ImageView is cancelled before the default is set,
            // so a slow request started for the row's previous order cannot finish later and
            // overwrite this row's head.
            Picasso.with(convertView.getContext()).cancelRequest(holder.shipperHeadPicImg);
            holder.shipperHeadPicImg.setImageResource(R.mipmap.icon_default_head);
            if(mList.get(position).getMemberType() != null){
            if(mList.get(position).getMemberType().equals("0")){
                holder.shipperNameTxt.setText(mList.get(position).getPerName());
                if (mList.get(position).getPerPhoto() != null && !TextUtils.isEmpty(mList.get(position).getPerPhoto())) {
                    Picasso.with(convertView.getContext()).load(mList.get(position).getPerPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(holder.shipperHeadPicImg);
                }
            }else if(mList.get(position).getMemberType().equals("1")){
                holder.shipperNameTxt.setText(mList.get(position).getCompanyName());
                if (mList.get(position).getComPhoto() != null && !TextUtils.isEmpty(mList.get(position).getComPhoto())) {
                    Picasso.with(convertView.getContext()).load(mList.get(position).getComPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(holder.shipperHeadPicImg);
                }
            }
        }

        return convertView;
    }


    /**
     * Holds the views looked up once when a row is inflated; the holder is kept in the row's tag
     * and its package-private fields are read directly in getView.
     */
    class ViewHolder {
        LinearLayout goodAddressInfo;
        TextView goodsSendAddressTxt;
        TextView goodsReceiveAddressTxt;
        TextView goodsInfoTxt;
        TextView seeCountTxt;
        TextView transportPriceTxt;
        ImageView shipperHeadPicImg;
        TextView shipperNameTxt;
        TextView shipperNameStatusAndPublishCountTxt;
        ImageView callShipperImg;
        TextView publishTimeTxt;
        TextView publishStatusTxt;
    }
}

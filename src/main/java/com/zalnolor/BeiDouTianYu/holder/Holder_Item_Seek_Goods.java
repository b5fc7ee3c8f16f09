package com.zalnolor.BeiDouTianYu.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Field holder for one goods-source row. It holds the route, the publisher's avatar, name and
 * count, the goods details and the truck needs.
 */
public class Holder_Item_Seek_Goods {
    public TextView SendPlaceMain; // 发货地址
    public TextView ReceivePlaceMain; // 收获地址
    public ImageView PulishUserPic; // 头像
    public TextView PulishUserName; // 用户名
    public TextView PulishUserDesc;// 描述
    public TextView PulishUserPulishCount; // 发布货源数量
    public TextView GoodsName; // 货物名称
    public TextView Quantity; // 重量
    public TextView MeasureUnitName; // 单位
    public TextView TruckLengthName; // 车辆等级
    public TextView TruckTypeName; // 车辆类型
    public TextView PulishTime; // 发布时间
    /**
     * Shows whether the truck must leave at once.
     */
    public TextView isNow; // 是否立即发车
}

/*
 * Holds the views of one in-transit order entry: nine text views for the route, times, goods,
 * quantity and unit, price and status, plus an image used as the call button. It has no methods,
 * so callers set and read each field directly.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Holder_Item_Order_Already {
    /**
     * 正在运输
     */
    public TextView item_Order_Already_Txt_StartAddress; // 起点地址
    public TextView item_Order_Already_Txt_EndAddress; // 终点地址
    public TextView item_Order_Already_Txt_ReleaseTime; // 发布时间
    public TextView item_Order_Already_Txt_OrderTime; // 接单时间
    public TextView item_Order_Already_Txt_GoodName; // 货物名称
    public TextView item_Order_Already_Txt_Quantity; // 货物数量
    public TextView item_Order_Already_Txt_MeasureUnitName; // 货物数量单位
    public TextView item_Order_Already_Txt_Price; // 运费
    public TextView item_Order_Already_Txt_Status; // 状态
    public ImageView item_Order_Already_PhoneNumber; // 拨打电话
}

/*
 * Holds the views of one completed order entry: nine text views for the route, times, goods,
 * quantity, unit, price and status, plus an image used as the call button. It has no methods;
 * callers set and read each field directly.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Holder_Item_Order_Completed {
    /**
     * 已完成
     */
    public TextView item_Order_Completed_Txt_StartAddress; // 起点地址
    public TextView item_Order_Completed_Txt_EndAddress; // 终点地址
    public TextView item_Order_Completed_Txt_ReleaseTime; // 发布时间
    public TextView item_Order_Completed_Txt_OrderTime; // 接单时间
    public TextView item_Order_Completed_Txt_GoodName; // 货物名称
    public TextView item_Order_Completed_Txt_Weight; // 货物数量
    public TextView item_Order_Wait_Txt_MeasureUnitName; // 货物数量单位
    public TextView item_Order_Completed_Txt_Price; // 运费
    public TextView item_Order_Completed_Txt_Status; // 状态
    public ImageView item_Order_Completed_PhoneNumber; //拨打电话
}

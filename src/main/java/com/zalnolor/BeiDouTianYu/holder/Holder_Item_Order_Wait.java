/*
 * Holds the six text views of one order entry that is still waiting to be taken: start address,
 * time, goods name, quantity, price and a state name.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.TextView;

public class Holder_Item_Order_Wait {
    /**
     * 待接单
     */
    public TextView item_Order_Wait_Txt_StartAddress; // 起点地址
    public TextView item_Order_Wait_Txt_ReleaseTime; // 发布时间--接单时间
    public TextView item_Order_Wait_Txt_GoodName; // 货物名称
    public TextView item_Order_Wait_Txt_Quantity; // 货物数量
    public TextView item_Order_Wait_Txt_Price; // 运费
    public TextView item_Order_Wait_StateName; // 车辆等级

}

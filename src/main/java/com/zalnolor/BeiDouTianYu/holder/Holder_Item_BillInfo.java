/*
 * Holds the four text views of one bill entry: time, type name, amount and remark.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.TextView;

public class Holder_Item_BillInfo {
    public TextView mItem_BillInfo_Time;
    public TextView mItem_BillInfo_TypeName;
    public TextView mItem_BillInfo_Amount;
    public TextView mItem_BillInfo_Remark;

}

/*
 * Holds the two text views, type and time, of one completion detail entry.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.TextView;

public class Holder_Item_CompleteDetail {
    public TextView mItem_CompleteDetail_Dispatch_Type; // 回单类型
    public TextView mItem_CompleteDetail_Dispatch_Time; // 时间
}

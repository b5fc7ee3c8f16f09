/*
 * Holds public view references for one bank card entry; the class has no methods or logic.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Holder_Item_BankCard {
    public View IsDelete; // 抠掉的布局
    public ImageView DefaultFlag; // 默认标记
    public TextView BankName; // 银行名称
    public TextView BankCardNo; // 卡号
}

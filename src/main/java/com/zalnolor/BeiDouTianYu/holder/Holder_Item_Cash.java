/*
 * Holds the four text views of one cash entry; it is a plain field container with no methods.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.TextView;

public class Holder_Item_Cash {
    public TextView item_Cash_Txt_RecvAcctNo; // 账号
    public TextView item_Cash_Txt_Amount; // 金额
    public TextView item_Cash_Txt_CreatedTime; // 创建时间
    public TextView item_Cash_Txt_Remark; // 描述
}

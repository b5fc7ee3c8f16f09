/*
 * Holds the views of one copilot entry: an icon, three text views and an image used as the call
 * button; it has no methods.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Holder_Item_Copilot {
    public ImageView item_Copolotinfo_Img_Icon; // 头像
    public TextView item_Copolotinfo_Txt_MobileNumber; // 手机号码
    public TextView item_Copolotinfo_Txt_InvitationStatus; // 邀请状态
    public TextView item_Copolotinfo_Txt_IsValidate; // 是否验证
    public ImageView item_Copolotinfo_Img_Mobile; // 拨打电话
}

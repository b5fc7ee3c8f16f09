/*
 * Holds the single text view that shows one vehicle statistics entry.
 */
package com.zalnolor.BeiDouTianYu.holder;

import android.widget.TextView;

public class Holder_Item_VehicleDataCount {
    public TextView item_vehicledatacount_txt_vehicledata; // 统计内容
}

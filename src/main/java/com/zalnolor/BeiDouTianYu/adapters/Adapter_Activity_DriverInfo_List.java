/*
 * Adapter over a list of strings for driver rows: getCount and getItem read the list. getView
 * inflates item_driver_info once per new row, looks up its six views into a
 * Holder_Item_DriverInfo, and stores that holder in the tag so recycled rows can reuse it.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;

import java.util.List;

public class Adapter_Activity_DriverInfo_List extends BaseAdapter{
	
	/**
	 * The caller's list is kept by reference; a null list counts as zero rows.
	 */
	private List<String> mList;
	private Context context;
	
	public Adapter_Activity_DriverInfo_List(List<String> list){
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder_Item_DriverInfo holder = null;
		if(convertView == null){
			holder = new Holder_Item_DriverInfo();
			convertView = View.inflate(parent.getContext(), R.layout.item_driver_info, null);
			
			holder.ivDriver = (ImageView) convertView.findViewById(R.id.item_driver_info_icon);
			holder.ivNo = (ImageView) convertView.findViewById(R.id.item_driver_info_no);
			holder.tvDriverName = (TextView) convertView.findViewById(R.id.item_driver_info_driverName);
			holder.tvDriverStatus = (TextView) convertView.findViewById(R.id.item_driver_info_status);
			holder.tvDriverInfo = (TextView) convertView.findViewById(R.id.item_driver_info_driverInfo);
			holder.tvLicenseNum = (TextView) convertView.findViewById(R.id.item_driver_info_licenseNumber);
			convertView.setTag(holder);
		}else{
			// A recycled row arrives with its holder already in the tag, so the findViewById
			// lookups run only on rows inflated in the branch above.
			holder = (Holder_Item_DriverInfo) convertView.getTag();
		}
		
		return convertView;
	}
	
	/**
	 * Per-row cache of the six views, so each row's lookups happen only once and are then read
	 * straight from these package-private fields.
	 */
	class Holder_Item_DriverInfo{
		
		ImageView ivDriver;// 头像
		ImageView ivNo;// 推出
		TextView tvDriverName;// 姓名
		TextView tvDriverStatus;// 状态
		TextView tvDriverInfo;// 车长车型
		TextView tvLicenseNum;// 车牌号码
		
	}
}

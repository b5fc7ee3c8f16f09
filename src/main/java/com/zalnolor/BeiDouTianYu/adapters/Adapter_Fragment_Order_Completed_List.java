/*
 * Binds a list of Bean_AppBaseDispatchListModel records to rows of the item_order_complete layout,
 * one row per record. getView inflates a row only when it is given no recycled view. It caches the
 * looked-up views in a Holder_Item_Order_Completed kept as the view's tag, then fills every field
 * from the record at that position. The list is held by reference and setmList only swaps it;
 * nothing here calls notifyDataSetChanged, so the caller has to do that after changing or
 * replacing the list.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchListModel;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_Order_Completed;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;

import java.util.ArrayList;

public class Adapter_Fragment_Order_Completed_List extends BaseAdapter {
	private ArrayList<Bean_AppBaseDispatchListModel> mList;

	public ArrayList<Bean_AppBaseDispatchListModel> getmList() {
		return mList;
	}

	public void setmList(ArrayList<Bean_AppBaseDispatchListModel> mList) {
		this.mList = mList;
	}

	public Adapter_Fragment_Order_Completed_List(ArrayList<Bean_AppBaseDispatchListModel> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the widget requests none while no list is set.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when records are inserted or removed before a
		// row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder_Item_Order_Completed holder = null;
		// Only a fresh row pays for inflation and the findViewById lookups; a recycled convertView
		// reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new Holder_Item_Order_Completed();
			// Inflated with a null root, so layout params on the XML root are not resolved against
			// parent.
			convertView = View.inflate(parent.getContext(),
					R.layout.item_order_complete, null);
			holder.item_Order_Completed_Txt_StartAddress = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_StartAddress);
			holder.item_Order_Completed_Txt_EndAddress = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_EndAddress);
			holder.item_Order_Completed_Txt_Status = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_Status);
			holder.item_Order_Completed_Txt_GoodName = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_GoodName);
			holder.item_Order_Completed_Txt_Weight = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_Weight);
			holder.item_Order_Wait_Txt_MeasureUnitName = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_MeasureUnitName);
			holder.item_Order_Completed_Txt_ReleaseTime = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_ReleaseTime);
			holder.item_Order_Completed_Txt_OrderTime = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_OrderTime);
			holder.item_Order_Completed_Txt_Price = (TextView) convertView
					.findViewById(R.id.item_Order_Completed_Txt_Price);
			holder.item_Order_Completed_PhoneNumber = (ImageView) convertView.findViewById(R.id.item_Order_Completed_PhoneNumber);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Order_Completed) convertView.getTag();
		}
		holder.item_Order_Completed_Txt_StartAddress.setText(mList.get(position).getSendPlaceMain());
		holder.item_Order_Completed_Txt_EndAddress.setText(mList.get(position).getReceivePlaceMain());
		holder.item_Order_Completed_Txt_Status.setText(mList.get(position).getStateName());
		holder.item_Order_Completed_Txt_GoodName.setText(mList.get(position).getGoodsName());
		// Prefixing an empty string turns the quantity into a String, so setText(CharSequence) is
		// used and the value is never taken as a resource id.
		holder.item_Order_Completed_Txt_Weight.setText(""+mList.get(position).getActualQuantity());
		holder.item_Order_Wait_Txt_MeasureUnitName.setText(mList.get(position).getMeasureUnitName());
		holder.item_Order_Completed_Txt_ReleaseTime.setText(mList.get(position).getPlanedTime());
		holder.item_Order_Completed_Txt_OrderTime.setText(mList.get(position).getFinishedTime());
		// The amount is concatenated after the ¥ sign as-is, with no formatting applied here.
		holder.item_Order_Completed_Txt_Price.setText("¥"+mList.get(position).getActualAmount());
		//打电话
		holder.item_Order_Completed_PhoneNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallPhoneUtil.SystemCallPhone(mList.get(position).getPulishUserTel());
			}
		});
		return convertView;
	}
}

/*
 * Binds Bean_OrderInfo records to item_order_wait rows and lets the user post a return receipt for
 * an order from its row. Each row shows the route, the cargo list parsed from a JSON string, the
 * modify time, the freight and a state label chosen by the carrier status. The constructor builds
 * one shared receipt form and AlertDialog up front. Tapping the label of a row with status "70"
 * stores that order in dataBean and opens the dialog. The form's post button then sends courier
 * details for dataBean to the server and broadcasts on success.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_Order_Wait;
import com.zalnolor.BeiDouTianYu.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Fragment_Order_Wait_List extends BaseAdapter implements View.OnClickListener {
	private ArrayList<Bean_OrderInfo> mList;
	private Context context;

	public Adapter_Fragment_Order_Wait_List(ArrayList<Bean_OrderInfo> list, Context context) {
		mList = list;
		this.context = context;
		// Must run at construction, because the row click handler passes dialog and view, which
		// exist only once postReceipt has built them.
		postReceipt();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder_Item_Order_Wait holder = null;
		if (convertView == null) {
			holder = new Holder_Item_Order_Wait();
			convertView = View.inflate(parent.getContext(),
					R.layout.item_order_wait, null);
			holder.item_Order_Wait_Txt_StartAddress = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_StartAddress);
			holder.item_Order_Wait_Txt_GoodName = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_GoodName);
			holder.item_Order_Wait_Txt_Quantity = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_Quantity);
			holder.item_Order_Wait_Txt_ReleaseTime = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_ReleaseTime);
			holder.item_Order_Wait_StateName = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_StateName);
			holder.item_Order_Wait_Txt_Price = (TextView) convertView
					.findViewById(R.id.item_Order_Wait_Txt_Price);
			convertView.setTag(holder);
		} else {
			holder = (Holder_Item_Order_Wait) convertView.getTag();
		}

		Bean_OrderInfo orderInfo = mList.get(position);
		String startPlace = AddressUtil.AddressConfirm(
				orderInfo.getShipAddressProvince(),
				orderInfo.getShipAddressCity(),
				orderInfo.getShipAddressArea());
		String endPlace = AddressUtil.AddressConfirm(
				orderInfo.getVendeeAddressProvince(),
				orderInfo.getVendeeAddressCity(),
				orderInfo.getVendeeAddressArea());

		// The two places are joined by an arrow; for example, a start of "A" and an end of "B"
		// give "A⇀B".
		holder.item_Order_Wait_Txt_StartAddress.setText(startPlace + "⇀"
				+ endPlace);
		// Starts empty, so a null or empty cargo string still shows the label prefix with nothing
		// after it.
		String goodsListStr = "";
		if (mList.get(position).getCargoList() != null && !TextUtils.isEmpty(mList.get(position).getCargoList())) {
			Gson gson = new Gson();
			// The cargo field is a JSON array that is parsed again on every bind; the TypeToken
			// keeps the List<Bean_CargoInfo> element type that erasure would otherwise lose.
			List<Bean_CargoInfo> cargoInfoList = gson.fromJson(mList.get(position).getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {}.getType());
			for (int i = 0; i < cargoInfoList.size(); i++) {
				// Entries are appended without a separator; for example, types X with quantity 2
				// and Y with quantity 3 give "X(2吨)Y(3吨)".
				goodsListStr = goodsListStr + (cargoInfoList.get(i).getCargoType() + "(" + cargoInfoList.get(i).getCargoQuantity() + "吨)");
			}

		}
		holder.item_Order_Wait_Txt_GoodName.setText("货物名称：" + goodsListStr);
		holder.item_Order_Wait_Txt_ReleaseTime.setText("发布时间："
				+ DateUtil.getDateToString(orderInfo
				.getModifyDt()));
		holder.item_Order_Wait_Txt_Price.setText("¥"
				+ NumberUtil.formatTwo(orderInfo
				.getRealFreight()));
		// Only status "70" turns the label into a tappable button with its own background and
		// white text; the else branch undoes that styling when a row is recycled.
		if (orderInfo.getCarrierStatus().equals("70")) {
			holder.item_Order_Wait_StateName.setText("寄回执单");
			holder.item_Order_Wait_StateName
					.setBackgroundResource(R.drawable.bg_button_receipt);
			holder.item_Order_Wait_StateName.setTextColor(context.getResources().getColor(R.color.white));
			holder.item_Order_Wait_StateName
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The tapped order goes into the shared dataBean field, because one
							// dialog and one post handler serve every row; postReceiptRequest
							// reads it later.
							dataBean = mList.get(position);
							CustomDialogUtil.createDialog(dialog, context, view);
						}
					});
		} else {
			// 复用的行可能来自"寄回执单": 去掉其点击、背景和颜色
			holder.item_Order_Wait_StateName.setOnClickListener(null);
			holder.item_Order_Wait_StateName.setClickable(false);
			holder.item_Order_Wait_StateName.setBackgroundResource(0);
			holder.item_Order_Wait_StateName.setTextColor(context.getResources().getColor(R.color.secondary_text));
			if (orderInfo.getCarrierStatus().equals("80")) {
				holder.item_Order_Wait_StateName.setText("已寄回执");
			} else if (orderInfo.getCarrierStatus().equals("90")) {
				holder.item_Order_Wait_StateName.setText("已结款");
			} else {
				holder.item_Order_Wait_StateName.setText("");
			}
		}
		return convertView;
	}


	/**
	 * Receipt form state shared by all rows: the views and dialog are created once in postReceipt,
	 * and dataBean holds the order whose label was tapped last.
	 */
	private EditText etNumber, etCompany;
	private TextView tvPost;
	private View view;
	private LinearLayout llBack;
	private Bean_OrderInfo dataBean;
	private AlertDialog dialog;

	/**
	 * Inflates view_post_receipt without a parent and routes its back and post controls to this
	 * adapter's onClick. The AlertDialog starts empty and is handed, with the view, to
	 * CustomDialogUtil.createDialog when a row is tapped.
	 */
	private void postReceipt() {
		view = LayoutInflater.from(context).inflate(R.layout.view_post_receipt, null);
		llBack = (LinearLayout) view.findViewById(R.id.view_post_receipt_back);
		etNumber = (EditText) view.findViewById(R.id.view_post_receipt_number);
		etCompany = (EditText) view.findViewById(R.id.view_post_receipt_company);
		tvPost = (TextView) view.findViewById(R.id.view_post_receipt_post);
		llBack.setOnClickListener(this);
		tvPost.setOnClickListener(this);
		dialog = new AlertDialog.Builder(context).create();
	}

	@Override
	public void onClick(View v) {
		// Handles only the two form controls registered in postReceipt; any other id does nothing.
		switch (v.getId()) {
			case R.id.view_post_receipt_back:
				dialog.dismiss();
				break;
			case R.id.view_post_receipt_post:
				// Courier company and tracking number must both be non-empty before a request is
				// sent; otherwise a toast reports incomplete details and the dialog stays open.
				if (!TextUtils.isEmpty(etCompany.getText().toString()) && !TextUtils.isEmpty(etNumber.getText().toString())) {
					postReceiptRequest(etCompany.getText().toString(), etNumber.getText().toString());
				} else {
					ToastUtil.showToast(context, "快递信息填写不完整");
				}
				break;
		}
	}

	public void postReceiptRequest(String express_name, String express_number) {
		// The trucker id is read from the FileLogin preferences and defaults to an empty string
		// when no userId is saved.
		String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
		HashMap<String, Object> param = new HashMap<>();
		param.put("cargoUuid", dataBean.getCargoUuid());
		param.put("express_name", express_name);
		param.put("express_number", express_number);
		param.put("trucker_id", userId);
		HttpUtils.doPostJava(context, MethodConfigs.Method_Order_Receipt, new HttpCallbackStringListener() {
					@Override
					public void onFinish(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Success means the body's code field is 200; optInt returns 0 when
							// that field is missing, which falls into the failure branch.
							if (jsonObject.optInt("code") == 200) {
								// Clearing the fields before dismissing leaves the shared form
								// empty for the next order, and the broadcast lets listening
								// screens react to the posted receipt.
								etCompany.setText("");
								etNumber.setText("");
								IntentUtil.sendBroadcast(context, "com.zalnolor.bdty.actiondriver_post_receipt_success");
								dialog.dismiss();
							} else {
								ToastUtil.showToast(context, "寄回执单失败,请重新操作");
								dialog.dismiss();
							}
						} catch (JSONException e) {
							// A body that is not valid JSON is only logged, so the dialog stays
							// open and no message is shown.
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Exception e) {
						// A request error shows the same message as a non-200 code and closes the
						// dialog, keeping the typed fields for another try.
						ToastUtil.showToast(context, "寄回执单失败,请重新操作");
						dialog.dismiss();
					}
				}, param);
	}

}

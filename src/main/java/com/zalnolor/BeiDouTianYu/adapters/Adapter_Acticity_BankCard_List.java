/*
 * Lists the user's bank cards with the bank name and card number in parentheses and a marker on
 * the default card, and deletes a card after the user confirms. The caller supplies both the list
 * and the progress dialog. A delete shows the dialog and sends the card id through
 * RequestExecutor. On success it replaces the list contents with the list returned in the response
 * and redraws the rows.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu.biz.Biz_DeleteBankCardById;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.holder.Holder_Item_BankCard;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

public class Adapter_Acticity_BankCard_List extends BaseAdapter {

    /**
     * Shared with the caller; getCount treats null as empty, while getItem and getView read the
     * list directly.
     */
    private ArrayList<Bean_BusUserBankCard> mList;
    /**
     * Supplied by the caller; delete_Request calls show on it directly, and only the callbacks
     * check it for null.
     */
    private RotateAnimationProgressDialog mDialog;

    public Adapter_Acticity_BankCard_List(ArrayList<Bean_BusUserBankCard> mList,RotateAnimationProgressDialog dialog) {
        this.mList = mList;
        this.mDialog = dialog;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        Holder_Item_BankCard holder;
        // Rows are recycled: a new row looks its views up once and stores the holder as its tag,
        // and a recycled row gets the holder back from that tag.
        if (convertView == null) {
            holder = new Holder_Item_BankCard();
            convertView = View.inflate(parent.getContext(),R.layout.item_bankcardinfo, null);

            holder.BankName = (TextView) convertView.findViewById(R.id.item_Bankcardnumber_Txt_BankName);
            holder.BankCardNo = (TextView) convertView.findViewById(R.id.item_bankcardnumber_txt_bankcardnumber);
            holder.DefaultFlag = (ImageView) convertView.findViewById(R.id.item_Bankcardnumber_Txt_DefaultFlag);
            holder.IsDelete = convertView.findViewById(R.id.item_Bankcardnumber_Txt_Delete);

            convertView.setTag(holder);
        } else {
            holder = (Holder_Item_BankCard) convertView.getTag();

        }

        // A bank name X shows as (X), and the card number is shown in full, also inside
        // parentheses.
        holder.BankName.setText("(" + mList.get(position).getBankName() + ")");
        holder.BankCardNo.setText("(" + mList.get(position).getBankCardNo() + ")");

        // Visibility is set in both branches because a recycled row may still carry the marker
        // state of the card it showed before.
        if(mList.get(position).isDefaultFlag()){
            holder.DefaultFlag.setVisibility(View.VISIBLE);
        }else {
            holder.DefaultFlag.setVisibility(View.GONE);
        }

        // A new listener is set on every getView call, so the delete button of a recycled row
        // refers to the position that row now shows.
        holder.IsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parent's context is cast to Activity, so this list must be hosted directly
                // in an Activity.
                CustomDialogUtil.creatHintSweetDialog((Activity) parent.getContext(),
                        "\u786e\u5b9a\u5220\u9664?",
                        new SweetAlertDialogView.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialogView sweetAlertDialogView) {
                        sweetAlertDialogView.dismiss();

                        // The card id is looked up only when the user confirms, using the position
                        // captured when the row was bound.
                        String bankCardId = mList.get(position).getId();

                        delete_Request(bankCardId);
                    }
                });
            }
        });


        return convertView;
    }


    private void delete_Request(final String bankCardId){

        mDialog.show();
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                return Biz_DeleteBankCardById.DeleteBankCardById(bankCardId);
            }
            @Override
            public void onSuccess(ResponseBean response) {

                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

                // The success data is cast to ListBean and its model list to ArrayList; a payload
                // of another type makes the cast throw ClassCastException.
                ListBean listBean = (ListBean) response.getData();

                // mList is refilled in place from the response, so the activity that shares the
                // list looks rows up in the same cards the adapter shows.
                mList.clear();
                mList.addAll((ArrayList<Bean_BusUserBankCard>) listBean.getModelList());

                notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean response) {
                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

                // The failure toast uses the application context and a fixed message, ignoring the
                // message in the response.
                ToastUtil.showToast(TApplication.context, "数据请求失败");

            }
        });
    }

}

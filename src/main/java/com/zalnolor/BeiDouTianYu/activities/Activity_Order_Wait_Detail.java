/*
 * Shows one dispatch order awaiting action and lets the user confirm it, reject it with a reason,
 * or sign its agreements with a chosen driver, optionally paying a platform service fee first.
 * initGetData reads the order Id and state name from the launching intent, and init fetches the
 * detail into mAppBaseDispatchDetailModel, which setUi renders and every action then reads. For
 * the "待签约" state, payMethod 0 fetches drivers and opens the agreement dialog. payMethod 1 chains
 * balance, then fee, then drivers before opening the pay dialog. Both dialogs end in
 * signAndPayServiceFee_Request, which resolves the picked radio index against
 * DriverNamekeyValueList.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.BaiduMap.Bean_MapPoint;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchDetailModel;
import com.zalnolor.BeiDouTianYu.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu.biz.Biz_AcceptDispatch;
import com.zalnolor.BeiDouTianYu.biz.Biz_CalPayServiceFee;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetDriverListByCardId;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetToRecvDetail;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetUserBalance;
import com.zalnolor.BeiDouTianYu.biz.Biz_RejectDispatch;
import com.zalnolor.BeiDouTianYu.biz.Biz_SignAndPayServiceFee;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;

import java.util.ArrayList;

/**
 * Every button of the page and of its three dialogs routes to the single onClick below, so each
 * new clickable view needs both a listener in widgetListener and a case there.
 */
public class Activity_Order_Wait_Detail extends BaseActivity implements View.OnClickListener {
    private View mActivity_Order_Wait_Back;
    private LinearLayout mActivity_Order_Wait_StartPoint;
    private LinearLayout mActivity_Order_Wait_EndPoint;
    private TextView mActivity_Order_Wait_OrderReceive;
    private TextView mActivity_Order_Wait_ReceiverRefuse;
    private TextView mActivity_Order_Wait_PlanedTime;
    private TextView mActivity_Order_Wait_Id;
    private TextView mActivity_Order_Wait_SendPlaceMain;
    private TextView mActivity_Order_Wait_ReceivePlaceMain;
    private TextView mActivity_Order_Wait_GoodsName;
    private TextView mActivity_Order_Wait_SubGoodsType;
    private TextView mActivity_Order_Wait_PlanedQuantity;
    private TextView mActivity_Order_Wait_MeasureUnitName1;
    private TextView mActivity_Order_Wait_Price;
    private TextView mActivity_Order_Wait_MeasureUnitName2;
    private TextView mActivity_Order_Wait_PlanedAmount;
    private TextView mActivity_Order_Wait_Requirement;
    private LinearLayout mActivity_Order_Wait_InsuranceAgreement;
    private LinearLayout mActivity_Order_Wait_TransportAgreement;
    private CheckBox mActivity_Order_Wait_InsuranceAgreement_CheckBox;
    private CheckBox mActivity_Order_Wait_TransportAgreement_CheckBox;
    /**
     * The three AlertDialogs and their inflated content views are built once in findViews and
     * reused on every opening, so their radio groups keep old children unless cleared before
     * refilling.
     */
    private AlertDialog mView_Confirm_AgreementDialog;
    private View mView_Confirm_Agreement;
    private RelativeLayout mView_Confirm_Agreement_Cancel;
    private RelativeLayout mView_Confirm_Agreement_Confirm;
    private RadioGroup mView_Confirm_Agreement_RadioGroup;
    private View mView_Confirm_PlatformToPay;
    private TextView mView_Confirm_PlatformToPay_CurrentBalance;
    private TextView mView_Confirm_PlatformToPay_Pay;
    private TextView mView_Confirm_PlatformToPay_Recharge;
    private RelativeLayout mView_Confirm_PlatformToPay_Cancel;
    private RelativeLayout mView_Confirm_PlatformToPay_Confirm;
    private RadioGroup mView_Confirm_PlatformToPay_RadioGroup;
    private AlertDialog mView_Confirm_PlatformToPayDialog;
    private AlertDialog mOrderReceiverRefuseDialog;
    private View mView_rejectdispatch;
    private TextView mView_Rejectdispatch_Cancel;
    private TextView mView_Rejectdispatch_Confirm;
    private RadioGroup mView_Rejectdispatch_Radiogroup;
    /**
     * Progress spinner created in showDialog; the request callbacks dismiss it only when it exists
     * and is showing, so dismissing twice is harmless.
     */
    private RotateAnimationProgressDialog mDialog;
    // 车辆司机的姓名
    private ArrayList<Bean_KeyValue> DriverNamekeyValueList = new ArrayList<>();
    /**
     * Balance and service fee fill the pay dialog; the pay dialog's recharge hint depends on
     * comparing them.
     */
    private double mBalance;
    private double mServiceFee;
    /**
     * Index of the checked driver radio button, or -1 when none is checked; the driver list
     * requests reset it to -1 and both confirm buttons refuse to proceed while it stays -1.
     */
    private int mRadioButtonPosition = -1;
    /**
     * Stays null until detail_Request succeeds; onClick ignores every view but back while it is
     * null, because every action reads ids, geo strings or pay method from it.
     */
    private Bean_AppBaseDispatchDetailModel mAppBaseDispatchDetailModel;
    private String mId;
    /**
     * Compared with equals in setUi and activity_Order_Wait_OrderReceive_Biz, so the launching
     * intent must supply a non-null StateName.
     */
    private String mStateName;
    /**
     * Set from the text of the checked reject reason; it is not cleared when the reject dialog is
     * reopened, so an earlier choice still satisfies the empty check.
     */
    private String reasonMessage = "";

    @Override
    protected void showDialog() {
        // A new spinner instance replaces the field on each call, and later dismiss calls reach
        // only the newest one.
        mDialog = new RotateAnimationProgressDialog(Activity_Order_Wait_Detail.this);
        mDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_wait_detial;
    }

    @Override
    protected void findViews() {
        // widgetListener dereferences every view found here, so this method must have run before
        // it.
        mActivity_Order_Wait_Back = findViewById(R.id.activity_Order_Wait_Back);
        mActivity_Order_Wait_StartPoint = (LinearLayout) findViewById(R.id.activity_Order_Wait_StartPoint);
        mActivity_Order_Wait_EndPoint = (LinearLayout) findViewById(R.id.activity_Order_Wait_EndPoint);
        mActivity_Order_Wait_OrderReceive = (TextView) findViewById(R.id.activity_Order_Wait_OrderReceive);
        mActivity_Order_Wait_ReceiverRefuse = (TextView) findViewById(R.id.activity_Order_Wait_ReceiverRefuse);
        mActivity_Order_Wait_PlanedTime = (TextView) findViewById(R.id.activity_Order_Wait_PlanedTime);
        mActivity_Order_Wait_Id = (TextView) findViewById(R.id.activity_Order_Wait_Id);
        mActivity_Order_Wait_SendPlaceMain = (TextView) findViewById(R.id.activity_Order_Wait_SendPlaceMain);
        mActivity_Order_Wait_ReceivePlaceMain = (TextView) findViewById(R.id.activity_Order_Wait_ReceivePlaceMain);
        mActivity_Order_Wait_GoodsName = (TextView) findViewById(R.id.activity_Order_Wait_GoodsName);
        mActivity_Order_Wait_SubGoodsType = (TextView) findViewById(R.id.activity_Order_Wait_SubGoodsType);
        mActivity_Order_Wait_PlanedQuantity = (TextView) findViewById(R.id.activity_Order_Wait_PlanedQuantity);
        mActivity_Order_Wait_MeasureUnitName1 = (TextView) findViewById(R.id.activity_Order_Wait_MeasureUnitName1);
        mActivity_Order_Wait_Price = (TextView) findViewById(R.id.activity_Order_Wait_Price);
        mActivity_Order_Wait_MeasureUnitName2 = (TextView) findViewById(R.id.activity_Order_Wait_MeasureUnitName2);
        mActivity_Order_Wait_PlanedAmount = (TextView) findViewById(R.id.activity_Order_Wait_PlanedAmount);
        mActivity_Order_Wait_Requirement = (TextView) findViewById(R.id.activity_Order_Wait_Requirement);
        mActivity_Order_Wait_InsuranceAgreement = (LinearLayout) findViewById(R.id.mActivity_Order_Wait_InsuranceAgreement);
        mActivity_Order_Wait_TransportAgreement = (LinearLayout) findViewById(R.id.mActivity_Order_Wait_TransportAgreement);
        mActivity_Order_Wait_InsuranceAgreement_CheckBox = (CheckBox) findViewById(R.id.mActivity_Order_Wait_InsuranceAgreement_CheckBox);
        // The listener field is assigned by its initializer during construction, so it is already
        // non-null when attached here.
        mActivity_Order_Wait_InsuranceAgreement_CheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        mActivity_Order_Wait_TransportAgreement_CheckBox = (CheckBox) findViewById(R.id.mActivity_Order_Wait_TransportAgreement_CheckBox);
        mActivity_Order_Wait_TransportAgreement_CheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        // 司机选项卡的初始化
        mView_Confirm_AgreementDialog = new AlertDialog.Builder(this).create();
        // Inflated with a null parent; the content is handed to CustomDialogUtil.createDialog each
        // time the dialog opens.
        mView_Confirm_Agreement = View.inflate(this, R.layout.view_confirm_agreement, null);
        mView_Confirm_Agreement_Cancel = (RelativeLayout) mView_Confirm_Agreement.findViewById(R.id.mView_Confirm_Agreement_Cancel);
        mView_Confirm_Agreement_Confirm = (RelativeLayout) mView_Confirm_Agreement.findViewById(R.id.mView_Confirm_Agreement_Confirm);
        mView_Confirm_Agreement_RadioGroup = (RadioGroup) mView_Confirm_Agreement.findViewById(R.id.mView_Confirm_Agreement_RadioGroup);

        // 平台付费选项卡的初始化
        mView_Confirm_PlatformToPayDialog = new AlertDialog.Builder(this).create();
        mView_Confirm_PlatformToPay = View.inflate(this, R.layout.view_confirm_platformtopay, null);
        mView_Confirm_PlatformToPay_CurrentBalance = (TextView) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_CurrentBalance);
        mView_Confirm_PlatformToPay_Pay = (TextView) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_Pay);
        mView_Confirm_PlatformToPay_Recharge = (TextView) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_Recharge);
        mView_Confirm_PlatformToPay_Cancel = (RelativeLayout) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_Cancel);
        mView_Confirm_PlatformToPay_Confirm = (RelativeLayout) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_Confirm);
        mView_Confirm_PlatformToPay_RadioGroup = (RadioGroup) mView_Confirm_PlatformToPay.findViewById(R.id.mView_Confirm_PlatformToPay_RadioGroup);

        // 拒单原因的初始化
        mOrderReceiverRefuseDialog = new AlertDialog.Builder(this).create();
        mView_rejectdispatch = View.inflate(this, R.layout.view_rejectdispatch, null);
        mView_Rejectdispatch_Cancel = (TextView) mView_rejectdispatch.findViewById(R.id.view_Rejectdispatch_Cancel);
        mView_Rejectdispatch_Confirm = (TextView) mView_rejectdispatch.findViewById(R.id.view_Rejectdispatch_Confirm);
        mView_Rejectdispatch_Radiogroup = (RadioGroup) mView_rejectdispatch.findViewById(R.id.view_Rejectdispatch_Radiogroup);
    }

    @Override
    protected void initGetData() {

        // getExtras is dereferenced directly, so this screen must be started with extras that hold
        // Id and StateName.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("Id");
        mStateName = bundle.getString("StateName");
    }

    @Override
    protected void init() {

        // Loads the detail; nothing else on the page works until its success callback stores the
        // model.
        detail_Request();
    }

    @Override
    protected void widgetListener() {

        mActivity_Order_Wait_Back.setOnClickListener(this);
        mActivity_Order_Wait_StartPoint.setOnClickListener(this);
        mActivity_Order_Wait_EndPoint.setOnClickListener(this);
        mActivity_Order_Wait_OrderReceive.setOnClickListener(this);
        mActivity_Order_Wait_ReceiverRefuse.setOnClickListener(this);
        mView_Rejectdispatch_Cancel.setOnClickListener(this);
        mView_Rejectdispatch_Confirm.setOnClickListener(this);
        mView_Confirm_Agreement_Cancel.setOnClickListener(this);
        mView_Confirm_Agreement_Confirm.setOnClickListener(this);
        mView_Confirm_PlatformToPay_Confirm.setOnClickListener(this);
        mView_Confirm_PlatformToPay_Cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // 详情未返回或请求失败时, 除返回外不响应
        if (mAppBaseDispatchDetailModel == null && v.getId() != R.id.activity_Order_Wait_Back) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_Order_Wait_Back:
                finish();
                break;
            case R.id.activity_Order_Wait_StartPoint:
                // The send geo string must hold two comma-separated numbers; for "116.40,39.90"
                // the part before the comma, 116.40, goes as the first coordinate and 39.90 as the
                // second.
                Bean_MapPoint.IntentPointInfo(Activity_Order_Wait_Detail.this,
                        Double.parseDouble(mAppBaseDispatchDetailModel.getSendPlaceGeo().split(",")[0]),
                        Double.parseDouble(mAppBaseDispatchDetailModel.getSendPlaceGeo().split(",")[1]), R.mipmap.poi_s);
                break;
            case R.id.activity_Order_Wait_EndPoint:
                Bean_MapPoint.IntentPointInfo(Activity_Order_Wait_Detail.this,
                        Double.parseDouble(mAppBaseDispatchDetailModel.getReceivePlaceGeo().split(",")[0]),
                        Double.parseDouble(mAppBaseDispatchDetailModel.getReceivePlaceGeo().split(",")[1]), R.mipmap.poi_e);
                break;
            case R.id.activity_Order_Wait_OrderReceive:
                activity_Order_Wait_OrderReceive_Biz();
                break;
            case R.id.activity_Order_Wait_ReceiverRefuse:
                // The reason listener is re-attached on every opening, replacing the previous one;
                // it copies the label of the checked radio button into reasonMessage.
                CustomDialogUtil.createDialog(mOrderReceiverRefuseDialog, this, mView_rejectdispatch);
                mView_Rejectdispatch_Radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                        reasonMessage = radioButton.getText().toString();
                    }
                });
                break;
            case R.id.mView_Confirm_Agreement_Cancel:
                mView_Confirm_AgreementDialog.dismiss();
                break;
            case R.id.mView_Confirm_Agreement_Confirm:
                // Dismiss first, then sign; without a driver the dialog stays open and a toast
                // asks for a choice.
                if (mRadioButtonPosition != -1) {
                    mView_Confirm_AgreementDialog.dismiss();
                    signAndPayServiceFee_Request();
                } else {
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "请选择司机");
                }
                break;
            case R.id.mView_Confirm_PlatformToPay_Cancel:
                mView_Confirm_PlatformToPayDialog.dismiss();
                break;
            case R.id.mView_Confirm_PlatformToPay_Confirm:

                // Same rule as the agreement dialog; the confirm does not check that the balance
                // covers the fee, only that a driver is chosen.
                if (mRadioButtonPosition != -1) {
                    mView_Confirm_PlatformToPayDialog.dismiss();
                    signAndPayServiceFee_Request();
                } else {
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "请选择司机");
                }
                break;
            case R.id.view_Rejectdispatch_Cancel:

                mOrderReceiverRefuseDialog.dismiss();
                break;
            case R.id.view_Rejectdispatch_Confirm:

                // Rejecting needs a non-empty reason; the dialog stays open otherwise.
                if (!TextUtils.isEmpty(reasonMessage)) {
                    mOrderReceiverRefuseDialog.dismiss();
                    reject_Confirm_Request();
                } else {
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "请选择理由");
                }
                break;
        }
    }

    //订单详情的请求
    private void detail_Request() {

        // sendRequest runs through RequestExecutor and the result reaches onSuccess or onFail; the
        // model is stored before setUi because setUi reads it.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GetToRecvDetail.GetToRecvDetail(mId);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The data is cast straight to the detail model, so this call expects
                // Biz_GetToRecvDetail to put that type in the response.
                mAppBaseDispatchDetailModel = (Bean_AppBaseDispatchDetailModel) responseBean.getData();
                setUi();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // On failure the model stays null, which leaves every action except back disabled
                // through the guard in onClick.
                ToastUtil.showToast(Activity_Order_Wait_Detail.this, ResponseConfigs.ORDER_WAIT_DETAIL_RESPONSE_FIAL);
            }
        });
    }

    //界面的UI逻辑处理
    private void setUi() {

        mActivity_Order_Wait_PlanedTime.setText(mAppBaseDispatchDetailModel.getPlanedTime());
        mActivity_Order_Wait_Id.setText(mAppBaseDispatchDetailModel.getDisplayId());
        mActivity_Order_Wait_SendPlaceMain.setText(mAppBaseDispatchDetailModel.getSendPlaceMain());
        mActivity_Order_Wait_ReceivePlaceMain.setText(mAppBaseDispatchDetailModel.getReceivePlaceMain());
        mActivity_Order_Wait_GoodsName.setText(mAppBaseDispatchDetailModel.getGoodsName());

        // The sub type is shown only when non-empty, with a slash prefix; goods "Coal" with sub
        // type "Lump" shows as "Coal" beside "/Lump".
        if (!TextUtils.isEmpty(mAppBaseDispatchDetailModel.getSubGoodsType())) {
            mActivity_Order_Wait_SubGoodsType.setText("/" + mAppBaseDispatchDetailModel.getSubGoodsType());
        }
        // Quantity, unit, unit price and planned amount are laid out as separate views; the price
        // reads like "120.0元" and its unit label gets a "/" prefix.
        mActivity_Order_Wait_PlanedQuantity.setText(mAppBaseDispatchDetailModel.getPlanedQuantity() + "");
        mActivity_Order_Wait_MeasureUnitName1.setText(mAppBaseDispatchDetailModel.getMeasureUnitName());
        mActivity_Order_Wait_Price.setText(mAppBaseDispatchDetailModel.getPrice() + "元");
        mActivity_Order_Wait_MeasureUnitName2.setText("/" + mAppBaseDispatchDetailModel.getMeasureUnitName());
        mActivity_Order_Wait_PlanedAmount.setText(mAppBaseDispatchDetailModel.getPlanedAmount() + "元");
        mActivity_Order_Wait_Requirement.setText(mAppBaseDispatchDetailModel.getGoodsDesc());
        // Only these two state names change the button; any other state keeps the layout's button
        // text and the agreement rows' default visibility.
        if (mStateName.equals("待确认")) {
            mActivity_Order_Wait_OrderReceive.setText("确认");
            mActivity_Order_Wait_InsuranceAgreement.setVisibility(View.GONE);
            mActivity_Order_Wait_TransportAgreement.setVisibility(View.GONE);
        } else if (mStateName.equals("待签约")) {
            mActivity_Order_Wait_InsuranceAgreement.setVisibility(View.VISIBLE);
            mActivity_Order_Wait_TransportAgreement.setVisibility(View.VISIBLE);
            // payMethod picks the button label; the same 0 and 1 values choose the request chain
            // in activity_Order_Wait_OrderReceive_Biz, so both places must change together.
            if (mAppBaseDispatchDetailModel.getPayMethod() == 0) {
                mActivity_Order_Wait_OrderReceive.setText("确认协议");
            } else if (mAppBaseDispatchDetailModel.getPayMethod() == 1) {
                mActivity_Order_Wait_OrderReceive.setText("平台支付");
            }
        }
    }

    //订单确认的逻辑处理
    private void activity_Order_Wait_OrderReceive_Biz() {

        // Confirming asks once through a sweet dialog, then calls accept with an empty driver
        // name; no driver is chosen in this state.
        if (mStateName.equals("待确认")) {
            CustomDialogUtil.creatHintSweetDialog(Activity_Order_Wait_Detail.this, "是否确认?",
                    new SweetAlertDialogView.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogView sweetAlertDialogView) {
                            sweetAlertDialogView.dismiss();
                            accept_Confirm_Request("");
                        }
                    });
        } else if (mStateName.equals("待签约")) {
            // A payMethod other than 0 or 1 makes the button do nothing.
            if (mAppBaseDispatchDetailModel.getPayMethod() == 0) {
                agreementDriverList_Request();
            } else if (mAppBaseDispatchDetailModel.getPayMethod() == 1) {
                getUserBalance_Request();
            }
        }
    }

    //获取司机列表的请求
    private void agreementDriverList_Request() {

        // Reuses the spinner created by showDialog, then clears old radio buttons and the old
        // selection so the list fetched next starts with nothing checked.
        mDialog.show();
        mView_Confirm_Agreement_RadioGroup.removeAllViews();
        mRadioButtonPosition = -1;
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Drivers are fetched by the order's car id, converted to a string.
                return Biz_GetDriverListByCardId.GetDriverListByCardId(String.valueOf(mAppBaseDispatchDetailModel.getCarId()));
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                // Replaces the shared list; radio buttons are added in the same order, so a child
                // index equals a list index for the later sign request.
                DriverNamekeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                int size = DriverNamekeyValueList.size();
                for (int i = 0; i < size; i++) {
                    RadioButton rb = new RadioButton(Activity_Order_Wait_Detail.this);
                    // The list entry's value is shown as the label, while its key is what
                    // signAndPayServiceFee_Request sends.
                    rb.setText(DriverNamekeyValueList.get(i).getValue());
                    mView_Confirm_Agreement_RadioGroup.addView(rb);
                }
                mView_Confirm_Agreement_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Turns the checked id back into a child position, which becomes the index
                        // into DriverNamekeyValueList.
                        mRadioButtonPosition = group.indexOfChild(group.findViewById(checkedId));
                    }
                });
                // The dialog opens only after the group is filled; with an empty list it opens
                // with no choices and confirm keeps asking for a driver.
                CustomDialogUtil.createDialog(mView_Confirm_AgreementDialog, Activity_Order_Wait_Detail.this, mView_Confirm_Agreement);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Order_Wait_Detail.this, ResponseConfigs.ORDER_WAIT_DETAIL_RESPONSE_FIAL);
            }
        });

    }

    //获取用户账户余额数据的请求
    private void getUserBalance_Request() {

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GetUserBalance.GetUserBalance();
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                // Only code "100" continues the chain; any other code ends it with no message and
                // no dialog.
                if (responseBean.getCode().equals("100")) {
                    // The data must be a numeric string; its parsed value is kept for the pay
                    // dialog.
                    mBalance = Double.parseDouble((String) responseBean.getData());
                    // The fee request starts only after the balance has arrived, so both values
                    // are set when the pay dialog is built.
                    calPayServiceFee_Request();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

                ToastUtil.showToast(Activity_Order_Wait_Detail.this, "账户余额数据请求失败");
            }
        });

    }

    //获取平台付费数据的请求
    private void calPayServiceFee_Request() {

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_CalPayServiceFee.CalPayServiceFee(mAppBaseDispatchDetailModel.getId());
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                if (responseBean.getCode().equals("100")) {
                    // Same contract as the balance: a numeric string under code "100", after which
                    // the driver list is fetched.
                    mServiceFee = Double.parseDouble((String) responseBean.getData());
                    serviceFeeDriverList_Request();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_Order_Wait_Detail.this, "平台付费数据请求失败");
            }
        });

    }

    //获取平台付费模式的司机列表
    private void serviceFeeDriverList_Request() {

        // Clears the previous radio buttons and selection before refilling, as in the agreement
        // flow.
        mView_Confirm_PlatformToPay_RadioGroup.removeAllViews();
        mRadioButtonPosition = -1;
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GetDriverListByCardId.GetDriverListByCardId(String.valueOf(mAppBaseDispatchDetailModel.getCarId()));
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                ListBean listBean = (ListBean) responseBean.getData();
                DriverNamekeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                int size = DriverNamekeyValueList.size();
                for (int i = 0; i < size; i++) {
                    RadioButton rb = new RadioButton(Activity_Order_Wait_Detail.this);
                    rb.setText(DriverNamekeyValueList.get(i).getValue());
                    mView_Confirm_PlatformToPay_RadioGroup.addView(rb);
                }
                mView_Confirm_PlatformToPay_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        mRadioButtonPosition = group.indexOfChild(group.findViewById(checkedId));
                    }
                });
                // Both amounts are concatenated as doubles, so 50 shows as "50.0元".
                mView_Confirm_PlatformToPay_CurrentBalance.setText("当前余额:" + mBalance + "元");
                mView_Confirm_PlatformToPay_Pay.setText("本次操作需要缴纳费用:" + mServiceFee + "元");
                // The recharge hint appears only when the balance is below the fee; balance 50.0
                // against fee 80.0 shows it, equal amounts hide it. INVISIBLE keeps its space in
                // the layout.
                if (mBalance < mServiceFee) {
                    mView_Confirm_PlatformToPay_Recharge.setVisibility(View.VISIBLE);
                } else {
                    mView_Confirm_PlatformToPay_Recharge.setVisibility(View.INVISIBLE);
                }
                CustomDialogUtil.createDialog(mView_Confirm_PlatformToPayDialog, Activity_Order_Wait_Detail.this, mView_Confirm_PlatformToPay);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Order_Wait_Detail.this, ResponseConfigs.ORDER_WAIT_DETAIL_RESPONSE_FIAL);
            }
        });

    }

    //选中司机确认协议的请求
    private void signAndPayServiceFee_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Requires mRadioButtonPosition to index the current DriverNamekeyValueList; both
                // confirm cases check it is not -1 before calling.
                return Biz_SignAndPayServiceFee.SignAndPayServiceFee(mAppBaseDispatchDetailModel.getId(),
                        DriverNamekeyValueList.get(mRadioButtonPosition).getKey());
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                // Only code "100" closes the page; other codes leave the page and spinner as they
                // are.
                if (responseBean.getCode().equals("100")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // 接单页未打开过时(如由通知直接进入)没有订单页
                    if (TApplication.mFragment_order_vp != null) {
                        // Page 1 of the shared order pager is selected before finishing.
                        TApplication.mFragment_order_vp.setCurrentItem(1);
                    }
                    finish();
                    // Broadcast after finish so the page listening for this action reloads with
                    // the newly signed order.
                    IntentUtil.sendBroadcast(Activity_Order_Wait_Detail.this, "com.zalnolor.bdty.action.refresh_order_already_page");
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "确认协议成功");
                }

            }

            @Override
            public void onFail(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Failure shows the server's own message rather than a fixed text.
                ToastUtil.showToast(Activity_Order_Wait_Detail.this, responseBean.getMessage());

            }
        });
    }

    //确认调度令
    private void accept_Confirm_Request(final String driverName) {

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The only caller passes an empty driver name.
                return Biz_AcceptDispatch.AcceptDispatch(mAppBaseDispatchDetailModel.getId(), driverName);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                // Success finishes and toasts without sending a refresh broadcast, unlike reject.
                if (responseBean.getCode().equals("100")) {
                    finish();
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "确认成功");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

                ToastUtil.showToast(Activity_Order_Wait_Detail.this, ResponseConfigs.ORDER_ACCEPT_RESPONSE_FIAL);
            }
        });
    }

    //拒单
    private void reject_Confirm_Request() {

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Sends the reason label stored by the reject dialog's radio listener.
                return Biz_RejectDispatch.RejectDispatch(mAppBaseDispatchDetailModel.getId(), reasonMessage);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                if (responseBean.getCode().equals("100")) {
                    // Tells the wait list to reload before this page closes, so the rejected order
                    // disappears there.
                    IntentUtil.sendBroadcast(Activity_Order_Wait_Detail.this, "com.zalnolor.bdty.action.refresh_order_wait_page");
                    finish();
                    ToastUtil.showToast(Activity_Order_Wait_Detail.this, "拒单成功");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {

                ToastUtil.showToast(Activity_Order_Wait_Detail.this, ResponseConfigs.ORDER_REJECT_RESPONSE_FIAL);
            }
        });
    }


    //checkBox响应监听
    CheckBox.OnCheckedChangeListener onCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//当点击其中一个CheckBox时

            // Both checkboxes share this listener and it reads both states instead of isChecked,
            // so the result does not depend on which box changed: the receive button is enabled
            // only while both are ticked.
            if (mActivity_Order_Wait_InsuranceAgreement_CheckBox.isChecked() && mActivity_Order_Wait_TransportAgreement_CheckBox.isChecked()) {
                mActivity_Order_Wait_OrderReceive.setEnabled(true);
                mActivity_Order_Wait_OrderReceive.setBackgroundColor(Color.parseColor("#19E731"));
            } else {
                mActivity_Order_Wait_OrderReceive.setEnabled(false);
                // Unticking either box disables the button and switches it to the second
                // background color.
                mActivity_Order_Wait_OrderReceive.setBackgroundColor(Color.parseColor("#938192"));
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every onStart, so the status bar color is set again whenever the page
        // becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}

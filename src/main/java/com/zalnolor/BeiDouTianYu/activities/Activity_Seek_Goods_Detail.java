/*
 * Shows the details of one published goods order and lets the user grab an amount of it. The order
 * id comes from the launching intent. detail_Request fetches the order, and setUi copies its first
 * entry into the text views. The grab button opens a reusable dialog whose plus and minus buttons
 * change the amount in an EditText. Confirming closes that dialog, shows the progress dialog held
 * in mDialog and sends the id with the typed amount through grab_Request. Both requests go through
 * RequestExecutor with BaseTask callbacks, and each callback closes the progress dialog if it is
 * showing.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBusOrderPublishModel;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetBusOrderPublishDetail;
import com.zalnolor.BeiDouTianYu.biz.Biz_GrabPulishOrder;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_Seek_Goods_Detail extends BaseActivity implements View.OnClickListener {


    private View mActivity_Seek_Goods_Detail_Txt_Back;
    private TextView mActivity_Seek_Goods_Detail_PulishUserName;
    private TextView mActivity_Seek_Goods_Detail_PulishTime;
    private TextView mActivity_Seek_Goods_Detail_PlaneTime;
    private TextView mActivity_Seek_Goods_Detail_GoodsName;
    private TextView mActivity_Seek_Goods_Detail_SunGoodsType;
    private TextView mActivity_Seek_Goods_Detail_Quantity;
    private TextView mActivity_Seek_Goods_Detail_MeasureUnitName1;
    private TextView mActivity_Seek_Goods_Detail_TruckLengthName;
    private TextView mActivity_Seek_Goods_Detail_TruckTypeName;
    private TextView mActivity_Seek_Goods_Detail_GoodsDesc;
    private TextView mActivity_Seek_Goods_Detail_Price;
    private TextView mActivity_Seek_Goods_Detail_MeasureUnitName2;
    private TextView mActivity_Seek_Goods_Detail_SendPlaceMain;
    private TextView mActivity_Seek_Goods_Detail_ReceivePlaceMain;
    private TextView mActivity_Seek_Goods_Detail_Txt_GrabOrder;
    /**
     * Order id read from the intent extras in initGetData; both the detail request and the grab
     * request send it.
     */
    private String mId;
    /**
     * Parsed detail response, set in the success callback of detail_Request and read only by
     * setUi.
     */
    private Bean_AppBusOrderPublishModel mBean_AppBusOrderPublishModel;
    /**
     * Created once in init and reused each time the grab dialog opens, so Cancel and Confirm
     * always dismiss this same instance.
     */
    private AlertDialog mAlertDialog_Order;
    /**
     * Grab dialog content, inflated once in findViews; the same view is shown on every opening, so
     * the amount typed in mView_Grab_Order_Count stays between openings.
     */
    private View mView_Order;
    private ImageView mView_Order_Minus;
    private EditText mView_Grab_Order_Count;
    private ImageView mView_Order_Plus;
    private TextView mView_Grab_Order_MeasureUnitName;
    private TextView mView_Grab_Order_Cancel;
    private TextView mView_Grab_Order_Confirm;
    /**
     * Progress dialog, assigned only in showDialog. The Confirm branch of onClick calls show on it
     * directly, so it relies on that hook having run, while the request callbacks check it for
     * null first.
     */
    private RotateAnimationProgressDialog mDialog;
    private TextView mActivity_Seek_Goods_Detail_TotalMoney;


    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
        mDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seek_goods_detail;
    }

    @Override
    protected void findViews() {
        mActivity_Seek_Goods_Detail_Txt_Back = findViewById(R.id.activity_Seek_Goods_Detail_Txt_Back);
        mActivity_Seek_Goods_Detail_PulishUserName = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_PulishUserName);
        mActivity_Seek_Goods_Detail_PulishTime = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_PulishTime);
        mActivity_Seek_Goods_Detail_PlaneTime = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_PlaneTime);
        mActivity_Seek_Goods_Detail_GoodsName = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_GoodsName);
        mActivity_Seek_Goods_Detail_SunGoodsType = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_SunGoodsType);
        mActivity_Seek_Goods_Detail_Quantity = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_Quantity);
        mActivity_Seek_Goods_Detail_MeasureUnitName1 = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_MeasureUnitName1);
        mActivity_Seek_Goods_Detail_TruckLengthName = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_TruckLengthName);
        mActivity_Seek_Goods_Detail_TruckTypeName = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_TruckTypeName);
        mActivity_Seek_Goods_Detail_GoodsDesc = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_GoodsDesc);
        mActivity_Seek_Goods_Detail_Price = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_Price);
        mActivity_Seek_Goods_Detail_MeasureUnitName2 = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_MeasureUnitName2);
        mActivity_Seek_Goods_Detail_SendPlaceMain = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_SendPlaceMain);
        mActivity_Seek_Goods_Detail_ReceivePlaceMain = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_ReceivePlaceMain);
        mActivity_Seek_Goods_Detail_Txt_GrabOrder = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder);
        mActivity_Seek_Goods_Detail_TotalMoney = (TextView) findViewById(R.id.activity_Seek_Goods_Detail_TotalMoney);

        // Inflated with no parent because it becomes the content of mAlertDialog_Order rather than
        // part of this activity's own layout.
        mView_Order = View.inflate(this, R.layout.view_grab_order, null);
        mView_Order_Minus = (ImageView) mView_Order.findViewById(R.id.view_Order_Minus);
        mView_Grab_Order_Count = (EditText) mView_Order.findViewById(R.id.view_Grab_Order_Count);
        mView_Order_Plus = (ImageView) mView_Order.findViewById(R.id.view_Order_Plus);
        mView_Grab_Order_MeasureUnitName = (TextView) mView_Order.findViewById(R.id.view_Grab_Order_MeasureUnitName);
        mView_Grab_Order_Cancel = (TextView) mView_Order.findViewById(R.id.view_Grab_Order_Cancel);
        mView_Grab_Order_Confirm = (TextView) mView_Order.findViewById(R.id.view_Grab_Order_Confirm);


    }

    @Override
    protected void initGetData() {

        // The launching intent must carry extras with an "Id" string, since getExtras returns null
        // when the intent has no extras at all.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("Id");

    }

    @Override
    protected void init() {

        // Built empty here; CustomDialogUtil.createDialog puts mView_Order into it when the grab
        // button is pressed.
        mAlertDialog_Order = new AlertDialog.Builder(this).create();

        // Loading starts as soon as setup finishes, and the detail views stay empty until setUi
        // runs on a successful response.
        detail_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_Seek_Goods_Detail_Txt_Back.setOnClickListener(this);
        mActivity_Seek_Goods_Detail_Txt_GrabOrder.setOnClickListener(this);
        mView_Order_Minus.setOnClickListener(this);
        mView_Order_Plus.setOnClickListener(this);
        mView_Grab_Order_Cancel.setOnClickListener(this);
        mView_Grab_Order_Confirm.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {

        // One listener serves both the activity's own buttons and the buttons inside the grab
        // dialog, told apart by view id.
        switch (v.getId()) {
            case R.id.activity_Seek_Goods_Detail_Txt_Back:
                finish();
                break;
            case R.id.activity_Seek_Goods_Detail_Txt_GrabOrder:
                CustomDialogUtil.createDialog(mAlertDialog_Order, this, mView_Order, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.view_Order_Minus:
                Weight_Minus();
                break;
            case R.id.view_Order_Plus:
                Weight_Plus();
                break;
            case R.id.view_Grab_Order_Cancel:
                mAlertDialog_Order.dismiss();
                break;
            case R.id.view_Grab_Order_Confirm:
                // The grab dialog is closed before the request starts, so the progress dialog is
                // the only thing on screen while it runs.
                mAlertDialog_Order.dismiss();
                mDialog.show();
                grab_Request();
                break;
            default:
                break;
        }
    }

    private void detail_Request() {

        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                return Biz_GetBusOrderPublishDetail.GetBusOrderPublishDetail(mId);
            }

            @Override
            public void onSuccess(ResponseBean response) {
                // The payload arrives unparsed (JSON), so it is read into Bean_AppBusOrderPublishModel here.
                mBean_AppBusOrderPublishModel = new Gson().fromJson(String.valueOf(response
                        .getData()), Bean_AppBusOrderPublishModel.class);
                // setUi runs before the progress dialog is closed, so the data is already on
                // screen when the dialog goes away.
                setUi();

                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

            }

            @Override
            public void onFail(ResponseBean response) {

                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                // A failed detail load shows a fixed message from ResponseConfigs, not the message
                // carried by the response.
                ToastUtil.showToast(Activity_Seek_Goods_Detail.this,
                        ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        });
    }


    private void setUi() {
        // Only the first DataBean and its first cargo entry are shown; both lists need at least
        // one element, because get(0) on an empty list throws IndexOutOfBoundsException.
        Bean_AppBusOrderPublishModel.DataBean data = mBean_AppBusOrderPublishModel.getData().get(0);
        Bean_AppBusOrderPublishModel.DataBean.CargoListBean cargo = data.getCargo_list().get(0);
        mActivity_Seek_Goods_Detail_PulishUserName.setText(data.getShip_contact());
        mActivity_Seek_Goods_Detail_PulishTime.setText(data.getPublish_date());
        mActivity_Seek_Goods_Detail_PlaneTime.setText(data.getLoading_date());
        // Address parts are joined with no separator in the order province, city, area, street
        // address, and a null part appears as the text null.
        mActivity_Seek_Goods_Detail_SendPlaceMain.setText(data.getShip_address_province() + data.getShip_address_city()
                + data.getShip_address_area() + data.getShip_address());
        mActivity_Seek_Goods_Detail_ReceivePlaceMain.setText(data.getVendee_address_province() + data.getVendee_address_city()
                + data.getVendee_address_area() + data.getVendee_address());
        mActivity_Seek_Goods_Detail_GoodsName.setText(cargo.getCargo_type());
        mActivity_Seek_Goods_Detail_Quantity.setText(cargo.getCargo_quantity());
        mActivity_Seek_Goods_Detail_TruckLengthName.setText(data.getTruck_length());
        mActivity_Seek_Goods_Detail_TruckTypeName.setText(data.getTruck_type());
        mActivity_Seek_Goods_Detail_GoodsDesc.setText(data.getCargo_desc());
        // The unit price comes from the cargo entry, while the total money below comes from the
        // real freight field of the order itself.
        mActivity_Seek_Goods_Detail_Price.setText(cargo.getCargo_price());
        mActivity_Seek_Goods_Detail_TotalMoney.setText(data.getReal_freight());
    }

    private void grab_Request() {

        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                // The amount is read from the EditText when the request is built and sent as the
                // raw text the user typed.
                return Biz_GrabPulishOrder.GrabPulishOrder(
                        mId,
                        mView_Grab_Order_Count.getText().toString());
            }

            @Override
            public void onSuccess(ResponseBean response) {


                // Only response code "100" closes the progress dialog and shows the success
                // dialog; with any other code this callback changes nothing on screen.
                if (response.getCode().equals("100")) {

                    if(mDialog != null && mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                    CustomDialogUtil.creatSuccessSweetDialog(Activity_Seek_Goods_Detail.this, "\u6210\u529f");
                }


            }

            @Override
            public void onFail(ResponseBean response) {

                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

                // Unlike a failed detail load, a failed grab shows the message carried by the
                // response itself.
                CustomDialogUtil.creatErrorSweetDialog(Activity_Seek_Goods_Detail.this,
                        response.getMessage());
            }
        });
    }

    /**
     * Lowers the amount by one but never below 1: 5 becomes 4, 2 becomes 1, and 1, 0 or a negative
     * value all become 1. Empty text is left untouched; text that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private void Weight_Minus() {
        String weightStr = mView_Grab_Order_Count.getText().toString();
        if (!TextUtils.isEmpty(weightStr)) {
            int weight = Integer.parseInt(weightStr);
            if (weight - 1 <= 1) {
                weight = 1;
            } else {
                weight--;
            }
            mView_Grab_Order_Count.setText("" + weight);
            // Places the cursor after the last digit of the new value so further typing continues
            // at the end.
            mView_Grab_Order_Count.setSelection(mView_Grab_Order_Count.getText().length());
        }

    }

    /**
     * Raises the amount by one with no upper bound, for example 7 becomes 8; as in Weight_Minus,
     * empty text is left alone.
     */
    private void Weight_Plus() {
        String weightStr = mView_Grab_Order_Count.getText().toString();
        if (!TextUtils.isEmpty(weightStr)) {
            int weight = Integer.parseInt(weightStr);
            weight++;

            mView_Grab_Order_Count.setText("" + weight);
            mView_Grab_Order_Count.setSelection(mView_Grab_Order_Count.getText().length());
        }

    }


}

/*
 * Shows one cargo order's details and lets the driver grab it, cancel it, or move on to signing
 * it. initGetData reads the order id, and init sends the detail request with it; the reply is
 * stored in orderInfo and shown through setUi. The sign-up button's current label decides what a
 * tap does. Grabbing first checks that the user and the vehicle are validated, then books the
 * order. While an order is waiting, a Timer posts messages to a Handler, which polls the order
 * status every five seconds and updates shared flags on TApplication until the shipper signs, the
 * order disappears, or the activity is destroyed.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells the header image, the phone icon and the
 * sign-up button apart by comparing view references.
 */
public class Activity_Goods_Details extends BaseActivity implements View.OnClickListener {
    /*控件定义**/
    private TitleBarView goodsDetailsTitleBar;  //顶部标题栏
    private TextView goodsDetailsStartPositionTxt;   // 起始地
    private TextView goodsDetailsEndPositionTxt;     // 结束地
    private TextView goodsDetailsGoodsInfoTxt;       // 货物信息
    private TextView goodsDetailsSeeCountTxt;        // 货物查看次数
    private TextView goodsDetailsTransportPriceTxt;  //货物运费
    private TextView goodsDetailsShipperNameTxt;     // 货主名称
    private TextView goodsDetailsShipperNameStatusAndPublishCountTxt;  // 货主是否认证和发布总量
    private TextView goodsDetailsPublishTimeTxt;     // 发布时间
    private ImageView goodsDetailsCallShipperImg;    // 联系货主
    private ImageView goodsDetailsShipperHeadPicImg;  // 货主头像
    private TextView planTransportTimeTxt;            // 计划运输时间
    private TextView goodsDetailsShipperStatusTxt;  //货物状态
    private Button signUpBtn;    //报名
    private TextView goodsNameTxt;
    private TextView goodsPriceTxt;
    private TextView goodsDescriptionTxt;

    /** 变量申明 */
    private String mId;
    /**
     * Set only by the detail response and null until then, which is why onClick checks it before
     * opening the shipper details or dialing.
     */
    private Bean_OrderInfo orderInfo;


    /**
     * Non-null only while status polling runs and set back to null whenever polling stops;
     * queryOrderStatus relies on that null to ignore replies that arrive afterwards.
     */
    private Timer timer = null;
    private boolean isQuit = false;
    private boolean isGrab = false;
    /** 将ui未加载成功之前弹出的Dialog对象缓存起来 */
    private RotateAnimationProgressDialog mDialog;

    /** 弹出的加载dialog */
    @Override
    protected void showDialog() {
        // Each call replaces mDialog with a new dialog, and the network callbacks dismiss
        // whichever dialog this field holds at that moment.
        mDialog = new RotateAnimationProgressDialog(this);
        mDialog.show();
    }

    // 加载布局文件
    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_details;

    }

    // UI数据更新
    private void setUi() {
        // Each address is built as province, then city, then area, then the detail address, and a
        // city or area equal to the 不限 marker is dropped. For example, province P, city 不限, area A
        // and address D give PAD.
        StringBuilder startAddress = new StringBuilder();
        StringBuilder endAddress = new StringBuilder();

        startAddress.append(orderInfo.getShipAddressProvince());
        startAddress.append(orderInfo.getShipAddressCity().equals("不限") ? "" : orderInfo.getShipAddressCity());
        startAddress.append(orderInfo.getShipAddressArea().equals("不限") ? "" : orderInfo.getShipAddressArea());
        startAddress.append(orderInfo.getShipAddress());

        endAddress.append(orderInfo.getVendeeAddressProvince());
        endAddress.append(orderInfo.getVendeeAddressCity().equals("不限") ? "" : orderInfo.getVendeeAddressCity());
        endAddress.append(orderInfo.getVendeeAddressArea().equals("不限") ? "" : orderInfo.getVendeeAddressArea());
        endAddress.append(orderInfo.getVendeeAddress());

        goodsDetailsStartPositionTxt.setText(startAddress.toString());
        goodsDetailsEndPositionTxt.setText(endAddress.toString());


        // Both strings stay empty when cargoList is null or empty, so the info line then starts
        // directly with the truck length.
        String goodsListStr = "";
        String goodNameStr = "";
        //  货物详情
        if (orderInfo.getCargoList() != null && !TextUtils.isEmpty(orderInfo.getCargoList())) {
            // cargoList holds a JSON array string, and the TypeToken gives Gson the generic List
            // type, which a plain class literal cannot express.
            List<Bean_CargoInfo> cargoInfoList = new Gson().fromJson(orderInfo.getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {
            }.getType());

            for (int i = 0; i < cargoInfoList.size(); i++) {
                // Every entry ends with a slash. For example, type T with 5 tons and 8 cubic
                // meters gives T5吨(8立方)/, and the truck length and truck type are added after the
                // last slash.
                goodsListStr += cargoInfoList.get(i).getCargoType() + cargoInfoList.get(i).getCargoQuantity() + "吨" + "(" + cargoInfoList.get(i).getCargoVolume() + "立方)" + "/";

                goodNameStr += cargoInfoList.get(i).getCargoType() + "/";
            }

        }
        goodsDetailsGoodsInfoTxt.setText(goodsListStr + orderInfo.getTruckLength() + "/" + orderInfo.getTruckType());
        // The trailing slash is cut from the name list, so A/B/ becomes A/B; with no cargo the
        // label is followed by nothing.
        if (!TextUtils.isEmpty(goodNameStr)) {
            goodsNameTxt.setText("货物名称：" + goodNameStr.substring(0, goodNameStr.length() - 1));
        } else {
            goodsNameTxt.setText("货物名称：" + goodNameStr);
        }
        int max = 10;
        int min = 0;
        Random random = new Random();

        // nextInt(10) yields 0 to 9, and taking that modulo 11 and adding 0 leaves it unchanged,
        // so a draw of 7 shows 7次查看; a new value is drawn on each setUi call.
        int seeCount = random.nextInt(max) % (max - min + 1) + min;
        goodsDetailsSeeCountTxt.setText(seeCount + "次查看");

        // 运费
        goodsDetailsTransportPriceTxt.setText(NumberUtil.formatTwo(orderInfo.getRealFreight()) + "元");
        // 货主名称
        if (orderInfo.getMemberType().equals("0")) {
            // Member type 0 shows the person's real name and photo, and type 1 shows the company
            // name and logo; for any other type, neither the name nor the image is set here.
            goodsDetailsShipperNameTxt.setText(orderInfo.getRealName());
            if (orderInfo.getPersonalPhoto() != null && !TextUtils.isEmpty(orderInfo.getPersonalPhoto())) {
                // Picasso loads the image asynchronously, crops it to a circle, and falls back to
                // the default head icon if loading fails; an empty URL skips loading, so the
                // layout's image stays.
                Picasso.with(this).load(orderInfo.getPersonalPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(goodsDetailsShipperHeadPicImg);
            }
        } else if (orderInfo.getMemberType().equals("1")) {
            goodsDetailsShipperNameTxt.setText(orderInfo.getCompanyName());
            if (orderInfo.getCompanyLogoPic() != null && !TextUtils.isEmpty(orderInfo.getCompanyLogoPic())) {
                Picasso.with(this).load(orderInfo.getCompanyLogoPic()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(goodsDetailsShipperHeadPicImg);
            }
        }

        // 发布时间
        goodsDetailsPublishTimeTxt.setText("发布时间:" + DateUtil.getDateToString(orderInfo.getModifyDt()));

        //  计划时间
        planTransportTimeTxt.setText("计划运输时间: 装货:" + orderInfo.getLoadingDate() + " 卸货:" + orderInfo.getLandingDate());

        goodsDescriptionTxt.setText("货物描述：" + orderInfo.getCargoDesc());

        // Status 20 puts the screen into the same waiting state a successful grab produces: the
        // cancel label, the waiting text, and polling whose first run comes 500 ms after
        // scheduling and then every 5000 ms.
        if (orderInfo.getStatus().equals("20")) {
            signUpBtn.setText("取消订单");
            goodsDetailsShipperStatusTxt.setVisibility(View.VISIBLE);
            goodsDetailsShipperStatusTxt.setText("等待货主接单");

            //  每五秒请求一次订单状态
            timer = new Timer();
            timer.schedule(task, 500, 5000);
        }

    }

    @Override
    protected void findViews() {
        goodsDetailsTitleBar = (TitleBarView) findViewById(R.id.goodsDetailsTitleBar);

        goodsDetailsStartPositionTxt = (TextView) findViewById(R.id.goodsDetailsStartPositionTxt);
        goodsDetailsEndPositionTxt = (TextView) findViewById(R.id.goodsDetailsEndPositionTxt);
        goodsDetailsGoodsInfoTxt = (TextView) findViewById(R.id.view_good_details_good_info);
        goodsDetailsSeeCountTxt = (TextView) findViewById(R.id.view_good_details_see_count);
        goodsDetailsTransportPriceTxt = (TextView) findViewById(R.id.view_good_details_trans_price);

        goodsDetailsShipperNameTxt = (TextView) findViewById(R.id.view_good_details_shipper_name);
        goodsDetailsShipperNameStatusAndPublishCountTxt = (TextView) findViewById(R.id.view_good_details_shipper_publish_count);

        //  发布时间
        goodsDetailsPublishTimeTxt = (TextView) findViewById(R.id.view_good_details_time);

        // 联系货主
        goodsDetailsCallShipperImg = (ImageView) findViewById(R.id.view_good_details_shipper_phone);

        // 货主头像
        goodsDetailsShipperHeadPicImg = (ImageView) findViewById(R.id.view_good_details_shipper_icon);

        //  计划运输时间
        planTransportTimeTxt = (TextView) findViewById(R.id.planTransportTimeTxt);

        //  货物状态
        goodsDetailsShipperStatusTxt = (TextView) findViewById(R.id.view_good_details_good_status);
        // The status line stays hidden until setUi or a successful grab reveals it.
        goodsDetailsShipperStatusTxt.setVisibility(View.GONE);

        goodsNameTxt = (TextView) findViewById(R.id.goodsNameTxt);

        goodsPriceTxt = (TextView) findViewById(R.id.goodsPriceTxt);

        // 货物描述
        goodsDescriptionTxt = (TextView) findViewById(R.id.goodsDescriptionTxt);

        //  立即抢单
        signUpBtn = (Button) findViewById(R.id.signUpBtn);


    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // mId stays null if the intent carries no extras; it is sent as cargoUuid in the
            // detail request.
            mId = bundle.getString("id");
        }
    }

    @Override
    protected void init() {
        goodsDetailsTitleBar.setTvTitle("订单详情");
        goodsDetailsTitleBar.setBackButtonEnable(true);
        // The detail reply arrives asynchronously, so the screen stays unfilled until its onFinish
        // runs setUi.
        detail_Request();
        goodsDetailsTitleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {

            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {
            }

            @Override
            public void onTitleBackPressed() {
                // Leaving while hasOrder is set broadcasts the grabbed action; onBackPressed
                // follows the same rule.
                if (TApplication.hasOrder) {
                    IntentUtil.sendBroadcast(TApplication.context, "com.zalnolor.bdty.action.driver_grabbed");
                }
                finish();
            }
        });
    }

    @Override
    protected void widgetListener() {
        /** 货主信息点击 */
        goodsDetailsShipperHeadPicImg.setOnClickListener(this);
        /** 立即抢单 */
        signUpBtn.setOnClickListener(this);
        goodsDetailsCallShipperImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == goodsDetailsShipperHeadPicImg) {
            if (orderInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderInfo);
                IntentUtil.startActivity(this, ActivityShipperDetails.class, bundle);
            } else {
                ToastUtil.showToast(this, "暂无信息");
            }
        }


        // Dialing needs a loaded order with a mobile number; otherwise the tap does nothing.
        if (v == goodsDetailsCallShipperImg) {
            if (orderInfo != null && orderInfo.getMobile() != null) {
                CallPhoneUtil.SystemCallPhone(orderInfo.getMobile());
            }
        }

        if (v == signUpBtn) {
            // The label acts as the screen's state. The grab label shows the loading dialog and
            // starts the validation request, the cancel label sends the cancel request, and 去签约
            // opens the under-way details for this cargo and finishes this screen.
            if (signUpBtn.getText().equals("立即抢单")) {
                showDialog();
                userInfo_Request();
            } else if (signUpBtn.getText().equals("取消订单")) {
                cancleOrder();
            } else if (signUpBtn.getText().equals("去签约")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", orderInfo.getCargoUuid());
                IntentUtil.startActivityAndFinish(this, Activity_Good_UnderWay_Details.class, bundle);
            }
        }
    }

    /**
     * 抢单
     */
    private void grabPulishOrder() {

        // Books the order for the logged-in user, whose id is read from the FileLogin preferences;
        // an empty string is sent when none is stored.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cargoUuid", orderInfo.getCargoUuid());
        hashMap.put("trackerId", SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));

        HttpUtils.doPostJava(this, MethodConfigs.Method_Booking_Order, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // On code 200 the screen switches to the waiting state, the shared flags
                    // record an order with status 10, and polling starts; any other code only
                    // shows the failure toast.
                    if (code == 200) {
                        ToastUtil.showToast(Activity_Goods_Details.this, "抢单成功");
                        signUpBtn.setText("取消订单");

                        goodsDetailsShipperStatusTxt.setVisibility(View.VISIBLE);
                        goodsDetailsShipperStatusTxt.setText("等待货主接单");
                        TApplication.isRefresh = true;
                        TApplication.hasOrder = true;
                        TApplication.orderStatus = "10";
                        timer = new Timer();
                        timer.schedule(task, 500, 5000);
                    } else {
                        ToastUtil.showToast(Activity_Goods_Details.this, "抢单失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The loading dialog opened in onClick stays up through the validation request and
                // is closed here, after the booking reply has been handled.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }

                ToastUtil.showToast(Activity_Goods_Details.this, "抢单失败");
            }
        }, hashMap);
    }

    /**
     * 取消订单
     */
    public void cancleOrder() {
        // Cancels by cargoUuid. On success the shared flags are cleared, so other screens see no
        // current order, and this activity closes.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cargoUuid", orderInfo.getCargoUuid());

        HttpUtils.doPostJava(this, MethodConfigs.Method_Cancel_Order, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        ToastUtil.showToast(Activity_Goods_Details.this, "订单取消成功");
                        TApplication.isRefresh = true;
                        TApplication.hasOrder = false;
                        TApplication.orderStatus = null;
                        // finish leads to onDestroy, which stops any running poll timer.
                        finish();
                    } else {
                        ToastUtil.showToast(Activity_Goods_Details.this, "抢单取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(Activity_Goods_Details.this, "抢单取消失败");
            }
        }, hashMap);
    }

    /**
     * 货物详情请求
     */
    private void detail_Request() {
        // 请求的参数
        HashMap<String, Object> map = new HashMap<>();
        // HttpUtils parses the reply into Bean_OrderDetail; only a non-null cont triggers setUi,
        // and the dialog is closed either way.
        map.put("cargoUuid", mId);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {

            @Override
            public void onFinish(Bean_OrderDetail response) {
                orderInfo = response.getResponse().getCont();
                if (orderInfo != null) {
                    setUi();
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Goods_Details.this, ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        }, map, Bean_OrderDetail.class);
    }

    /**
     * 查询订单状态
     */
    Handler handler = new Handler() {

        // Runs on the thread that created the handler, which is the main thread here because the
        // field is built along with the activity; the status request and its view updates
        // therefore start there and not on the Timer thread.
        @Override
        public void handleMessage(Message msg) {
            // 详情或抢单应答在界面销毁后才到时开的定时器，在此停下
            if (isDestroyed()) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                return;
            }
            queryOrderStatus();
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the Timer's own background thread, so it only posts a message and leaves the work to
     * the handler.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Asks for the logged-in user's current order, not for mId, so the reply reflects whatever
     * order the server holds for this driver.
     */
    private void queryOrderStatus() {
        Context context = TApplication.context;
        String userId = SpUtil.getSpUtil(context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String s) {
                // 轮询已停止（或界面已销毁）后到达的应答不再处理
                if (timer == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // A 200 reply without a cont object means the user has no order any more:
                        // the shared flags are cleared, the screen closes, and polling ends.
                        // Otherwise the flags are refreshed from cont on every poll.
                        JSONObject contJson = jsonObject.optJSONObject("response").optJSONObject("cont");
                        if (contJson == null) {
                            TApplication.isRefresh = false;
                            TApplication.hasOrder = false;
                            TApplication.orderStatus = null;
                            finish();
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        } else {
                            String _id = contJson.optString("cargoUuid");
                            String shipper_status = contJson.optString("shipperStatus");

                            TApplication.isRefresh = true;
                            TApplication.hasOrder = true;
                            // carrierStatus and cargoUuid from the reply overwrite the shared
                            // status and order id on each poll, even before the shipper signs.
                            TApplication.orderStatus = contJson.optString("carrierStatus");
                            TApplication.orderId = contJson.optString("cargoUuid");
                            // 货主已签约时停止轮询
                            if (!TextUtils.isEmpty(_id) && !TextUtils.isEmpty(shipper_status)) {
                                // Only shipperStatus 20 changes this screen, and any other value
                                // keeps the waiting state while polling continues. After this
                                // branch the button reads 去签约, so the next tap opens the under-way
                                // details.
                                if (shipper_status.equals("20")) {
                                    goodsDetailsShipperStatusTxt.setVisibility(View.VISIBLE);
                                    goodsDetailsShipperStatusTxt.setText("货主已签约");
                                    signUpBtn.setText("去签约");
                                    goodsDetailsTitleBar.setTvRight("");
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }, param);
    }

    /**
     * 抢单前验证此人信息及车辆是否通过认证
     */

    private Bean_UserInfo.ResponseBean.ContBean userInfo;

    /**
     * First step of grabbing: fetches the user record and allows the booking only when both
     * isValidate and isCarValidate equal 1.
     */
    private void userInfo_Request() {
        // 缓存获取用户的 id
        Context context = TApplication.context;
        String userID = SpUtil.getSpUtil(context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");

        //  请求网络并获得数据
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);

        //  请求网络并获得数据
        HttpUtils.doPostJava(this, MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {
            @Override
            public void onFinish(Bean_UserInfo response) {
                // A non-200 code shows the server's message, and the check at the end of this
                // callback then closes the dialog.
                if (response.getCode() == 200) {
                    userInfo = response.getResponse().getCont();
                    // A null isValidate counts as not validated, and the car check calls
                    // "1".equals, so a null isCarValidate fails the same way.
                    if (userInfo.getIsValidate() != null && userInfo.getIsValidate().equals("1")) {
                        if ("1".equals(userInfo.getIsCarValidate())) {
                            // 可以抢单，加载框由抢单请求的回调关闭
                            grabPulishOrder();
                            return;
                        } else {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            ToastUtil.showToast(Activity_Goods_Details.this, "您的车辆信息还未通过认证,请认证您的车辆信息");
                        }
                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtil.showToast(Activity_Goods_Details.this, "您的信息还未通过认证,请认证您的信息");
                    }
                } else {
                    ToastUtil.showToast(Activity_Goods_Details.this, response.getMsg());
                }
                // Runs on every path of this callback except the one that sent grabPulishOrder.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Goods_Details.this, "个人信息请求失败，暂时无法抢单");
            }
        }, map, Bean_UserInfo.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the task from posting queries once the activity is gone; purge
        // removes the cancelled task from the timer's queue, and queued messages are dropped.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start so the status bar keeps the app's main color each time the
        // screen becomes visible again.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already started finishing the activity; the grabbed broadcast is
        // sent only while hasOrder is set, the same as for the title bar's back button.
        if (TApplication.hasOrder) {
            IntentUtil.sendBroadcast(TApplication.context, "com.zalnolor.bdty.action.driver_grabbed");
        }
        finish();
    }
}

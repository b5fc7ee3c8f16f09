/*
 * Shows one in-progress freight order to the driver side and moves its progress display through
 * signing, loading and arrival. init loads the order by mId, and the detail callback fills the
 * header and flow tab through setUi, which also picks the pager page from carrierStatus or
 * re-sends the load and arrival broadcasts. Progress then advances through onReceive, a Timer that
 * polls queryOrderStatus on the main thread, and the sign and payment-result callbacks, all
 * writing the shared static flowTag and the isSignSee flag. The deposit is paid through prePay,
 * which hands a server-built order to the Alipay SDK on a worker thread or to the WeChat API.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Fragment_UnderDetails;
import com.zalnolor.BeiDouTianYu.bean.Bean_AlipayResult;
import com.zalnolor.BeiDouTianYu.bean.Bean_WxPrePay;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.bean.PayResult;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.fragment.GoodUnderWayDetails.Fragment_Arrived;
import com.zalnolor.BeiDouTianYu.fragment.GoodUnderWayDetails.Fragment_Load;
import com.zalnolor.BeiDouTianYu.fragment.GoodUnderWayDetails.Fragment_Sign;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.FlowTabView;
import com.zalnolor.BeiDouTianYu.view.MyViewPager;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.BeiDouTianYu.viewGroup.ViewGroup.CustomScrollView;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:履约中细节
 */
public class Activity_Good_UnderWay_Details extends BaseFragmentActivity implements View.OnClickListener {

    private TitleBarView activity_underway_details_titleBar;
    private CustomScrollView activity_underway_details_scrollView;
    private MyViewPager activity_underway_details_vp;
    private RelativeLayout activity_underway_details_ll1;
    private LinearLayout activity_underway_details_ll2;
    private LinearLayout activity_underway_details_ll3;
    private LinearLayout activity_underway_details_tab;
    private FlowTabView activity_underway_details_flow;
    private LinearLayout activity_underway_details_pay;
    private LinearLayout fragment_sign_agree_ll;
    private TextView fragment_sign_pay;
    private ImageView fragment_sign_agree;
    private TextView view_good_details_send_place;
    private TextView view_good_details_receive_place;
    private TextView view_good_details_see_count;
    private TextView view_good_details_good_info;
    private TextView view_good_details_trans_price;
    private TextView view_good_details_shipper_name;
    private TextView view_good_details_shipper_publish_count;
    private TextView view_good_details_time;
    private TextView view_good_details_good_status;
    private ImageView view_good_details_shipper_icon;
    private ImageView view_good_details_shipper_phone;
    /**
     * Static, so one value is shared by every instance and by any class that reads it, and it
     * keeps its last value across openings of this screen rather than going back to the initial
     * label. onReceive, setUi, queryOrderStatus, payResult and truckSign each overwrite it with
     * the stage label reached; this class itself only writes it.
     */
    public static String flowTag = "已接单";
    /**
     * Scroll offset at which the sticky tab moves between containers, set from ll3's bottom in
     * onWindowFocusChanged. Until the window first gains focus it is 0, so any positive scrollY
     * moves the tab into ll2.
     */
    private int searchLayoutTop;
    // 签约支付栏是否可见
    private boolean isSignSee = true;
    // 是否同意协议
    private boolean isAgree = false;
    /**
     * Order key taken from the "id" extra; null when the intent has no extras. It is sent as
     * cargoUuid by detail_Request and truckSign, and as orderId by payResult, prePay and the
     * deposit screen.
     */
    private String mId;
    /**
     * Null until detail_Request succeeds. The icon, phone and pay clicks check it first; prePay
     * dereferences it directly, so it needs the detail load to have completed.
     */
    private Bean_OrderInfo mOrderInfo;
    /**
     * One progress dialog, shown by init and dismissed by whichever of the detail, sign or
     * payment-result callbacks finishes, on success or failure.
     */
    private RotateAnimationProgressDialog mDialog;
    /**
     * WeChat API handle, created and registered in init before any prePay can run.
     */
    private IWXAPI api;
    private LinearLayout view_good_details_place;
    /**
     * Payment-method dialog and its views, built in initPayDialog; their clicks land in onClick,
     * where back dismisses the dialog and the two method buttons call prePay with "aliPay" or
     * "wxPay".
     */
    private AlertDialog dialog;
    private View view;
    private LinearLayout view_pay_dialog_back;
    private TextView view_pay_dialog_money;
    private TextView view_pay_dialog_alipay;
    private TextView view_pay_dialog_wx;
    /**
     * Set from out_trade_no of the WeChat prepay reply in prePay and sent by truckSign; stays null
     * until a WeChat prepay succeeds.
     */
    private String tradeNo;
    /**
     * Status polling timer. It is replaced on every load or arrival broadcast and set back to null
     * when polling reaches a final status or the activity is destroyed; task is the MyTask
     * currently scheduled on it.
     */
    private Timer timer = null;
    private MyTask task;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_good_underway_details;
    }

    @Override
    protected void findViews() {
        activity_underway_details_titleBar = (TitleBarView) findViewById(R.id.activity_underway_details_titleBar);
        activity_underway_details_scrollView = (CustomScrollView) findViewById(R.id.activity_underway_details_scrollView);
        activity_underway_details_vp = (MyViewPager) findViewById(R.id.activity_underway_details_vp);
        activity_underway_details_ll1 = (RelativeLayout) findViewById(R.id.activity_underway_details_ll1);
        activity_underway_details_ll2 = (LinearLayout) findViewById(R.id.activity_underway_details_ll2);
        activity_underway_details_ll3 = (LinearLayout) findViewById(R.id.activity_underway_details_ll3);
        activity_underway_details_tab = (LinearLayout) findViewById(R.id.activity_underway_details_tab);
        activity_underway_details_flow = (FlowTabView) findViewById(R.id.activity_underway_details_flow);
        activity_underway_details_pay = (LinearLayout) findViewById(R.id.activity_underway_details_pay);
        fragment_sign_agree_ll = (LinearLayout) findViewById(R.id.fragment_sign_agree_ll);
        fragment_sign_pay = (TextView) findViewById(R.id.fragment_sign_pay);
        fragment_sign_agree = (ImageView) findViewById(R.id.fragment_sign_agree);

        view_good_details_place = (LinearLayout) findViewById(R.id.view_good_details_place);
        // The origin and destination row is made visible here so the send and receive places
        // filled in setUi show on this screen.
        view_good_details_place.setVisibility(View.VISIBLE);
        view_good_details_send_place = (TextView) findViewById(R.id.view_good_details_send_place);
        view_good_details_receive_place = (TextView) findViewById(R.id.view_good_details_receive_place);

        view_good_details_see_count = (TextView) findViewById(R.id.view_good_details_see_count);
        view_good_details_good_info = (TextView) findViewById(R.id.view_good_details_good_info);
        view_good_details_trans_price = (TextView) findViewById(R.id.view_good_details_trans_price);
        view_good_details_shipper_name = (TextView) findViewById(R.id.view_good_details_shipper_name);
        view_good_details_shipper_publish_count = (TextView) findViewById(R.id.view_good_details_shipper_publish_count);
        view_good_details_time = (TextView) findViewById(R.id.view_good_details_time);
        view_good_details_good_status = (TextView) findViewById(R.id.view_good_details_good_status);
        view_good_details_shipper_icon = (ImageView) findViewById(R.id.view_good_details_shipper_icon);
        view_good_details_shipper_phone = (ImageView) findViewById(R.id.view_good_details_shipper_phone);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Any action not matched below passes through with no effect here.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.load":
                // 司机点击装货
                isSignSee = false;
                flowTag = "司机已装货";
                // Fragment_Load
                activity_underway_details_vp.setCurrentItem(1);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
                // The load time is stamped with the current time only while
                // TApplication.isLoadTime is true; clearing it keeps later load broadcasts from
                // overwriting that stamp.
                if (TApplication.isLoadTime) {
                    TApplication.isLoadTime = false;
                    activity_underway_details_flow.setActivity_underway_details_loadTime(DateUtil.getNow());
                }
                // Polling first runs after 500 ms, then every 10 000 ms. MyTask runs on the
                // Timer's background thread, so it only posts a message, and queryOrderStatus runs
                // on the main thread through handler.
                // 先停掉之前的轮询
                if(timer != null){
                    timer.cancel();
                }
                // A cancelled java.util.Timer cannot schedule again, so each restart builds a new
                // Timer and MyTask; cancelling the old one first keeps two pollers from running at
                // once.
                timer = new Timer();
                task = new MyTask();
                timer.schedule(task,500,10000);
                break;
            case "com.zalnolor.bdty.action.arrived":
                // 司机点击到达
                isSignSee = false;
                flowTag = "司机已到达";
                // Arrival is page 2 of the pager; all three flow icons are marked, and the arrival
                // time is stamped under the same one-shot rule as the load time, using
                // TApplication.isArrivedTime.
                activity_underway_details_vp.setCurrentItem(2);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
                activity_underway_details_flow.setActionIcon3(R.mipmap.btn_radio_selected_2);
                if (TApplication.isArrivedTime) {
                    TApplication.isArrivedTime = false;
                    activity_underway_details_flow.setActivity_underway_details_arrivedTime(DateUtil.getNow());
                }
                // Polling restarts on arrival too, so status checks continue until
                // queryOrderStatus sees a final status.
                if(timer != null){
                    timer.cancel();
                }
                timer = new Timer();
                task = new MyTask();
                timer.schedule(task,500,10000);
                break;
            // This action must match the sender's string and the filter entry character for
            // character. Unlike load and arrival, the sign time is stamped with the current time
            // on every such broadcast, and no polling is started.
            case "com.zalnolor.bdty.actionalipay_success":
                // 支付成功
                flowTag = "司机已签约";
                isSignSee = false;
                activity_underway_details_flow.setActivity_underway_details_signTime(DateUtil.getNow());
                activity_underway_details_vp.setCurrentItem(1);
                activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                break;
        }
    }

    @Override
    protected void setFilterActions() {
        // Registers the actions onReceive handles, after super adds its own; each string here must
        // match a case label there exactly.
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.load");
        filter.addAction("com.zalnolor.bdty.action.arrived");
        filter.addAction("com.zalnolor.bdty.actionalipay_success");
    }

    /**
     * Fills the header and flow tab from mOrderInfo and picks the starting stage from
     * carrierStatus. Precondition: mOrderInfo is non-null, as set in detail_Request just before
     * the call.
     */
    private void setUi() {
        // Province, city and area are joined with no separator between them.
        view_good_details_send_place.setText(mOrderInfo.getShipAddressProvince() + mOrderInfo.getShipAddressCity() + mOrderInfo.getShipAddressArea());
        view_good_details_receive_place.setText(mOrderInfo.getVendeeAddressProvince() + mOrderInfo.getVendeeAddressCity() + mOrderInfo.getVendeeAddressArea());
        // Member type "0" shows the personal name and photo, "1" the company name and logo; any
        // other value leaves the name and icon as the layout had them.
        if (mOrderInfo.getMemberType().equals("0")) {
            view_good_details_shipper_name.setText(mOrderInfo.getRealName());
            // Picasso loads only a non-empty URL and falls back to icon_default_head if the load
            // fails; an empty URL leaves the icon untouched.
            if (mOrderInfo.getPersonalPhoto() != null && !TextUtils.isEmpty(mOrderInfo.getPersonalPhoto())) {
                Picasso.with(this)
                        .load(mOrderInfo.getPersonalPhoto())
                        .transform(new CircleImageTransformation())
                        .error(R.mipmap.icon_default_head)
                        .into(view_good_details_shipper_icon);
            }
        } else if (mOrderInfo.getMemberType().equals("1")) {
            view_good_details_shipper_name.setText(mOrderInfo.getCompanyName());
            if (mOrderInfo.getCompanyLogoPic() != null && !TextUtils.isEmpty(mOrderInfo.getCompanyLogoPic())) {
                Picasso.with(this)
                        .load(mOrderInfo.getCompanyLogoPic())
                        .transform(new CircleImageTransformation())
                        .error(R.mipmap.icon_default_head)
                        .into(view_good_details_shipper_icon);
            }
        }
        String goodsListStr = "";
        if (mOrderInfo.getCargoList() != null && !TextUtils.isEmpty(mOrderInfo.getCargoList())) {
            // cargoList holds a JSON array string, parsed into Bean_CargoInfo items. Each item
            // adds type, quantity with "吨(", volume with "立方)" and a slash; one item of type A,
            // quantity 20 and volume 30 gives "A20吨(30立方)/". A null or empty list leaves
            // goodsListStr as "".
            List<Bean_CargoInfo> cargoInfoList = new Gson().fromJson(mOrderInfo.getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {
            }.getType());
            for (int i = 0; i < cargoInfoList.size(); i++) {
                goodsListStr += cargoInfoList.get(i).getCargoType() + cargoInfoList.get(i).getCargoQuantity() + "吨(" +cargoInfoList.get(i).getCargoVolume() + "立方)" + "/";
            }
        }

        // With cargo text "A20吨(30立方)/", truck length L and type T the row reads "A20吨(30立方)/L/T";
        // with no cargo it is just "L/T".
        view_good_details_good_info.setText(goodsListStr + mOrderInfo.getTruckLength() + "/" + mOrderInfo.getTruckType());

        int max = 10;
        int min = 0;
        Random random = new Random();
        // nextInt(10) gives 0 to 9, and % (10 - 0 + 1), that is % 11, leaves that unchanged, so
        // the count is 0 to 9; a draw of 7 shows "7次查看". A new value is drawn on each setUi call.
        int seeCount = random.nextInt(max) % (max - min + 1) + min;
        view_good_details_see_count.setText(seeCount + "次查看");
        //实际运费
        view_good_details_trans_price.setText("" + NumberUtil.formatTwo(mOrderInfo.getRealFreight()));
        //发布时间
        view_good_details_time.setText("发布时间" + DateUtil.getDateToString(mOrderInfo.getModifyDt()));
        view_good_details_shipper_publish_count.setText("已认证");
        // A timestamp above 0 counts as recorded and is formatted; 0 or less shows the matching
        // placeholder text instead. The load and unload times below follow the same rule.
        if(mOrderInfo.getCarrierSignDt() > 0){
            activity_underway_details_flow.setActivity_underway_details_signTime(DateUtil.getDateToString(mOrderInfo.getCarrierSignDt()));
        }else{
            activity_underway_details_flow.setActivity_underway_details_signTime("未签约");
        }

        if(mOrderInfo.getCarrierLoadingDt() > 0){
            activity_underway_details_flow.setActivity_underway_details_loadTime(DateUtil.getDateToString(mOrderInfo.getCarrierLoadingDt()));
        }else{
            activity_underway_details_flow.setActivity_underway_details_loadTime("未装车");
        }
        if(mOrderInfo.getCarrierUnloadDt() > 0){
            activity_underway_details_flow.setActivity_underway_details_arrivedTime(DateUtil.getDateToString(mOrderInfo.getCarrierUnloadDt()));
        }else{
            activity_underway_details_flow.setActivity_underway_details_arrivedTime("未到达");
        }
        // "10" and "20" keep the pay bar enabled for page 0. "30" and "50" move the pager and
        // icons here and broadcast the driver status actions. "40" and "60" send the load and
        // arrived actions this activity itself listens for, so onReceive applies that stage and
        // starts polling. Any other status leaves the pager on page 0 and isSignSee and flowTag
        // unchanged.
        if(mOrderInfo.getCarrierStatus().equals("10")){
            isSignSee = true;
            flowTag = "货主已签约";

        }else if(mOrderInfo.getCarrierStatus().equals("20")){
            isSignSee = true;
            flowTag = "货主已签约";

        }else if(mOrderInfo.getCarrierStatus().equals("30")){
            isSignSee= false;
            flowTag = "司机已签约";
            // Changing the page fires onPageSelected for page 1, which hides the pay bar.
            activity_underway_details_vp.setCurrentItem(1);
            activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
            IntentUtil.sendBroadcast(this,"com.zalnolor.bdty.actiondriver_signed_status");

        }else if(mOrderInfo.getCarrierStatus().equals("40")){
            IntentUtil.sendBroadcast(this,"com.zalnolor.bdty.action.load");

        }else if(mOrderInfo.getCarrierStatus().equals("50")){
            isSignSee = false;
            flowTag = "货主已确认装车";
            activity_underway_details_vp.setCurrentItem(2);
            activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
            activity_underway_details_flow.setActionIcon2(R.mipmap.btn_radio_selected_2);
            IntentUtil.sendBroadcast(this,"com.zalnolor.bdty.actiondriver_arrived_status");

        }else if(mOrderInfo.getCarrierStatus().equals("60")){
            IntentUtil.sendBroadcast(this,"com.zalnolor.bdty.action.arrived");
        }
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            mId = bundle.getString("id");

    }

    /**
     * Des:查询订单状态
     */
    private void queryOrderStatus() {
        HashMap<String, Object> param = new HashMap<>();
        String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        param.put("userId",userId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.optInt("code") == 200){
                        JSONObject cont = jsonObject.optJSONObject("response").optJSONObject("cont");
                        if(cont != null){
                            String carrierStatus = cont.optString("carrierStatus");
                            if(!TextUtils.isEmpty(carrierStatus) && carrierStatus.equals("50")){
                                flowTag = "货主已确认装车";
                                IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this,"com.zalnolor.bdty.actiondriver_arrived_status");
                                activity_underway_details_vp.setCurrentItem(2);
                                // Cancel and purge stop the current poller, and nulling the field
                                // lets onReceive and onDestroy see that no timer is active.
                                if(timer != null){
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                            }else if(!TextUtils.isEmpty(carrierStatus) && carrierStatus.equals("70")){
                                flowTag = "货主已签收";
                                IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this,"com.zalnolor.bdty.action.complete");
                                if(timer != null){
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                            }else if(!TextUtils.isEmpty(carrierStatus) && carrierStatus.equals("30")){
                                flowTag = "司机已签约";
                                if(timer != null){
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                                IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this,"com.zalnolor.bdty.actiondriver_signed_status");
                            }
                        }else{
                            // A 200 reply with no cont object is handled the same as status "70":
                            // the complete action is broadcast and polling stops.
                            flowTag = "货主已签收";
                            IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this,"com.zalnolor.bdty.action.complete");
                            if(timer != null){
                                timer.cancel();
                                timer.purge();
                                timer = null;
                            }
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        },param);
    }


    /**
     * Loads the order by cargoUuid = mId, stores response.cont in mOrderInfo and renders it with
     * setUi, then dismisses the progress dialog. On error it only dismisses the dialog and shows a
     * toast, so mOrderInfo stays null and the click handlers keep showing "暂无信息".
     */
    private void detail_Request() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cargoUuid", mId);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                mOrderInfo = response.getResponse().getCont();
                setUi();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Good_UnderWay_Details.this, ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        }, map, Bean_OrderDetail.class);

    }


    @Override
    protected void init() {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        activity_underway_details_titleBar.setTvTitle("进行中订单详情");
        activity_underway_details_titleBar.setBackButtonEnable(true);

        detail_Request();
        mDialog = new RotateAnimationProgressDialog(this);
        mDialog.show();
        initViewPager();
        initPayDialog();
    }

    /**
     * Pager pages are fixed by position: 0 sign, 1 load, 2 arrived; every setCurrentItem call in
     * this class relies on these indexes. An offscreen limit of 3 covers the two other pages any
     * page can have, so all three fragments stay alive.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Fragment_Sign());
        fragments.add(new Fragment_Load());
        fragments.add(new Fragment_Arrived());
        Adapter_Fragment_UnderDetails adapter = new Adapter_Fragment_UnderDetails(getSupportFragmentManager(), fragments);
        activity_underway_details_vp.setOffscreenPageLimit(3);
        activity_underway_details_vp.setAdapter(adapter);
        activity_underway_details_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (isSignSee) {
                            activity_underway_details_pay.setVisibility(View.VISIBLE);
                        } else {
                            activity_underway_details_pay.setVisibility(View.GONE);
                        }
                        activity_underway_details_flow.setClickAction1();
                        break;
                    case 1:
                        activity_underway_details_pay.setVisibility(View.GONE);
                        activity_underway_details_flow.setClickAction2();
                        break;
                    case 2:
                        activity_underway_details_pay.setVisibility(View.GONE);
                        activity_underway_details_flow.setClickAction3();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void widgetListener() {
        fragment_sign_agree_ll.setOnClickListener(this);
        fragment_sign_pay.setOnClickListener(this);
        view_good_details_shipper_phone.setOnClickListener(this);
        view_good_details_shipper_icon.setOnClickListener(this);
        activity_underway_details_flow.setOnActionClickListener(new FlowTabView.OnActiovClickListener() {

            @Override
            public void onAction1Click() {
                activity_underway_details_vp.setCurrentItem(0);
            }

            @Override
            public void onAction2Click() {
                activity_underway_details_vp.setCurrentItem(1);
            }

            @Override
            public void onAction3Click() {
                activity_underway_details_vp.setCurrentItem(2);
            }
        });
        activity_underway_details_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                // The title back button and onBackPressed both send the driver_grabbed action
                // before leaving, so listeners receive it whichever way the screen closes.
                IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this,"com.zalnolor.bdty.action.driver_grabbed");

                finish();
            }
        });
        activity_underway_details_scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // Sticky tab: past searchLayoutTop the tab moves from ll1 into ll2, and at or
                // below it moves back. The parent checks limit each move to one transition, since
                // adding a view that still has a parent throws IllegalStateException. With
                // searchLayoutTop 600, scrollY 601 moves the tab to ll2 and 600 moves it back.
                if (scrollY > searchLayoutTop) {
                    if (activity_underway_details_tab.getParent() != activity_underway_details_ll2) {
                        activity_underway_details_ll1.removeView(activity_underway_details_tab);
                        activity_underway_details_ll2.addView(activity_underway_details_tab);
                    }
                } else {
                    if (activity_underway_details_tab.getParent() != activity_underway_details_ll1) {
                        activity_underway_details_ll2.removeView(activity_underway_details_tab);
                        activity_underway_details_ll1.addView(activity_underway_details_tab);
                    }
                }
            }

        });
    }

    // 记录吸顶标签切换的滚动位置
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // ll3's bottom is only known after layout, so it is read once the window has focus and
        // re-read whenever focus returns, for example after coming back from another screen.
        if (hasFocus) {
            searchLayoutTop = activity_underway_details_ll3.getBottom();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for the screen's clicks and the pay dialog's buttons, routed by view id.
        switch (view.getId()) {
            case R.id.fragment_sign_agree_ll:
                // Toggles the agreement check image and isAgree together; isAgree starts false, so
                // the first tap selects it.
                if (isAgree) {
                    fragment_sign_agree.setImageResource(R.mipmap.btn_check);
                    isAgree = false;
                } else {
                    fragment_sign_agree.setImageResource(R.mipmap.btn_check_selected);
                    isAgree = true;
                }
                break;
            case R.id.fragment_sign_pay:
                // Opening the deposit screen requires the loaded order and the agreement box. mId is
                // passed as orderId alongside the loaded cargoUuid.
                if (mOrderInfo == null) {
                    ToastUtil.showToast(this,"暂无信息");
                } else if (isAgree) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",mId);
                    bundle.putString("cargoUuid",mOrderInfo.getCargoUuid());
                    IntentUtil.startActivity(this,Activity_Pay_Deposit.class,bundle);
                } else {
                    ToastUtil.showToast(this, "请阅读并同意协议");
                }
                break;
            case R.id.view_good_details_shipper_icon:
                if(mOrderInfo != null){
                    Bundle bundle = new Bundle();
                    // Passes the whole loaded order to the shipper details screen.
                    bundle.putSerializable("orderInfo",mOrderInfo);
                    IntentUtil.startActivity(this,ActivityShipperDetails.class,bundle);
                }else{
                    ToastUtil.showToast(this,"暂无信息");
                }
                break;
            case R.id.view_good_details_shipper_phone:
                if(mOrderInfo != null){
                    // Dials the shipper contact phone from the loaded order through CallPhoneUtil.
                    CallPhoneUtil.SystemCallPhone(mOrderInfo.getShipContactPhone());
                }else{
                    ToastUtil.showToast(this,"暂无信息");
                }
                break;
            case R.id.view_pay_dialog_back:
                // dialog is created in initPayDialog during init, before any click can reach here.
                dialog.dismiss();
                break;
            case R.id.view_pay_dialog_alipay:
                prePay("aliPay");
                break;
            case R.id.view_pay_dialog_wx:
                prePay("wxPay");
                break;
        }
    }


    /**
     * Des:上报支付结果
     * @param tradeNo Des:商家订单号
     * @param outTradeNo Des:第三方平台订单号
     */
    private void payResult(String tradeNo,String outTradeNo){
        // Reports the merchant and platform trade numbers for orderId = mId. A 200 reply marks the
        // driver as signed in the same way truckSign does: flowTag, isSignSee off, sign time now,
        // page 1, first icon, signed broadcast.
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderId",mId);
        map.put("tradeNo",tradeNo);
        map.put("outTradeNo",outTradeNo);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Pay_Result, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optInt("code") == 200) {
                        if(mDialog != null){
                            mDialog.dismiss();
                        }
                        flowTag = "司机已签约";
                        isSignSee = false;
                        activity_underway_details_flow.setActivity_underway_details_signTime(DateUtil.getNow());
                        activity_underway_details_vp.setCurrentItem(1);
                        activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                        IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this, "com.zalnolor.bdty.actiondriver_signed_status");
                    } else {
                        if(mDialog != null){
                            mDialog.dismiss();
                        }
                        // If msg is absent, getString throws JSONException, which lands in the
                        // catch and shows "签约失败" instead; every branch, onError included,
                        // dismisses mDialog.
                        ToastUtil.showToast(Activity_Good_UnderWay_Details.this, json.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if(mDialog != null){
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_Good_UnderWay_Details.this, "签约失败");
                }
            }
            @Override
            public void onError(Exception e) {
                if(mDialog != null){
                    mDialog.dismiss();
                }
            }

        },map);
    }

    private void truckSign() {
        // Signs the order as carrier, sending mId as cargoUuid and the tradeNo kept from the
        // WeChat prepay; result handling matches payResult.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cargoUuid", mId);
        map.put("type", "carrier");
        map.put("tradeNo",tradeNo);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_Sign, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optInt("code") == 200) {
                        if(mDialog != null){
                            mDialog.dismiss();
                        }
                        flowTag = "司机已签约";
                        isSignSee = false;
                        activity_underway_details_flow.setActivity_underway_details_signTime(DateUtil.getNow());
                        activity_underway_details_vp.setCurrentItem(1);
                        activity_underway_details_flow.setActionIcon1(R.mipmap.btn_radio_selected_2);
                        IntentUtil.sendBroadcast(Activity_Good_UnderWay_Details.this, "com.zalnolor.bdty.actiondriver_signed_status");
                    } else {
                        if(mDialog != null){
                            mDialog.dismiss();
                        }
                        ToastUtil.showToast(Activity_Good_UnderWay_Details.this, json.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if(mDialog != null){
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_Good_UnderWay_Details.this, "签约失败");
                }
            }
            @Override
            public void onError(Exception e) {
                if(mDialog != null){
                    mDialog.dismiss();
                }
            }

        },map);
    }


    /**
     * ----------------------------------------------------------------支付----------------------------------------------------------------
     */
    private void initPayDialog(){
        // Inflates the pay dialog layout and routes its three buttons to onClick; the AlertDialog
        // is created here so onClick and prePay can dismiss it.
        view = LayoutInflater.from(this).inflate(R.layout.view_pay_dialog,null);
        view_pay_dialog_back = (LinearLayout) view.findViewById(R.id.view_pay_dialog_back);
        view_pay_dialog_money = (TextView) view.findViewById(R.id.view_pay_dialog_money);
        view_pay_dialog_alipay = (TextView) view.findViewById(R.id.view_pay_dialog_alipay);
        view_pay_dialog_wx = (TextView) view.findViewById(R.id.view_pay_dialog_wx);

        view_pay_dialog_back.setOnClickListener(this);

        view_pay_dialog_alipay.setOnClickListener(this);
        view_pay_dialog_wx.setOnClickListener(this);
        // 创建dialog
        dialog = new AlertDialog.Builder(this).create();

    }


    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread; its result
     * string goes back to the main thread through mHandler with what = 1.
     */
    private void zhiFuBaoPay(final String order){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Activity_Good_UnderWay_Details.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(order, true);
                Log.e("=msp=",result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and can
     * show toasts. For what = 1, status "9000" parses the result info with Gson into
     * Bean_AlipayResult, "8000" shows the pending toast, and any other status shows the failure
     * toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Gson gson = new Gson();
                        Bean_AlipayResult Alipay_result = gson.fromJson(resultInfo, Bean_AlipayResult.class);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Activity_Good_UnderWay_Details.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(Activity_Good_UnderWay_Details.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Des:预下单
     * @param payType Des:支付方式
     */
    private void prePay(final String payType) {


        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", SpUtil.getSpUtil(TApplication.context, "FileLogin", 0).getSPValue("userId", ""));
        param.put("body", "车主押金");
        param.put("orderId", mId);
        param.put("payAmount", "200");
        param.put("payRemark", "Bond");
        param.put("payType", payType);
        param.put("subject", "司机支付保证金");
        // mOrderInfo is dereferenced here, so the detail load must have succeeded first.
        param.put("cargoUuid",mOrderInfo.getCargoUuid());
        param.put("userType", "carrier");
        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_PrePay, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String cont = null;
                        if (payType.equals("aliPay")) {
                            // cont goes unchanged to the Alipay SDK, and the pay dialog closes
                            // before the SDK screen opens.
                            cont = jsonObject.getJSONObject("response").getString("cont");
                            dialog.dismiss();
                            zhiFuBaoPay(cont);
                        } else if (payType.equals("wxPay")) {
                            // The dialog closes before the WeChat checks, so a failed check leaves
                            // only its toast.
                            dialog.dismiss();

                            if (!api.isWXAppInstalled()) {
                                ToastUtil.showToast(Activity_Good_UnderWay_Details.this, "没有安装微信");

                            } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                                ToastUtil.showToast(Activity_Good_UnderWay_Details.this, "当前版本不支持支付功能");

                            } else {

                                Gson gson = new Gson();
                                JSONObject jsonObject2 = jsonObject.getJSONObject("response").getJSONObject("cont");
                                Bean_WxPrePay wxPrePay = gson.fromJson(jsonObject2.toString(), Bean_WxPrePay.class);

                                PayReq req = new PayReq();
                                // tradeNo is kept from the prepay reply for truckSign; the
                                // timestamp becomes a string because PayReq.timeStamp is a String.
                                tradeNo= wxPrePay.getOut_trade_no();
                                req.appId = wxPrePay.getAppid();
                                req.partnerId = wxPrePay.getPartnerid();
                                req.prepayId = wxPrePay.getPrepayid();
                                req.nonceStr = wxPrePay.getNoncestr();
                                req.timeStamp = wxPrePay.getTimestamp() + "";
                                req.packageValue = wxPrePay.getPackageX();
                                req.sign = wxPrePay.getSign();
                                req.extData = "app data"; // optional
                                api.sendReq(req);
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

    @Override
    protected void onStart() {
        super.onStart();
        // The status bar colour is reapplied on every start, including a return from another
        // screen.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        IntentUtil.sendBroadcast(this,"com.zalnolor.bdty.action.driver_grabbed");
    }

    @Override
    protected void onDestroy() {
        // Stops polling so no further ticks post to handler once the activity is gone.
        super.onDestroy();
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Main-thread handler for poll ticks: every message it receives triggers queryOrderStatus,
     * whatever its what value.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            queryOrderStatus();
            super.handleMessage(msg);
        }
    };

    /**
     * A TimerTask can be scheduled only once, so onReceive creates a new instance for each new
     * Timer.
     */
    private class MyTask extends TimerTask{
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}

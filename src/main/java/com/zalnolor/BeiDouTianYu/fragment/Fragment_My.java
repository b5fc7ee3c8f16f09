/*
 * Shows the logged-in driver's profile page, with avatar, name, points, balance and the two
 * certification states, fetched from the server and redrawn whenever a refresh broadcast arrives.
 * init builds the share content and sends the first user-info request. The response is kept in
 * userInfo: setUi paints it onto the views, and onClick reads it to decide whether the account,
 * recharge and withdraw pages may open. Every share button sends the same web link through
 * ShareAction and the shared shareListener. Logout clears the stored userId before returning to
 * the login screen.
 */
package com.zalnolor.BeiDouTianYu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.activities.Activity_Asset_details;
import com.zalnolor.BeiDouTianYu.activities.Activity_CashList;
import com.zalnolor.BeiDouTianYu.activities.Activity_Deposit_New;
import com.zalnolor.BeiDouTianYu.activities.Activity_Login;
import com.zalnolor.BeiDouTianYu.activities.Activity_Personal_Certification;
import com.zalnolor.BeiDouTianYu.activities.Activity_Vehicle_Certification;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.ShareDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 此界面供登录司机查看个人信息、余额、认证情况，并可分享或退出登录
 */
public class Fragment_My extends BaseFragment implements View.OnClickListener {
    private TitleBarView mFragment_My_TitleBarView;
    //个人认证
    private TextView mFragment_My_Txt_Dentification;
    //账户
    private RelativeLayout mFragment_My_Txt_AccountDetail;
    //行驶证
    private TextView mFragment_My_Txt_Copilot;
    //头像
    private ImageView fragment_My_Txt_PersonnalPhoto;
    //用户名
    private TextView fragment_My_Txt_UserName;
    //积分
    private TextView fragment_My_Txt_Score;
    //余额金额
    private TextView fragment_My_Txt_Balance;
    //车辆认证
    private LinearLayout fragment_My_ll_carInfo;
    //分享
    private LinearLayout fragment_My_ll_share;
    //充值
    private LinearLayout fragment_My_Layout_Balance_recharge;
    //提现
    private LinearLayout fragment_My_Layout_Balance_optMoney;
    /**
     * Progress spinner built by showDialog; the request callbacks dismiss it only when it exists
     * and is still showing, and the refresh broadcast shows it again before re-requesting.
     */
    private RotateAnimationProgressDialog mDialog;
    /**
     * Holds the cont of the last response with code 200 and stays null until one arrives; onClick
     * treats null as a failed request, while setUi assumes it is non-null.
     */
    private Bean_UserInfo.ResponseBean.ContBean userInfo;
    private IWXAPI api;
    private Button loginOutBtn;//退出登录按钮
    /**
     * Replaced on every share tap; the cancel button and a successful share both dismiss whichever
     * dialog is held here at that moment.
     */
    ShareDialog shareDialog;

    @Override
    protected void showDialog() {
        // A new dialog is built on each call, so mDialog always refers to the most recent one.
        mDialog = new RotateAnimationProgressDialog(getActivity());
        mDialog.show();
    }


    @Override
    protected int getViews() {
        return R.layout.fragment_my_test;
    }

    @Override
    protected void findViews() {
        // view_Parent is the layout inflated from getViews; init and widgetListener use these
        // fields without null checks, so findViews must have filled them first.
        mFragment_My_TitleBarView = (TitleBarView) view_Parent.findViewById(R.id.fragment_My_TitleBarView);
        mFragment_My_Txt_Dentification = (TextView) view_Parent.findViewById(R.id.fragment_My_Txt_Dentification);
        mFragment_My_Txt_AccountDetail = (RelativeLayout) view_Parent.findViewById(R.id.fragment_My_Txt_AccountDetail);
        mFragment_My_Txt_Copilot = (TextView) view_Parent.findViewById(R.id.fragment_My_Txt_Copilot);
        fragment_My_Txt_PersonnalPhoto = (ImageView) view_Parent.findViewById(R.id.fragment_My_Txt_PersonnalPhoto);
        fragment_My_Txt_UserName = (TextView) view_Parent.findViewById(R.id.fragment_My_Txt_UserName);
        fragment_My_Txt_Score = (TextView) view_Parent.findViewById(R.id.fragment_My_Txt_Score);
        fragment_My_Txt_Balance = (TextView) view_Parent.findViewById(R.id.fragment_My_Txt_Balance);
        fragment_My_Layout_Balance_recharge = (LinearLayout) view_Parent.findViewById(R.id.fragment_My_Layout_Balance_recharge);
        fragment_My_Layout_Balance_optMoney = (LinearLayout) view_Parent.findViewById(R.id.fragment_My_Layout_Balance_optMoney);
        fragment_My_ll_carInfo = (LinearLayout) view_Parent.findViewById(R.id.fragment_My_ll_carInfo);
        fragment_My_ll_share = (LinearLayout) view_Parent.findViewById(R.id.fragment_My_ll_share);
        loginOutBtn = (Button) view_Parent.findViewById(R.id.loginOutBtn);
    }

    @Override
    public void initGetData() {

    }

    @Override
    protected void init() {
        // Creates the WeChat API handle and registers the app id with it in a separate call.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        //分享提供的数据
        UMImage image = new UMImage(getActivity(), "http://cdn.example/UMShare/%E5%8F%B8%E6%9C%BA_512.png");
        // The link, title, thumbnail and description all go into this one UMWeb, which every share
        // platform sends, so sharing depends on init having set web.
        web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalnolor.BeiDouTianYu&fromcase=40002");
        web.setTitle("货源多、结款快，货车司机疯抢的赚钱神器！");//标题
        web.setThumb(image);  //缩略图,后台的URL
        web.setDescription("海量货源不再空跑；货主运费提前入账平台绝无拖欠；可预约订单赚钱不愁！速达通，中国整车智慧物流交易平台，满足所有货车司机赚钱的梦想。");//描述

        //标题
        mFragment_My_TitleBarView.setTvTitle("我的");
        // The title bar shows no back button on this page, and the first user-info request follows
        // straight after the title is set.
        mFragment_My_TitleBarView.setBackButtonEnable(false);
        //获取后台的用户数据
        userInfo_Request();
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Registering this action lets other components force a reload of the user record through
        // onReceive.
        filter.addAction("com.zalnolor.bdty.action.refresh_my_page");
    }


    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.refresh_my_page":
                // Reuses the spinner created in showDialog before re-fetching; the request
                // callbacks hide it again on success or error.
                mDialog.show();
                //获取后台的用户数据
                userInfo_Request();
                break;

            default:
                break;
        }
    }

    @Override
    protected void widgetListener() {
        // All eight clickable views share this fragment as their listener, so onClick dispatches
        // on the view id.
        fragment_My_Layout_Balance_recharge.setOnClickListener(this);
        fragment_My_Layout_Balance_optMoney.setOnClickListener(this);
        mFragment_My_Txt_Dentification.setOnClickListener(this);
        mFragment_My_Txt_AccountDetail.setOnClickListener(this);
        mFragment_My_Txt_Copilot.setOnClickListener(this);
        fragment_My_ll_carInfo.setOnClickListener(this);
        fragment_My_ll_share.setOnClickListener(this);
        loginOutBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //个人信息认证
            case R.id.fragment_My_Txt_Dentification:
                IntentUtil.startActivity(getActivity(), Activity_Personal_Certification.class);
                break;

            //账户详情
            case R.id.fragment_My_Txt_AccountDetail:
                // The account, recharge and withdraw entries share one gate: a loaded userInfo
                // whose isValidate equals "1". A null userInfo means the last request failed or
                // has not returned, and any other isValidate value, including null, prompts
                // certification instead.
                if (userInfo != null) {
                    if (userInfo.getIsValidate() != null && userInfo.getIsValidate().equals("1")) {
                        IntentUtil.startActivity(getActivity(), Activity_CashList.class);
                    } else {
                        ToastUtil.showToast(getActivity(), "您的信息还未通过认证,请认证您的信息");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "个人信息数据请求失败");
                }
                break;

            //资产详情
            case R.id.fragment_My_Layout_Balance_recharge:
                // Same gate as the account entry; here a passing user opens the asset details
                // page.
                if (userInfo != null) {
                    if (userInfo.getIsValidate() != null && userInfo.getIsValidate().equals("1")) {
                        IntentUtil.startActivity(getActivity(), Activity_Asset_details.class);
                    } else {
                        ToastUtil.showToast(getActivity(), "您的信息还未通过认证,请认证您的信息");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "个人信息数据请求失败");
                }
                break;

            //提现页面
            case R.id.fragment_My_Layout_Balance_optMoney:
                if (userInfo != null) {
                    if (userInfo.getIsValidate() != null && userInfo.getIsValidate().equals("1")) {
                        // The balance is turned into text by string concatenation and passed under
                        // the key accountBalance to the deposit page.
                        Bundle bundle = new Bundle();
                        bundle.putString("accountBalance", userInfo.getBalance() + "");
                        IntentUtil.startActivity(getActivity(), Activity_Deposit_New.class, bundle);
                    } else {
                        ToastUtil.showToast(getActivity(), "您的信息还未通过认证,请认证您的信息");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "个人信息数据请求失败");
                }
                break;

            case R.id.fragment_My_ll_carInfo:
                IntentUtil.startActivity(getActivity(), Activity_Vehicle_Certification.class);
                break;

            //分享
            case R.id.fragment_My_ll_share:

                // A new dialog is made per tap; each button builds its own ShareAction with the
                // shared web content and shareListener, differing only in the target platform.
                shareDialog = new ShareDialog(getActivity());
                shareDialog.show();
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onWeChat() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(shareListener).share();
                    }

                    @Override
                    public void onTimeLine() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web).setCallback(shareListener).share();
                    }

                    @Override
                    public void onQQ() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).
                                withMedia(web).setCallback(shareListener).share();
                    }

                    @Override
                    public void onWeiBo() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(web).setCallback(shareListener).share();
                    }

                    @Override
                    public void onCancel() {
                        // This only closes the dialog; a share that the platform itself reports as
                        // cancelled goes to shareListener's onCancel instead.
                        shareDialog.dismiss();
                    }
                });

                break;

            //退出登录
            case R.id.loginOutBtn:
                // Logout overwrites userId in the FileLogin preferences with an empty string, the
                // same default userInfo_Request falls back to, then opens login and finishes the
                // host activity.
                SpUtil spUtil = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE);
                spUtil.putSPValue("userId", "");
                IntentUtil.startActivityAndFinish(getActivity(), Activity_Login.class);
                break;

            default:
                break;
        }
    }

    /**
     * Shared by all four share buttons: success closes the share dialog and shows a toast, while
     * error and cancel only show a toast and leave the dialog open for another try.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareDialog.dismiss();
            ToastUtil.showToast(getActivity(), "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getActivity(), "分享失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "取消分享");
        }
    };

    private UMWeb web;

    /**
     * 获取后台的用户数据
     */
    private void userInfo_Request() {
        //用户Id
        String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        // The request body carries only the userId read from FileLogin; when none is stored, it
        // sends an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);

        //请求后台的数据
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {

            @Override
            public void onFinish(Bean_UserInfo response) {
                // Code 200 replaces userInfo even when cont is null, which then blocks the gated
                // entries, but setUi runs only for a non-null cont. Any other code shows the
                // server's msg and keeps the previous userInfo. The spinner is dismissed in both
                // cases.
                if (response.getCode() == 200) {
                    userInfo = response.getResponse().getCont();
                    if (userInfo != null) {
                        setUi();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                //隐藏对话框
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // A transport failure leaves userInfo unchanged and shows the fixed message from
                // ResponseConfigs.
                ToastUtil.showToast(getActivity(), ResponseConfigs.USERINFO_RESPONSE_FIAL);
            }
        }, map, Bean_UserInfo.class);
    }


    //请求成功之后对Ui进行设置
    private void setUi() {
        //设置头像
        if (userInfo.getPersonalPhoto() != null && !TextUtils.isEmpty(userInfo.getPersonalPhoto())) {
            // Only a non-empty photo URL is loaded, cropped round by CircleImageTransformation. A
            // failed load shows icon_default_head, and an empty URL leaves whatever image the view
            // already had.
            Picasso.with(getActivity()).load(
                    userInfo.getPersonalPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(fragment_My_Txt_PersonnalPhoto);
        }
        //设置用户名
        if (userInfo.getName() != null) {
            // A null name or score leaves the previous text in place rather than clearing it.
            fragment_My_Txt_UserName.setText(userInfo.getName());
        }
        //设置积分
        if (userInfo.getScore() != null) {
            fragment_My_Txt_Score.setText("积分：" + userInfo.getScore());
        }
        //设置余额
        fragment_My_Txt_Balance.setText("¥" + NumberUtil.formatTwo(userInfo.getBalance()));

        //设置认证信息
        if (userInfo.getIsValidate() != null) {
            // An isValidate of "1" shows 已认证, any other non-null value shows 去认证, and null leaves
            // the label as it was; the car label below follows the same rule using isCarValidate.
            if (userInfo.getIsValidate().equals("1")) {
                mFragment_My_Txt_Dentification.setText("已认证");
            } else {
                mFragment_My_Txt_Dentification.setText("去认证");
            }
        }

        //设置车主信息
        if (userInfo.getIsCarValidate() != null) {
            if (userInfo.getIsCarValidate().equals("1")) {
                mFragment_My_Txt_Copilot.setText("已认证");
            } else {
                mFragment_My_Txt_Copilot.setText("去认证");
            }

        }
    }


}

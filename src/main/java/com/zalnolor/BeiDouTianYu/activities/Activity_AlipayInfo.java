/*
 * Shows the user's bound Alipay account with parts of it masked, and offers to bind or change it.
 * On init and on every restart it posts the stored userId to the user-info method. When the code
 * is 200 and the info is present, setUi masks the account and the real name. It also sets the
 * title bar's right button to "修改" if an account exists, or "绑定" if not. Pressing that button
 * opens Activity_BindAlipay with the unmasked account and name. Returning from that screen
 * triggers onRestart, which fetches the info again so the display stays current.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_AlipayInfo extends BaseActivity{

    private TitleBarView activity_alipay_titleBar;//标题栏

    private TextView activity_alipay_alipayNum;//支付宝号

    private TextView activity_alipay_name;//真实姓名

    private RotateAnimationProgressDialog mDialog;

    /**
     * Holds the latest user info from the server. Only set when the response code is 200 and the
     * content is non-null.
     */
    private Bean_UserInfo.ResponseBean.ContBean userInfo;

    /**
     * The unmasked account and name that go to the bind screen. They stay empty strings when
     * nothing is bound.
     */
    private String account="";

    private String name="";

    @Override
    protected void showDialog() {
       // The dialog is built here rather than in init, and userInfo_Request depends on it already
       // existing when it calls show().
       mDialog=new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipay_info;
    }

    @Override
    protected void findViews() {
        activity_alipay_titleBar= (TitleBarView) findViewById(R.id.activity_alipay_titleBar);
        activity_alipay_alipayNum= (TextView) findViewById(R.id.activity_alipay_alipayNum);
        activity_alipay_name= (TextView) findViewById(R.id.activity_alipay_name);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        activity_alipay_titleBar.setTvTitle("支付宝");
        activity_alipay_titleBar.setBackButtonEnable(true);
        userInfo_Request();
    }

    @Override
    protected void widgetListener() {
        activity_alipay_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {
                // Passes the raw values, not the masked ones shown on screen. On first binding
                // they are empty strings.
                Bundle bundle=new Bundle();
                bundle.putString("account",account);
                bundle.putString("name",name);
                IntentUtil.startActivity(Activity_AlipayInfo.this,
                        Activity_BindAlipay.class,bundle);
            }

            @Override
            public void onTitleBackPressed() {
                    Activity_AlipayInfo.this.finish();
            }
        });
    }

    /**
     * 获取支付宝信息
     */
    private void userInfo_Request() {
        mDialog.show();
        // The userId comes from the "FileLogin" preferences and defaults to an empty string when
        // none is stored.
        String userID = SpUtil.getSpUtil(TApplication.context,"FileLogin",MODE_PRIVATE)
                .getSPValue("userId","");
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("userId", userID);
        HttpUtils.doPostJava(Activity_AlipayInfo.this,
                MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {
                    @Override
                    public void onFinish(Bean_UserInfo response) {
                        // For any other code the screen keeps its earlier values. In both outcomes
                        // the dialog is dismissed afterwards.
                        if(response.getCode()==200){
                            userInfo=response.getResponse().getCont();
                            if(userInfo!=null){
                                setUi(userInfo);
                            }
                        }
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                },map,Bean_UserInfo.class);
    }

    /**
     * 设置界面
     * @param userInfo
     */
    private void setUi(Bean_UserInfo.ResponseBean.ContBean userInfo) {
        if(userInfo!=null){
            // An account counts as bound only if it is non-null, non-empty and not the literal
            // text "null".
            if(userInfo.getAlipayUsername()!=null&&!TextUtils.isEmpty(userInfo.getAlipayUsername())
                    &&!userInfo.getAlipayUsername().equals("null")){
                activity_alipay_titleBar.setTvRight("修改");

                account=userInfo.getAlipayUsername();
                String num="";
                if (userInfo.getAlipayUsername().contains("@")) {
                    // For an email-style account, the first and last characters before "@" are
                    // kept and the middle becomes four asterisks. For example, the local part
                    // "abcde" shows as "a****e", and the domain is left as it is.
                    num=account.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
                }else {
                    // Otherwise a run of 3+4+4 digits keeps its first three and last four digits.
                    // For example, "12345678901" becomes "123****8901".
                    num=account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }//else
                name=userInfo.getAlipayRealname();
                // Only the first character is hidden, so "aba" becomes "*ba".
                String nickname=TextUtils.isEmpty(name) ? "" : "*" + name.substring(1);

                activity_alipay_alipayNum.setText(num);
                activity_alipay_name.setText(nickname);
            }else{
                // With no usable account, only the button label changes. The two TextViews keep
                // whatever they showed before.
                activity_alipay_titleBar.setTvRight("绑定");
            }
        }else{
            activity_alipay_titleBar.setTvRight("绑定");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this,
                R.color.bdty_main_color);
    }//状态栏颜色

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again whenever the user comes back to this screen, such as after binding.
        userInfo_Request();
    }
}

/*
 * Serves as the launch screen and decides where the app goes next. On API 23 and above it first
 * asks PermissionUtils for SMS, call, fine location, camera and external storage permissions, and
 * it routes only from the granted callback; on lower levels it routes at once. Routing reads the
 * "isGuide" flag, which defaults to true: true opens Activity_Guide, and false starts a server
 * version check. If the server version is higher, a dialog that cannot be cancelled offers either
 * a download with a progress bar and then install through UpdateApkUtil, or cancel. Otherwise, and
 * on cancel, a saved "userId" in "FileLogin" chooses Activity_Login or Activity_Main after 500 ms.
 * A failed version request only shows a toast.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnolor.BeiDouTianYu.BuildConfig;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_Version;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetAppVersion;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.PermissionUtils;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.util.UpdateApkUtil;

/**
 * 启动页
 */
public class Activity_Loading extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Created empty in init and given its content only when the server reports a newer version.
     */
    private AlertDialog mVerson_UpdateDialog;
    private Handler mHandler = new Handler();

    /**
     * Filled by the version request's onSuccess; the confirm button reads its download URL, so
     * confirm works only after a successful version response has opened the dialog.
     */
    private Bean_Version mBean_Version;

    /**
     * Inflated once in findViews and reused as the dialog content; the four views below belong to
     * it, not to the activity layout.
     */
    private View mView_VersionUpdate;
    //弹出框布局里的组件
    private RelativeLayout mView_Versionupdate_Cancel;
    private RelativeLayout mView_Versionupdate_Confirm;
    private LinearLayout mView_Versionupdate_Hint;
    private ProgressBar mView_Versionupdate_Progress;

    private UpdateApkUtil updateApkUtil;//版本更新工具类

    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void findViews() {
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.activity_loading_logo);
        // No parent is given, so the view stays detached until CustomDialogUtil puts it into the
        // dialog, and findViewById on it still works now.
        mView_VersionUpdate = View.inflate(Activity_Loading.this, R.layout.view_versionupdate, null);
        mView_Versionupdate_Cancel = (RelativeLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Cancel);
        mView_Versionupdate_Confirm = (RelativeLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Confirm);
        mView_Versionupdate_Hint = (LinearLayout) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Hint);
        mView_Versionupdate_Progress = (ProgressBar) mView_VersionUpdate.findViewById(R.id.view_Versionupdate_Progress);
    }

    @Override
    protected void init() {

        mSimpleDraweeView.setBackgroundResource(R.mipmap.bg_welcome1_logo);

        // The dialog is only built here; it is shown through CustomDialogUtil.createDialog when an
        // update exists.
        mVerson_UpdateDialog = new AlertDialog.Builder(Activity_Loading.this).create();//版本更新弹出框

        updateApkUtil = new UpdateApkUtil(Activity_Loading.this);

        // Runtime permissions apply from API 23 on. Below that they are granted at install, so the
        // same guide-or-version routing runs right away.
        if (Build.VERSION.SDK_INT >= 23) {
            CheckPermissions();
        } else {
            //判断是否是第一次开启应用
            boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", MODE_PRIVATE).
                    getSPValue("isGuide", true);
            //如果是第一次启动，则先进入功能引导页
            if (isGuide) {
                // The guide flag defaults to true, so a fresh install or cleared data goes to the
                // guide first. Activity_Guide writes false when its enter button is pressed. After
                // the version check an empty userId (never saved or cleared) goes to login; otherwise to main.
                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
            } else {
                //不是第一次启动app，先检查版本，其回调再判断账号是否存在并自动登录
                versionCode_Request(BuildConfig.VERSION_CODE);
            }
        }
    }

    /**
     * The routing in the granted callback matches the code in init and in
     * onRequestPermissionsResult. The three copies must be kept in step when the launch flow
     * changes.
     */
    private void CheckPermissions() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                //判断是否是第一次开启应用
                boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", MODE_PRIVATE).
                        getSPValue("isGuide", true);
                //如果是第一次启动，则先进入功能引导页
                if (isGuide) {
                    IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
                } else {
                    //不是第一次启动app，先检查版本，其回调再判断账号是否存在并自动登录
                    versionCode_Request(BuildConfig.VERSION_CODE);
                }
            }
        }, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers from the system permission prompt are passed back to PermissionUtils, which may
        // then call the same granted callback and continue the launch flow from here.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                //判断是否是第一次开启应用
                boolean isGuide = SpUtil.getSpUtil(TApplication.context, "FileGuide", MODE_PRIVATE).
                        getSPValue("isGuide", true);
                //如果是第一次启动，则先进入功能引导页
                if (isGuide) {
                    IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Guide.class);
                } else {
                    //不是第一次启动app，先检查版本，其回调再判断账号是否存在并自动登录
                    versionCode_Request(BuildConfig.VERSION_CODE);
                }
            }
        });
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void widgetListener() {

        mView_Versionupdate_Cancel.setOnClickListener(this);
        mView_Versionupdate_Confirm.setOnClickListener(this);
        updateApkUtil.setDownListener(new UpdateApkUtil.DownListener() {
            @Override
            public void progress(int progress, int lenth) {
                // The float cast keeps the fraction. With 512 of 2048, the value is 0.25 × 100 =
                // 25; integer division would give 0 until the download completed.
                int pro = (int) ((float) progress / lenth * 100);
                mView_Versionupdate_Progress.setProgress(pro);
            }

            @Override
            public void downLoadOver() {
                // The dialog is closed before the installer starts, so it does not remain over the
                // screen when the user returns.
                mVerson_UpdateDialog.dismiss();
                // 调用安装程序
                updateApkUtil.installApk();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_Versionupdate_Cancel: //取消
                // Cancel skips the update and takes the same account check as an up-to-date app:
                // an empty userId goes to login, a saved one to main, after 500 ms.
                mVerson_UpdateDialog.dismiss();
                //判断账号是否存在并自动登录
                String isLogin = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE)
                        .getSPValue("userId", "");
                //1.判断账号是否存在
                if (TextUtils.isEmpty(isLogin)) {
                    //否则进入登录界面，手动登录
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login.class);
                        }
                    }, 500);
                } else {
                    //2.账号存在，直接自动登录
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                        }
                    }, 500);
                }
                break;
            case R.id.view_Versionupdate_Confirm: //确定
                // Swaps the hint text for the progress bar; later DownListener.progress calls fill
                // the bar, and downLoadOver closes the dialog and installs.
                mView_Versionupdate_Hint.setVisibility(View.INVISIBLE);
                mView_Versionupdate_Progress.setVisibility(View.VISIBLE);
                updateApkUtil.startDownLoading(mBean_Version.getDownLoadUrl());
                break;
        }
    }

    /**
     * 版本更新 请求方法
     */
    private void versionCode_Request(final int currentVersonCode) {

        // sendRequest fetches the version data, and its result comes back through onSuccess or
        // onFail; only these callbacks continue the launch flow.
        RequestExecutor.addTask(new BaseTask() {

            @Override
            public ResponseBean sendRequest() {
                return Biz_GetAppVersion.GetAppVersion();
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                mBean_Version = (Bean_Version) bean.getData();

                //把字符串转成整型
                int serverVersionCode = Integer.parseInt(mBean_Version.getVersion());
                // The server version arrives as a string and is parsed before comparing. For
                // example, server "12" against VERSION_CODE 11 shows the dialog, while "11" or
                // lower goes straight to the account check. setCancelable(false) stops back or an
                // outside tap from closing the dialog, so the user must choose cancel or confirm.
                if (serverVersionCode > currentVersonCode) {//服务器的versionCode大于当前应用的versionCode，表示有更新
                    //显示版本更新窗口
                    mVerson_UpdateDialog.setCancelable(false);
                    CustomDialogUtil.createDialog(mVerson_UpdateDialog, Activity_Loading.this, mView_VersionUpdate);
                } else {
                    // An empty or missing userId counts as not logged in. Either target opens
                    // after a 500 ms delay posted on the main-thread Handler.
                    String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).
                            getSPValue("userId", "");
                    //1.判断账号是否存在
                    if (TextUtils.isEmpty(userId)) {
                        //否则进入登录界面，手动登录
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Login.class);
                            }
                        }, 500);
                    } else {
                        //2.账号存在，直接自动登录
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IntentUtil.startActivityAndFinish(Activity_Loading.this, Activity_Main.class);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onFail(ResponseBean bean) {
                // Only a toast is shown on failure; no navigation follows, so the app stays on
                // this screen.
                ToastUtil.showToast(Activity_Loading.this, ResponseConfigs.VERSION_RESPONSE_FIAL);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This screen uses a white status bar, set again on each onStart, whereas the guide screen
        // uses the main color.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }
}

/*
 * Lists the user's co-drivers and lets the user invite one by mobile number. A pull-to-refresh
 * list is filled from a queued task. An add tap opens an alert dialog built around a view inflated
 * once in findViews; its confirm button validates the number, stores it in mMobile and queues an
 * invite task, and a successful invite reloads the whole list. The progress dialog and the alert
 * dialog are created in init, which must run before any click or request uses them.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Activity_Copilot_List;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppViceDriverModel;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetViceDriverListByUserId;
import com.zalnolor.BeiDouTianYu.biz.Biz_InviteViceDriver;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class Activity_CopilotList extends BaseActivity implements View.OnClickListener {

    private View mActivity_CopilotList_Back;
    private View mActivity_CopilotList_Add;
    /**
     * Backing list for the adapter. It is cleared at the start of every load and refilled from the
     * response, so it never holds entries from two loads.
     */
    private ArrayList<Bean_AppViceDriverModel> mBean_AppDriverModelList = new ArrayList<Bean_AppViceDriverModel>();
    private PullToRefreshListView mActivity_vehicledatacount_list;
    private Adapter_Activity_Copilot_List mAdapter_Activity_Copilot_List;
    private RotateAnimationProgressDialog mDialog;
    /**
     * Inflated once and reused each time the add dialog opens, so text typed earlier is still in
     * the field when it reopens.
     */
    private View mView_Add_Copilot;
    private EditText mView_Add_Copilot_Mobile;
    private RelativeLayout mView_Add_Copilot_Cancel;
    private RelativeLayout mView_Add_Copilot_Confirm;
    private AlertDialog mView_Add_Copilot_Dialog;
    /**
     * Written on confirm and read when the invite task's sendRequest runs, so the task sends the
     * number that passed validation.
     */
    private String mMobile = "";

    /**
     * Left empty because mDialog is created in init, right before the first list request.
     */
    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_copilotlist;
    }

    @Override
    protected void findViews() {
        mActivity_CopilotList_Back = findViewById(R.id.mActivity_CopilotList_Back);
        mActivity_CopilotList_Add = findViewById(R.id.mActivity_CopilotList_Add);
        mActivity_vehicledatacount_list = (PullToRefreshListView) findViewById(R.id.activity_vehicledatacount_list);

        mView_Add_Copilot = View.inflate(this, R.layout.view_add_copilot, null);
        mView_Add_Copilot_Mobile = (EditText) mView_Add_Copilot.findViewById(R.id.mView_Add_Copilot_Mobile);
        mView_Add_Copilot_Cancel = (RelativeLayout) mView_Add_Copilot.findViewById(R.id.mView_Add_Copilot_Cancel);
        mView_Add_Copilot_Confirm = (RelativeLayout) mView_Add_Copilot.findViewById(R.id.mView_Add_Copilot_Confirm);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        mDialog = new RotateAnimationProgressDialog(this);
        mView_Add_Copilot_Dialog = new AlertDialog.Builder(this).create();
        copilotList_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_CopilotList_Back.setOnClickListener(this);
        mActivity_CopilotList_Add.setOnClickListener(this);
        mView_Add_Copilot_Cancel.setOnClickListener(this);
        mView_Add_Copilot_Confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_CopilotList_Back:
                finish();
                break;
            case R.id.mActivity_CopilotList_Add:
                // CustomDialogUtil puts the reused view into the same AlertDialog, at wrap-content
                // size, each time add is tapped.
                CustomDialogUtil.createDialog(mView_Add_Copilot_Dialog, this, mView_Add_Copilot, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.mView_Add_Copilot_Cancel:
                mView_Add_Copilot_Dialog.dismiss();
                break;
            case R.id.mView_Add_Copilot_Confirm:
                // An invalid number leaves the dialog open, with a toast from isPhoneNumberOk, so
                // the user can correct it. Only a valid number closes the dialog and sends the
                // invite.
                mMobile = mView_Add_Copilot_Mobile.getText().toString();
                if(isPhoneNumberOk(mMobile)){
                    mView_Add_Copilot_Dialog.dismiss();
                    add_Copilot_Request();
                }
                break;
        }
    }

    /**
     * Reloads the co-driver list. It shows the progress dialog and empties the list; on success it
     * adds the response's models and sets a fresh adapter on the list view.
     */
    private void copilotList_Request() {
        mDialog.show();
        mBean_AppDriverModelList.clear();
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GetViceDriverListByUserId.GetViceDriverListByUserId();
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // The response data is cast to ListBean, and its getModelList supplies the
                // entries.
                ListBean listBean = (ListBean) responseBean.getData();

                mBean_AppDriverModelList.addAll(listBean.getModelList());

                // A new adapter is built on every load, so the list view always shows the freshly
                // filled list.
                mAdapter_Activity_Copilot_List = new Adapter_Activity_Copilot_List(mBean_AppDriverModelList);

                mActivity_vehicledatacount_list.setAdapter(mAdapter_Activity_Copilot_List);

            }

            @Override
            public void onFail(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_CopilotList.this, ResponseConfigs.COPILOTLIST_RESPONSE_FIAL);

            }
        });
    }

    private void add_Copilot_Request() {

        mDialog.show();

        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_InviteViceDriver.InviteViceDriver(mMobile);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                // Only code "100" counts as success. It dismisses the dialog, starts a new list
                // load that shows the dialog again, and toasts that the invite went out.
                if (responseBean.getCode().equals("100")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    copilotList_Request();
                    ToastUtil.showToast(Activity_CopilotList.this, "邀请成功");
                }

            }

            @Override
            public void onFail(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_CopilotList.this, ResponseConfigs.ADD_COPILOTLIST_RESPONSE_FIAL);

            }
        });

    }

    /**
     * Returns StringUtil.isMobile's verdict and shows a toast when it is false, so callers need
     * not report the error themselves.
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        boolean result = false;
        if (StringUtil.isMobile(phoneNumber)) {
            result = true;
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
        }

        return result;
    }
}

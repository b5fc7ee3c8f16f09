/*
 * Shows the carrier agreement for the current cargo order in a web view. initGetData reads "id"
 * from the host activity's intent extras, and init appends it to a base address. The other hooks
 * are empty or defer to BaseFragment.
 */
package com.zalnolor.BeiDouTianYu.fragment.GoodUnderWayDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.viewGroup.ViewGroup.AppWebView;
import com.zalnolor.baseproject.fragment.BaseFragment;

/**
 * 签约
 */
public class Fragment_Sign extends BaseFragment {

    private AppWebView fragment_sign_webview;
    /**
     * Read from the intent extras; it stays null when there are none.
     */
    private String mId;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void findViews() {
        fragment_sign_webview = (AppWebView) view_Parent.findViewById(R.id.fragment_sign_webview);
    }

    @Override
    public void initGetData() {
        // 获取intent数据
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
    }

    @Override
    protected void init() {
        // The base comes from the system property bdty.contract.url, or a built-in default ending
        // in cargoUuid=. A null mId is appended as the text "null".
        fragment_sign_webview.loadUrl(System.getProperty("bdty.contract.url", "http://srv.app-backend.example/api/contract/agreement/carrier?cargoUuid=") + mId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void widgetListener() {

    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // No action is handled, and setFilterActions adds none beyond the base ones.
        switch (intent.getAction()) {

        }
    }
}

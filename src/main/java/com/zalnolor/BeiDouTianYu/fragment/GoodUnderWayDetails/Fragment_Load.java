/*
 * Drives the loading step of a cargo order that is under way: the driver picks or shoots a receipt
 * photo, crops it, uploads it, then posts a loading confirmation. Broadcast actions switch the
 * screen between an upload slot, a waiting-for-owner state and a read-only receipt, and each one
 * refreshes the order detail from the server. The order id comes from the host activity's intent
 * extras and is used by every request. imgUrl holds the latest receipt address, from either a
 * detail response or a finished upload. Photo work is a chain of startActivityForResult calls,
 * codes 10 camera, 11 gallery and 12 crop, that all share one temporary file.
 */
package com.zalnolor.BeiDouTianYu.fragment.GoodUnderWayDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.activities.Activity_Good_UnderWay_Details;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.OssUtil;
import com.zalnolor.BeiDouTianYu.view.PicDialog;
import com.zalnolor.BeiDouTianYu.view.PopupMenu;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到达装货
 */
public class Fragment_Load extends BaseFragment implements View.OnClickListener {

    /**
     * Read-only receipt view; it gets its tap-to-enlarge listener only when a detail response
     * arrives with isWait false and a non-null picture.
     */
    private ImageView fragment_load_pic;
    /**
     * Tappable upload slot that opens the photo menu; it also previews a freshly uploaded or
     * still-replaceable receipt.
     */
    private ImageView fragment_load_pic_wait;
    private TextView fragment_load_tip;
    private TextView fragment_load_confirm;

    // 装货拒绝原因
    private LinearLayout fragment_load_refuse_ll;
    private TextView fragment_load_refuse_reason;
    private TextView fragment_load_refuse_time;
    private TextView view_reason_confirm;
    private TextView view_reason_txt;
    /**
     * Inflated once in init and passed to CustomDialogUtil each time a detail response reports a
     * rejection.
     */
    private View reasonView;
    private AlertDialog reasonDialog;

    /**
     * Wraps mView_Menu; items 1 to 3 are gallery, camera and cancel, and each one dismisses the
     * menu after it acts.
     */
    private PopupMenu mPopupMenu;
    private View mView_Menu;
    private LinearLayout mView_Photo_Popmenu_Item1;
    private LinearLayout mView_Photo_Popmenu_Item2;
    private LinearLayout mView_Photo_Popmenu_Item3;

    /**
     * Sent as cargoUuid by both requests and passed to the upload; it stays null when the intent
     * has no extras.
     */
    private String mId;

    /**
     * Overwritten by every detail response; the enlarge listener reads it when tapped, so it
     * always shows the latest picture.
     */
    private Bean_OrderInfo publishGoods; // 详情
    /**
     * Only a non-empty value lets the confirm button post; it is set by detail responses and by
     * the upload handler.
     */
    private String imgUrl = null;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        // Built in this base hook; onActivityResult code 12 calls show on it, so it must exist by
        // then.
        mDialog = new RotateAnimationProgressDialog(getActivity());
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_load;
    }

    @Override
    protected void findViews() {
        fragment_load_pic = (ImageView) view_Parent.findViewById(R.id.fragment_load_pic);
        fragment_load_pic_wait = (ImageView) view_Parent.findViewById(R.id.fragment_load_pic_wait);
        fragment_load_tip = (TextView) view_Parent.findViewById(R.id.fragment_load_tip);
        fragment_load_confirm = (TextView) view_Parent.findViewById(R.id.fragment_load_confirm);
        fragment_load_refuse_ll = (LinearLayout) view_Parent.findViewById(R.id.fragment_load_refuse_ll);
        fragment_load_refuse_reason = (TextView) view_Parent.findViewById(R.id.fragment_load_refuse_reason);
        fragment_load_refuse_time = (TextView) view_Parent.findViewById(R.id.fragment_load_refuse_time);

        // Starts hidden; the broadcast handlers and loadConfirm only hide it again.
        fragment_load_refuse_ll.setVisibility(View.GONE);

        // 弹出框
        mView_Menu = View.inflate(getActivity(), R.layout.view_photo_popmenu, null);
        mView_Photo_Popmenu_Item1 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
        mView_Photo_Popmenu_Item2 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
        mView_Photo_Popmenu_Item3 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);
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
    protected void setFilterActions() {
        super.setFilterActions();
        // Every action handled by onReceive must be listed here; the load action is also sent by
        // this fragment after a successful confirmation.
        filter.addAction("com.zalnolor.bdty.actiondriver_signed_status");
        filter.addAction("com.zalnolor.bdty.actiondriver_arrived_status");
        filter.addAction("com.zalnolor.bdty.action.arrived");
        filter.addAction("com.zalnolor.bdty.action.load");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A switch on a String throws NullPointerException if the intent has no action.
        switch (intent.getAction())
        {
            // Driver has signed: show the replaceable slot, enable confirm, and refresh with
            // isWait true so an existing receipt fills the slot.
            case "com.zalnolor.bdty.actiondriver_signed_status": // 司机已签约，可上传回执单
                fragment_load_pic.setVisibility(View.GONE);
                fragment_load_pic_wait.setVisibility(View.VISIBLE);

                fragment_load_confirm.setText("确认");
                fragment_load_confirm.setBackgroundResource(R.drawable.bg_button_exit);
                fragment_load_confirm.setClickable(true);
                detail_Request(true);
                break;
            // Unlike the plain arrived case, this one always hides confirm and the refuse row.
            case "com.zalnolor.bdty.actiondriver_arrived_status": // 司机已到达，显示已上传的回执单
                fragment_load_pic.setVisibility(View.VISIBLE);
                fragment_load_pic_wait.setVisibility(View.GONE);

                fragment_load_tip.setText("回执单上传成功!已支付您50%的运费。货物到达后将支付您剩下的40%");
                detail_Request(false);

                fragment_load_confirm.setVisibility(View.GONE);
                if(fragment_load_refuse_ll.getVisibility()==View.VISIBLE){
                    fragment_load_refuse_ll.setVisibility(View.GONE);
                }
                break;
            case "com.zalnolor.bdty.action.arrived":   // 已到达，显示已上传的回执单
                fragment_load_pic.setVisibility(View.VISIBLE);
                fragment_load_pic_wait.setVisibility(View.GONE);

                fragment_load_tip.setText("回执单上传成功!已支付您50%的运费。货物到达后将支付您剩下的40%");
                detail_Request(false);

                if (fragment_load_confirm.getVisibility() == View.VISIBLE) {
                    fragment_load_confirm.setVisibility(View.GONE);
                }
                break;
            // Loops back from loadConfirm: shows the read-only receipt and locks confirm with a
            // waiting label until the owner responds.
            case "com.zalnolor.bdty.action.load":      // 装车确认成功后刷新已装货
                fragment_load_pic.setVisibility(View.VISIBLE);
                fragment_load_pic_wait.setVisibility(View.GONE);

                detail_Request(false);

                fragment_load_confirm.setText("等待货主确认...");
                fragment_load_confirm.setBackgroundResource(R.drawable.bg_button_exit);
                fragment_load_confirm.setClickable(false);
                break;
        }
    }

    @Override
    protected void init() {
        mPopupMenu = new PopupMenu(getActivity(), mView_Menu, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);
        // Must run before any detail response, because onFinish writes into view_reason_txt and
        // reasonDialog.
        initReasonBackView();
    }

    // 回执单拒绝原因弹框
    private void initReasonBackView() {
        reasonView = LayoutInflater.from(getActivity()).inflate(R.layout.view_reason_back, null);
        view_reason_confirm = (TextView) reasonView.findViewById(R.id.view_reason_confirm);
        view_reason_txt = (TextView) reasonView.findViewById(R.id.view_reason_txt);
        view_reason_confirm.setOnClickListener(this);
        // Created empty; CustomDialogUtil.createDialog supplies reasonView as its content each
        // time.
        reasonDialog = new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void widgetListener() {
        fragment_load_confirm.setOnClickListener(this);
        fragment_load_pic_wait.setOnClickListener(this);

        mView_Photo_Popmenu_Item1.setOnClickListener(this);
        mView_Photo_Popmenu_Item2.setOnClickListener(this);
        mView_Photo_Popmenu_Item3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_load_pic_wait: // 点击传照片
                // 弹出框
                showPopmenu(v);
                break;
            case R.id.fragment_load_confirm: // 装车确认
                // flowTag is a static field on the host activity; any value other than these two
                // makes the button do nothing.
                if (Activity_Good_UnderWay_Details.flowTag.equals("货主已签约")) { // 当前货主已签约，
                    ToastUtil.showToast(getActivity(), "请先签约");
                } else if (Activity_Good_UnderWay_Details.flowTag.equals("司机已签约")) { // 当前司机已签约，点击的装车确认
                    // TextUtils.isEmpty also covers null, so a missing or empty receipt both stop
                    // here with a prompt.
                    if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                        loadConfirm(imgUrl);
                    } else {
                        ToastUtil.showToast(getActivity(), "请先上传装车回执单");
                    }
                }
                break;
            case R.id.view_Photo_Popmenu_Item1: // 相册
                Gallery();
                mPopupMenu.dismiss();
                break;
            case R.id.view_Photo_Popmenu_Item2: // 拍照
                TakePhoto();
                mPopupMenu.dismiss();
                break;
            case R.id.view_Photo_Popmenu_Item3: // 取消
                mPopupMenu.dismiss();
                break;
            case R.id.view_reason_confirm: // 确定关闭原因Dialog
                reasonDialog.dismiss();
                break;
        }
    }

    /**
     * 获取详情
     */
    private void detail_Request(final boolean isWait) {
        // isWait picks the target: true loads the receipt into the replaceable slot, false into
        // the read-only view with tap to enlarge. Both update imgUrl, so a later confirm posts the
        // server's copy.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("cargoUuid", mId);
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                // Assumes a non-null response and content; any older publishGoods is replaced.
                publishGoods = response.getResponse().getCont();

                // A null picture leaves imgUrl and both images as they were.
                if (publishGoods.getLoadingReceiptPic() != null) {
                    imgUrl = publishGoods.getLoadingReceiptPic();
                    if (isWait) {
                        Picasso.with(getActivity()).load(publishGoods.getLoadingReceiptPic()).into(fragment_load_pic_wait);
                    } else {
                        Picasso.with(getActivity()).load(publishGoods.getLoadingReceiptPic()).into(fragment_load_pic);
                        fragment_load_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PicDialog picDialog = new PicDialog(getActivity(), publishGoods.getLoadingReceiptPic());
                                picDialog.show();
                            }
                        });
                    }
                }

                //0=没有拒绝原因 ，1=有拒绝原因
                if (publishGoods.getLoadingRejectStatus().equals("1")) {
                    view_reason_txt.setText(publishGoods.getLoadingRejectReason());
                    // The dialog can only be closed with view_reason_confirm, which onClick maps
                    // to dismiss.
                    reasonDialog.setCanceledOnTouchOutside(false);
                    CustomDialogUtil.createDialog(reasonDialog, getActivity(), reasonView);
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the views keep their previous state.
                ToastUtil.showToast(getActivity(), ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        }, map, Bean_OrderDetail.class);
    }

    /**
     * 装车确认
     */
    private void loadConfirm(String imgUrl) {
        // The imgUrl parameter shadows the field; onClick passes the field's value.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cargoUuid", mId);
        map.put("loadingReceiptPic", imgUrl);
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Loading_Order, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when code is missing, so a reply without it is a failure.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // Sets the application-wide isLoadTime flag on success only.
                        TApplication.isLoadTime = true;
                        if (fragment_load_refuse_ll.getVisibility() == View.VISIBLE) {
                            fragment_load_refuse_ll.setVisibility(View.GONE);
                        }

                        ToastUtil.showToast(getActivity(), "装车确认成功，请等待货主确认");
                        // Sends the load action registered in setFilterActions, so onReceive locks
                        // the button and refreshes details.
                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.load");
                    } else {
                        ToastUtil.showToast(getActivity(), "装车确认失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "装车确认失败");
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(getActivity(), "装车确认失败");
            }
        }, map);
    }

    // 显示popmenu
    private void showPopmenu(View view) {
        // Toggles: a second tap on the slot closes an open menu.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    // 相册
    private void Gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Code 11 result passes the chosen image's Uri to crop.
        startActivityForResult(intent, 11);
    }

    // 拍照
    private void TakePhoto() {
        // The camera writes to the shared temp file; the code 10 result crops that same file, and
        // the crop output then overwrites it.
        Uri cameraUri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 10);
    }

    /**
     * A Handler built with no looper binds to the thread that constructs the fragment, so the
     * upload callback can reach views through it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // what 1 carries the uploaded address. It becomes the new imgUrl, and the
                // replaceable slot is shown again.
                case 1:
                    Log.e("==msg==",msg.obj.toString());
                    imgUrl = msg.obj.toString();
                    fragment_load_pic_wait.setVisibility(View.VISIBLE);
                    fragment_load_pic.setVisibility(View.GONE);
                    // Drops Picasso's cached image under this address so the next load fetches it
                    // again instead of reusing an earlier copy.
                    Picasso.with(getActivity()).invalidate(imgUrl);
                    Picasso.with(getActivity()).load(imgUrl).into(fragment_load_pic_wait);
                    if(null != mDialog &mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("mylog","图片过来的");
        // Results other than RESULT_OK do nothing, so a cancelled camera, gallery or crop ends the
        // chain silently.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) { // 拍照缩放
            crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) { // 相册缩放
            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) { // 裁剪完成，上传图片
            // Uploads only if the crop left a temp file; otherwise the progress dialog is never
            // shown.
            if (new File(FileConfigs.PATH_IMAGE_TEMP).exists()) {
                mDialog.show();
                // Only a success callback is given, so the progress dialog closes only when the
                // handler gets the result.
                OssUtil.AsynOrderUpdateImage("sendPic.jpeg", mId, new OssUtil.OnResult() {
                    @Override
                    public void putSuccess(String result) {
                        // Message.obtain takes a pooled message instead of allocating one.
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = 1;
                        handler.sendMessage(msg);

                    }
                });
            }
        }
    }

    /**
     * 裁剪照片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // Asks for a 512 by 512 JPEG written to the temp file. return-data false keeps the bitmap
        // out of the result intent, and code 12 then triggers the upload.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 512);
        intent.putExtra("outputY", 512);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        startActivityForResult(intent, 12);
    }

}

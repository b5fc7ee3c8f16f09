/*
 * Walks the driver through the unloading step of an order in progress: pick or shoot a receipt
 * photo, crop it to 512x512, upload it, preview it, then confirm unloading with the server.
 * Broadcasts (complete, driver-arrived status, arrived) move the screen between states by swapping
 * which image view shows, relabelling and enabling the confirm button, and reloading the order
 * details. A tap on the confirm button is then decided by the static flowTag of
 * Activity_Good_UnderWay_Details and by the button's current label. The field imgUrl is shared:
 * the upload handler and the details response write it, and the confirm branch reads it. mId comes
 * from the host activity's intent and is sent with every request.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.activities.Activity_Good_UnderWay_Details;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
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
 * The methods marked as overrides are hooks of BaseFragment. init uses mView_Menu and
 * fragment_load_tip, so findViews must have run before it.
 */
public class Fragment_Arrived extends BaseFragment implements View.OnClickListener {
    /**
     * Shows the receipt once unloading is confirmed or done; detail_Request makes a tap on it open
     * the picture in a PicDialog.
     */
    private ImageView fragment_load_pic;
    /**
     * Editable receipt preview; a tap on it opens the photo source menu, and a freshly uploaded
     * image is loaded here.
     */
    private ImageView fragment_load_pic_wait;
    private TextView fragment_load_tip;
    private TextView fragment_load_confirm;
    private LinearLayout fragment_load_refuse_ll;
    private TextView fragment_load_refuse_reason;
    private TextView fragment_load_refuse_time;

    private PopupMenu mPopupMenu;
    private LinearLayout mView_Photo_Popmenu_Item1;
    private LinearLayout mView_Photo_Popmenu_Item2;
    private LinearLayout mView_Photo_Popmenu_Item3;
    private View mView_Menu;

    private RotateAnimationProgressDialog mDialog;

    /**
     * Latest order detail from detail_Request; the enlarge listener reads it at click time, not
     * when the listener is set.
     */
    private Bean_OrderInfo publishGoods;
    /**
     * Stays null until an upload finishes or the details carry a receipt picture; confirming needs
     * it to be non-empty.
     */
    private String imgUrl = null;
    /**
     * Cargo uuid from the intent extra "id"; if the intent has no extras it stays null and is
     * still sent as cargoUuid.
     */
    private String mId;

    private View reasonView;
    private TextView view_reason_confirm;
    private TextView view_reason_txt;

    /**
     * Created once and reused every time the details report a rejected receipt.
     */
    private AlertDialog reasonDialog;

    @Override
    protected void showDialog() {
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
        // The rejection panel starts hidden; this class only ever hides it.
        fragment_load_refuse_ll.setVisibility(View.GONE);

        // Inflated without a parent so the PopupMenu built in init can host it; the item listeners
        // are attached in widgetListener.
        mView_Menu = View.inflate(getActivity(), R.layout.view_photo_popmenu, null);
        mView_Photo_Popmenu_Item1 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
        mView_Photo_Popmenu_Item2 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
        mView_Photo_Popmenu_Item3 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);
    }

    @Override
    public void initGetData() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
    }

    @Override
    protected void init() {
        // Full-width, wrap-height menu that showPopmenu anchors to the bottom of the screen.
        mPopupMenu = new PopupMenu(getActivity(), mView_Menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);
        fragment_load_tip.setText(R.string.fragment_load_unarrivedtip);
        initReasonBackView();
    }

    private void initReasonBackView() {
        reasonView = LayoutInflater.from(getActivity()).inflate(R.layout.view_reason_back, null);
        view_reason_confirm = (TextView) reasonView.findViewById(R.id.view_reason_confirm);
        view_reason_txt = (TextView) reasonView.findViewById(R.id.view_reason_txt);

        view_reason_confirm.setOnClickListener(this);

        // Created empty here; CustomDialogUtil.createDialog receives it together with reasonView
        // when a rejection arrives.
        reasonDialog = new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * view updates in handleMessage run there, whatever thread putSuccess is called on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("==msg==", msg.obj.toString());
                    imgUrl = msg.obj.toString();
                    fragment_load_pic_wait.setVisibility(View.VISIBLE);
                    fragment_load_pic.setVisibility(View.GONE);
                    // Drops Picasso's cached copy for this URL, so a new upload that gets the same
                    // URL shows the new image and not the old bitmap.
                    Picasso.with(getActivity()).invalidate(imgUrl);
                    Picasso.with(getActivity()).load(imgUrl).into(fragment_load_pic_wait);
                    if (mDialog != null & mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
            }

        }
    };

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.complete");
        filter.addAction("com.zalnolor.bdty.actiondriver_arrived_status");
        filter.addAction("com.zalnolor.bdty.action.arrived");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Each case pairs the two image views (one visible, one gone) and reloads the details,
        // passing true only when the preview should receive the picture.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.complete":
                // On completion the global order flags are cleared and the status set to "70"; the
                // button stays clickable because its new label is the one onClick matches to go
                // back to Activity_Main.
                TApplication.isRefresh = false;
                TApplication.hasOrder = false;
                TApplication.orderStatus = "70";
                fragment_load_confirm.setText("订单已完成，点击关闭");
                fragment_load_confirm.setClickable(true);
                fragment_load_pic.setVisibility(View.VISIBLE);
                fragment_load_pic_wait.setVisibility(View.GONE);
                fragment_load_tip.setText("回执单上传成功!已支付您90%的运费。回执邮寄完成后全部结款");
                detail_Request(false);
                if (fragment_load_refuse_ll.getVisibility() == View.VISIBLE) {
                    fragment_load_refuse_ll.setVisibility(View.GONE);
                }


                break;
            case "com.zalnolor.bdty.actiondriver_arrived_status":
                // The label "确认" is what onClick checks before uploading and confirming, and the
                // preview view gets the details picture so the driver can replace it.
                fragment_load_confirm.setText("确认");
                fragment_load_confirm.setBackgroundResource(R.drawable.bg_button_exit);
                fragment_load_pic_wait.setVisibility(View.VISIBLE);
                fragment_load_pic.setVisibility(View.GONE);
                fragment_load_confirm.setClickable(true);
                detail_Request(true);
                break;
            case "com.zalnolor.bdty.action.arrived":
                // Sent by arrivedConfirm after a successful unload; the button is disabled and its
                // label matches no branch in onClick, so it waits for the cargo owner.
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
    protected void widgetListener() {
        fragment_load_confirm.setOnClickListener(this);
        fragment_load_pic_wait.setOnClickListener(this);
        mView_Photo_Popmenu_Item1.setOnClickListener(this);
        mView_Photo_Popmenu_Item2.setOnClickListener(this);
        mView_Photo_Popmenu_Item3.setOnClickListener(this);
    }

    /**
     * 获取订单详情
     */
    private void detail_Request(final boolean isWait) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cargoUuid", mId);
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                publishGoods = response.getResponse().getCont();
                if (publishGoods.getUnloadReceiptPic() != null) {
                    imgUrl = publishGoods.getUnloadReceiptPic();
                    if (isWait) {
                        Picasso.with(getActivity()).load(publishGoods.getUnloadReceiptPic()).into(fragment_load_pic_wait);
                    } else {
                        Picasso.with(getActivity()).load(publishGoods.getUnloadReceiptPic()).into(fragment_load_pic);
                        fragment_load_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PicDialog picDialog = new PicDialog(getActivity(), publishGoods.getUnloadReceiptPic());
                                picDialog.show();
                            }
                        });
                    }
                }
                // A reject status of "1" means the receipt was refused; the server's reason is put
                // into the reused dialog, which cannot be closed by touching outside it.
                if (publishGoods.getUnloadRejectStatus().equals("1")) {
                    view_reason_txt.setText(publishGoods.getUnloadRejectReason());
                    reasonDialog.setCanceledOnTouchOutside(false);
                    CustomDialogUtil.createDialog(reasonDialog, getActivity(), reasonView);
                }

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(getActivity(), ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        }, map, Bean_OrderDetail.class);
    }


    /**
     * 卸车
     */
    private void arrivedConfirm(final String imgUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("cargoUuid", mId);
        map.put("unloadReceiptPic", imgUrl);
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_UnLoad_Order, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", 0);
                    if (code == 200) {
                        TApplication.isArrivedTime = true;
                        if (fragment_load_refuse_ll.getVisibility() == View.VISIBLE) {
                            fragment_load_refuse_ll.setVisibility(View.GONE);
                        }
                        ToastUtil.showToast(getActivity(), "卸车确认成功，请等待货主确认");
                        // The broadcast comes back into onReceive's arrived case, which reloads
                        // the details and locks the button.
                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.arrived");
                    } else {
                        ToastUtil.showToast(getActivity(), "卸车确认失败");
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(getActivity(), "卸车确认失败");
                }

            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(getActivity(), "卸车确认失败");
            }
        }, map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_load_pic_wait:
                showPopmenu(v);
                break;
            case R.id.fragment_load_confirm:
                // flowTag values are checked in order, each earlier order stage only showing a
                // toast; any other value falls through to the label checks below.
                if (Activity_Good_UnderWay_Details.flowTag.equals("货主已签约")) {
                    ToastUtil.showToast(getActivity(), "请先签约");
                } else if (Activity_Good_UnderWay_Details.flowTag.equals("司机已签约")) {
                    ToastUtil.showToast(getActivity(), "请先装货");
                } else if (Activity_Good_UnderWay_Details.flowTag.equals("司机已装货")) {
                    ToastUtil.showToast(getActivity(), "请等待货主确认装货");
                } else if (Activity_Good_UnderWay_Details.flowTag.equals("司机已到达")) {
                    ToastUtil.showToast(getActivity(), "请等待货主签收");
                } else {
                    // The button label acts as state: "确认" leads to confirming, the completion
                    // label leads to closing, and any other label does nothing.
                    if (fragment_load_confirm.getText().equals("确认")) { //确认
                        // Without an uploaded or loaded receipt URL there is nothing to confirm,
                        // so the request is not sent.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // Shown before the request and dismissed in every arrivedConfirm
                            // callback.
                            mDialog.show();
                            arrivedConfirm(imgUrl);
                        } else {
                            ToastUtil.showToast(getActivity(), "请先上传回执单照片");
                        }
                    } else if (fragment_load_confirm.getText().equals("订单已完成，点击关闭")) {
                        IntentUtil.startActivityAndFinish(getActivity(), Activity_Main.class);
                    }
                }
                break;
            case R.id.view_Photo_Popmenu_Item1:
                Gallery();
                mPopupMenu.dismiss();
                break;
            case R.id.view_Photo_Popmenu_Item2:
                TakePhoto();
                mPopupMenu.dismiss();
                break;
            case R.id.view_Photo_Popmenu_Item3:
                //取消
                mPopupMenu.dismiss();
                break;
            case R.id.view_reason_confirm:
                reasonDialog.dismiss();
                break;
        }
    }

    // 显示底部菜单
    private void showPopmenu(View view) {
        // The same tap toggles the menu, closing it if it is already open.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 相册
     */
    private void Gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 11 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 11);
    }

    /**
     * 拍照
     */
    private void TakePhoto() {
        // The camera writes the full photo to the shared temp path; request code 10 marks this in
        // onActivityResult.
        Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 10);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("mylog", "图片过来的");
        // 拍照
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // A gallery result without data is ignored, and no crop starts.
            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            if (new File(FileConfigs.PATH_IMAGE_TEMP).exists()) {
                // This dialog is dismissed by the handler once putSuccess posts the uploaded URL.
                mDialog.show();
                // The upload is given a fixed name and the order id; its result URL is passed to
                // the handler as message 1.
                OssUtil.AsynOrderUpdateImage("receiptPic.jpeg", mId, new OssUtil.OnResult() {
                    @Override
                    public void putSuccess(String result) {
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
     * Starts the system crop action with a fixed 512x512 JPEG output. return-data false means the
     * crop goes to the temp file named by EXTRA_OUTPUT, not into the result Intent, and the result
     * comes back as request code 12.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 512);
        intent.putExtra("outputY", 512);
        // outputFormat的值必须为Bitmap.CompressFormat.格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        startActivityForResult(intent, 12);
    }

}

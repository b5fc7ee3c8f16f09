/*
 * Lets the user pick three pictures for a new driver, namely a head photo and the front and back
 * of the driving licence, and uploads each one to get back a URL. Tapping a picture records its
 * slot in type and toggles a bottom popup. The popup starts the gallery or the camera, and both
 * feed into the system crop screen, which writes to the fixed file FileConfigs.PATH_IMAGE_TEMP.
 * onActivityResult then uploads that file as base64 through RequestExecutor, and the success
 * callback stores the URL in the slot that type names. Each new pick overwrites the same temp
 * file.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_SaveImage;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.PopupMenu;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.FileUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * <pre>
 * @decs: 添加司机
 * </pre>
 */
public class Activity_Add_Driver extends BaseActivity implements View.OnClickListener {

    private TitleBarView activity_add_driver_titleBar;
    private LinearLayout activity_add_driver_ll_icon;
    private ImageView activity_add_driver_iv_icon;//头像
    private EditText activity_add_driver_et_type;//准驾车型
    private EditText activity_add_driver_et_number;//准驾证号
    private ImageView activity_add_driver_front_pic, activity_add_driver_back_pic;//驾驶证正面、背面照
    private TextView activity_add_driver_post;//提交
    // 弹窗
    private View mView_Menu;
    /**
     * Items of the popup view: item 1 opens the gallery, item 2 the camera, and item 3 only closes
     * the popup.
     */
    private LinearLayout mView_Photo_Popmenu_Item1;
    private LinearLayout mView_Photo_Popmenu_Item2;
    private LinearLayout mView_Photo_Popmenu_Item3;
    private PopupMenu mPopupMenu;

    /**
     * Slot codes kept in type. A value of -1 means no slot has been chosen yet, and showImage
     * ignores any value other than these three.
     */
    private static final int DRIVER_ICON = 7;
    private static final int FRONT_LICENSE = 8;
    private static final int BACK_LICENSE = 9;
    /**
     * Server URLs of the uploaded pictures; each is set only by showImage for its own slot.
     */
    private String driverUrl;
    private String frontLicenseUrl;
    private String backLicenseUrl;
    private int type = -1;

    private RotateAnimationProgressDialog mDialog;
    @Override
    protected void showDialog() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_driver;
    }

    @Override
    protected void findViews() {
        activity_add_driver_titleBar = (TitleBarView) findViewById(R.id.activity_add_driver_titleBar);
        activity_add_driver_ll_icon = (LinearLayout) findViewById(R.id.activity_add_driver_ll_icon);
        activity_add_driver_iv_icon = (ImageView) findViewById(R.id.activity_add_driver_iv_icon);
        activity_add_driver_et_type = (EditText) findViewById(R.id.activity_add_driver_et_type);
        activity_add_driver_et_number = (EditText) findViewById(R.id.activity_add_driver_et_number);
        activity_add_driver_front_pic = (ImageView) findViewById(R.id.activity_add_driver_front_pic);
        activity_add_driver_back_pic = (ImageView) findViewById(R.id.activity_add_driver_back_pic);
        activity_add_driver_post = (TextView) findViewById(R.id.activity_add_driver_post);


        // The popup content is inflated here because init builds the PopupMenu from it and
        // widgetListener wires its items, so both need findViews to have run first.
        this.mView_Menu = View.inflate(this, R.layout.view_photo_popmenu, null);
        this.mView_Photo_Popmenu_Item1 = ((LinearLayout) this.mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1));
        this.mView_Photo_Popmenu_Item2 = ((LinearLayout) this.mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2));
        this.mView_Photo_Popmenu_Item3 = ((LinearLayout) this.mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3));


    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        mDialog=new RotateAnimationProgressDialog(this);
        activity_add_driver_titleBar.setTvTitle("添加司机");
        activity_add_driver_titleBar.setBackButtonEnable(true);
        this.mPopupMenu = new PopupMenu(this, mView_Menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);


    }

    @Override
    protected void widgetListener() {
        activity_add_driver_ll_icon.setOnClickListener(this);
        activity_add_driver_front_pic.setOnClickListener(this);
        activity_add_driver_back_pic.setOnClickListener(this);
        activity_add_driver_post.setOnClickListener(this);
        mView_Photo_Popmenu_Item1.setOnClickListener(this);
        mView_Photo_Popmenu_Item2.setOnClickListener(this);
        mView_Photo_Popmenu_Item3.setOnClickListener(this);
        activity_add_driver_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });
    }

    /**
     * 弹出popmenu
     *
     * @param parent 父窗口控件
     */
    private void showPopmenu(View parent) {
        // A tap while the popup is up closes it instead of opening it again.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    //裁剪图片
    private void crop(Uri uri) {
        // 这段程序是调用系统自己的的剪切页面
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Uses the platform crop action with a fixed 512 by 512 JPEG output, started with request
        // code 12.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // outputX,outputY : 裁剪图片宽高
        intent.putExtra("outputX",512);
        intent.putExtra("outputY",512);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data off, the cropped image reaches the app only as the file named by
        // EXTRA_OUTPUT. That is the same temp path the request code 12 branch checks.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        startActivityForResult(intent, 12);
    }

    //将图片转换为base64后上传
    private void upLoadImage(final String path) {
        // Encoding and sending both run in sendRequest. Any exception there is caught and turned
        // into a response with code "120" instead of propagating out of the task.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean;
                try {
                    responseBean = Biz_SaveImage.SaveImage(FileUtil.imgToBase64(path));
                } catch (Exception e) {
                    responseBean = new ResponseBean();
                    responseBean.setCode(String.valueOf(120));
                    e.printStackTrace();
                }
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean result) {
                if (mDialog != null & mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // The response data is cast straight to String and taken as the picture URL. The
                // slot it fills is whatever type holds when the upload finishes, so tapping
                // another picture in the meantime redirects the result.
                String url = (String) result.getData();
                Log.e("mylog","url="+url);
                showImage(type, url);
            }

            @Override
            public void onFail(ResponseBean result) {
                if (mDialog != null & mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // On failure the slot keeps its previous URL and image, and only a toast is shown.
                ToastUtil.showLongToast(Activity_Add_Driver.this, ResponseConfigs.UPLOADIMAGE_RESPONSE_FIAL);
            }
        });
    }

    //将图片显示到对应的ImageView上
    private void showImage(int type, String url) {
        // For example, type 8 stores the URL in frontLicenseUrl and shows it uncropped in the
        // front picture, while type 7 also rounds it. With type still -1, nothing happens.
        switch (type) {
            case DRIVER_ICON:
                driverUrl = url;
                Picasso.with(this).load(url).transform(new CircleImageTransformation()).into(activity_add_driver_iv_icon);
                break;
            case FRONT_LICENSE:
                frontLicenseUrl = url;
                Picasso.with(this).load(url).into(activity_add_driver_front_pic);
                break;
            case BACK_LICENSE:
                backLicenseUrl = url;
                Picasso.with(this).load(url).into(activity_add_driver_back_pic);
                break;
        }
    }

    /**
     * 从相册中获取
     */
    private void Gallery() {
        // Request code 11: the picked image's content URI comes back as the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * 拍照
     */
    private void TakePhoto() {
        // Request code 10: the camera writes the full photo to the temp file, so the handler reads
        // the file and not the result intent.
        Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go through crop, and only a successful crop (code 12)
        // triggers an upload. Each branch also requires RESULT_OK, so a cancelled step ends the
        // chain silently.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // 调用系统相机回调
            crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // 相册回调
            if (data != null){
                crop(data.getData());
            }
        } else if(requestCode == 12 && resultCode == RESULT_OK){
            // 回调图片裁剪
            File localFile = new File(FileConfigs.PATH_IMAGE_TEMP);
            // The progress dialog is shown before the upload starts and is dismissed in both
            // callbacks.
            if(localFile.exists()) {
                mDialog.show();
                upLoadImage(new File(FileConfigs.PATH_IMAGE_TEMP).getAbsolutePath());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Picture taps record the slot before opening the popup so that the later crop and upload
        // land in the right place. Popup items leave type unchanged.
        switch (v.getId()) {
            case R.id.activity_add_driver_ll_icon:
                type = DRIVER_ICON;
                showPopmenu(v);
                break;
            case R.id.activity_add_driver_front_pic:
                type = FRONT_LICENSE;
                showPopmenu(v);
                break;
            case R.id.activity_add_driver_back_pic:
                type = BACK_LICENSE;
                showPopmenu(v);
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
                mPopupMenu.dismiss();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the status bar colour is restored after returning from the
        // camera, gallery or crop screens.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}

/*
 * Lets a user view and submit personal certification details: name, ID number, address, a
 * portrait, and two ID images. On start, getDriverInfo_Request posts the stored userId and setUi
 * fills the fields from the reply. Tapping an image records its slot in type and an object name in
 * path, then opens a popup for gallery or camera. Request results chain into crop and then
 * OssUtil.AsynUserUpdateImage; the result string returns through handler to showImage, which
 * stores it as that slot's URL. Submitting validates the values and posts them with the fetched
 * id, because type and path are read only when an upload finishes, tapping another image first
 * sends that result to the new slot.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_Identify_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.OssUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.PopupMenu;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.config.FileConfigs;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are wired in findViews and widgetListener, which run before init, so init can use
 * mView_Menu and the views already bound.
 */
public class Activity_Personal_Certification extends BaseActivity implements View.OnClickListener {
	
	// 个人认证 UI
	private View mActivity_Personal_Certificate_Back;
	private EditText mActivity_Personal_Certificate_Name, mActivity_Personal_Certificate_IDNumber, mActivity_Personal_Certificate_Address;
	private ImageView mActivity_Personal_Certificate_Icon, mActivity_Personal_Certificate_IDCard, mActivity_Personal_Certificate_DriverLicense;
	private Button mActivity_Personal_Certificate_UpLoadInfo;
	private RotateAnimationProgressDialog mDialog;
	
	// popmenu UI
	private View mView_Menu;
	private PopupMenu mPopupMenu;
	private LinearLayout mView_Photo_Popmenu_Item1, mView_Photo_Popmenu_Item2, mView_Photo_Popmenu_Item3;
	
	// Java Bean
	private Bean_Identify_UserInfo.ResponseBean.ContBean identityUserInfo;
	/**
	 * Slot codes kept in type; showImage switches on them to pick which URL field and ImageView
	 * receive an uploaded image.
	 */
	private final static int PERSONAL_PHOTO = 3;
	private final static int PERSONAL_IDCARD = 4;
	private final static int PERSONAL_DRIVERLICENSE = 5;
	/**
	 * Stays -1 until an image is tapped; showImage has no default case, so an upload result
	 * arriving with -1 changes nothing.
	 */
	private int type = -1;
	/**
	 * Name handed to OssUtil.AsynUserUpdateImage for the upload; reassigned on every image tap, so
	 * it follows the last slot chosen.
	 */
	private String path = "";
	/**
	 * The three URL fields start empty and are filled either from the server in setUi or from an
	 * upload in showImage; submission reads them directly.
	 */
	private String personal_PhotoUrl = "";
	private String personal_IdcardUrl = "";
	private String personal_DriverlicenseUrl = "";
	/**
	 * Record id taken from the fetched info; stays null when no record came back, and is then sent
	 * as a null "id" value on save.
	 */
	private String id = null;
	
	@Override
	protected void showDialog() {
		
	}
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_personal_certification;
	}
	
	@Override
	protected void findViews() {
		// 个人认证 find UI
		mActivity_Personal_Certificate_Back = findViewById(R.id.activity_Personal_Certificate_Back);
		mActivity_Personal_Certificate_Name = (EditText) findViewById(R.id.activity_Personal_Certificate_Name);
		mActivity_Personal_Certificate_IDNumber = (EditText) findViewById(R.id.activity_Personal_Certificate_IDNumber);
		mActivity_Personal_Certificate_Address = (EditText) findViewById(R.id.activity_Personal_Certificate_Address);
		
		mActivity_Personal_Certificate_Icon = (ImageView) findViewById(R.id.activity_Personal_Certificate_Icon);
		mActivity_Personal_Certificate_IDCard = (ImageView) findViewById(R.id.activity_Personal_Certificate_IDCard);
		mActivity_Personal_Certificate_DriverLicense = (ImageView) findViewById(R.id.activity_Personal_Certificate_DriverLicense);
		
		mActivity_Personal_Certificate_UpLoadInfo = (Button) findViewById(R.id.activity_Personal_Certificate_UpLoadInfo);
		
		// popmenu find UI
		mView_Menu= View.inflate(this, R.layout.view_photo_popmenu,null);
		mView_Photo_Popmenu_Item1= (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
		mView_Photo_Popmenu_Item2= (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
		mView_Photo_Popmenu_Item3= (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);
	}
	
	@Override
	protected void initGetData() {
		
	}
	
	@Override
	protected void init() {
		HideSoftInputHelperTool.hideAllInput(this);
		
		mDialog = new RotateAnimationProgressDialog(this);
		// popmenu
		mPopupMenu = new PopupMenu(Activity_Personal_Certification.this, mView_Menu, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);
		
		// 个人认证信息加载
		getDriverInfo_Request();
		
	}
	
	@Override
	protected void widgetListener() {
		mActivity_Personal_Certificate_Back.setOnClickListener(this);
		
		mActivity_Personal_Certificate_Icon.setOnClickListener(this);
		mActivity_Personal_Certificate_IDCard.setOnClickListener(this);
		mActivity_Personal_Certificate_DriverLicense.setOnClickListener(this);
		
		mActivity_Personal_Certificate_UpLoadInfo.setOnClickListener(this);
		
		mView_Photo_Popmenu_Item1.setOnClickListener(this);
		mView_Photo_Popmenu_Item2.setOnClickListener(this);
		mView_Photo_Popmenu_Item3.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_Personal_Certificate_Back:
				finish();
				break;
			case R.id.activity_Personal_Certificate_Icon:
				// type and path must be set before the popup opens, because they are read only
				// after the pick, crop and upload round trip completes.
				type = PERSONAL_PHOTO;
				path = "personalPic.jpeg";
				showPopmenu(v);
				break;
			case R.id.activity_Personal_Certificate_IDCard:
				type = PERSONAL_IDCARD;
				path = "IDCardfrontPic.jpeg";
				showPopmenu(v);
				break;
			case R.id.activity_Personal_Certificate_DriverLicense:
				type = PERSONAL_DRIVERLICENSE;
				path = "IDCardbackPic.jpeg";
				showPopmenu(v);
				break;
			case R.id.activity_Personal_Certificate_UpLoadInfo:
				CustomDialogUtil.creatHintSweetDialog(Activity_Personal_Certification.this, "确认上传?", new SweetAlertDialogView.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						
						// Index order must match upLoadInfo_Request, which maps 0 name, 1 ID
						// number, 2 idImage1, 3 idImage2, 4 address, 5 personalPhoto.
						String[] pargrams = new String[6];
						pargrams[0] = mActivity_Personal_Certificate_Name.getText().toString();
						pargrams[1] = mActivity_Personal_Certificate_IDNumber.getText().toString();
						pargrams[2] = personal_IdcardUrl;//身份证正面
						pargrams[3] = personal_DriverlicenseUrl;//反面
						pargrams[4] = mActivity_Personal_Certificate_Address.getText().toString();
						pargrams[5] = personal_PhotoUrl;
						// 判断参数信息
						if (isPargramsAll(pargrams)) {
							if (isIDNumber(pargrams[1])) {
								upLoadInfo_Request(pargrams);
							}
						}
					}
				});
				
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
	
	/**
	 * popmenu menu
	 */
	private void showPopmenu(View view){
		// Acts as a toggle: a second tap while the menu is open just closes it without reopening.
		if(mPopupMenu.isShowing()){
			mPopupMenu.dismiss();
		}else {
			mPopupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * 请求获取司机信息
	 */
	private void getDriverInfo_Request() {
		mDialog.show();
		
		// userId comes from the private "FileLogin" preferences, with "" when absent; the same
		// lookup is repeated for the save request.
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userID);
		
		HttpUtils.doPostJava(this, MethodConfigs.Method_Identity_User_Info, new HttpCallbackModelListener<Bean_Identify_UserInfo>() {
			@Override
			public void onFinish(Bean_Identify_UserInfo response) {
				// UI 回显
				identityUserInfo = response.getResponse().getCont();
				if (identityUserInfo != null) {
					setUi(identityUserInfo);
				}
				// The progress dialog is closed in both callbacks, so it never stays up after the
				// fetch ends.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
			
			@Override
			public void onError(Exception e) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				
				ToastUtil.showToast(Activity_Personal_Certification.this, "个人认证回显失败");
			}
		}, map, Bean_Identify_UserInfo.class);
		
	}
	
	/**
	 * UI 回显
	 */
	private void setUi(Bean_Identify_UserInfo.ResponseBean.ContBean bean) {
		id = bean.getId();
		mActivity_Personal_Certificate_Name.setText(bean.getDriverName());
		// Moves the cursor to the end of the filled name.
		mActivity_Personal_Certificate_Name.setSelection(mActivity_Personal_Certificate_Name.getText().length());
		mActivity_Personal_Certificate_IDNumber.setText(bean.getIdNumber());
		mActivity_Personal_Certificate_Address.setText(bean.getAddress());
		
		// 个人头像
		if (bean.getPersonalPhoto() != null && !TextUtils.isEmpty(bean.getPersonalPhoto())) {
			// The portrait is drawn circular, with the default head icon if loading fails; the URL
			// is kept so resubmitting without a new photo sends the old one.
			Picasso.with(Activity_Personal_Certification.this).load(bean.getPersonalPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(mActivity_Personal_Certificate_Icon);
			personal_PhotoUrl = bean.getPersonalPhoto();
		}
		
		// 身份证正面
		if (bean.getIdImage1() != null && !TextUtils.isEmpty(bean.getIdImage1())) {
			personal_IdcardUrl = bean.getIdImage1();
			Picasso.with(Activity_Personal_Certification.this).load(personal_IdcardUrl).error(R.mipmap.image_placeholder_fail).into(mActivity_Personal_Certificate_IDCard);
		}
		
		// 身份证反面
		if (bean.getIdImage2() != null && !TextUtils.isEmpty(bean.getIdImage2())) {
			personal_DriverlicenseUrl = bean.getIdImage2();
			Picasso.with(Activity_Personal_Certification.this).load(personal_DriverlicenseUrl).error(R.mipmap.image_placeholder_fail).into(mActivity_Personal_Certificate_DriverLicense);
		}
	}
	
	/**
	 * 信息上传
	 *
	 * @param pargrams 上传信息参数集合
	 */
	private void upLoadInfo_Request(String[] pargrams) {
		mDialog.show();
		
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("userId", userID);
		map.put("driverName", pargrams[0]);
		map.put("idNumber", pargrams[1]);
		map.put("idImage1", pargrams[2]);
		map.put("idImage2", pargrams[3]);
		map.put("address", pargrams[4]);
		map.put("personalPhoto", pargrams[5]);
		HttpUtils.doPostJava(this, MethodConfigs.Method_Save_User_Info, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only a "code" of 200 counts as success; any other code, or a body that does
					// not parse as JSON, shows the failure toast and keeps the screen open for
					// another try.
					if (jsonObject.getInt("code") == 200) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						// Broadcasts this action so a listener for it can reload, then closes the
						// screen.
						IntentUtil.sendBroadcast(Activity_Personal_Certification.this, "com.zalnolor.bdty.action.refresh_my_page");
						ToastUtil.showToast(Activity_Personal_Certification.this, "个人信息上传成功");
						finish();
					} else {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						ToastUtil.showToast(Activity_Personal_Certification.this, "个人信息上传失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					ToastUtil.showToast(Activity_Personal_Certification.this, "个人信息上传失败");
				}
			}
			
			@Override
			public void onError(Exception e) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				
				ToastUtil.showToast(Activity_Personal_Certification.this, "个人信息上传失败");
			}
		}, map);
		
	}
	
	/**
	 * 显示图片
	 *
	 * @param type 图片类型，头像、身份证、驾驶证
	 */
	private void showImage(int type, String url) {
		
		// Evicts any cached bitmap for this URL, so if an upload returns a URL loaded before, the
		// new image is fetched rather than the stale copy shown.
		Picasso.with(Activity_Personal_Certification.this).invalidate(url);
		
		switch (type) {
			case PERSONAL_PHOTO:
				personal_PhotoUrl = url;
				Picasso.with(Activity_Personal_Certification.this).load(url).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(mActivity_Personal_Certificate_Icon);
				break;
			case PERSONAL_IDCARD:
				personal_IdcardUrl = url;
				Picasso.with(Activity_Personal_Certification.this).load(url).error(R.mipmap.image_placeholder_fail).into(mActivity_Personal_Certificate_IDCard);
				break;
			case PERSONAL_DRIVERLICENSE:
				personal_DriverlicenseUrl = url;
				Picasso.with(Activity_Personal_Certification.this).load(url).error(R.mipmap.image_placeholder_fail).into(mActivity_Personal_Certificate_DriverLicense);
				
				break;
		}
		
	}
	
	/**
	 * 通过gallery 获取图片
	 */
	private void Gallery() {
		// Picks an image from external media; result code 11 routes it to crop in
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		startActivityForResult(intent, 11);
	}
	
	/**
	 * 通过相机拍照获取图片
	 */
	private void TakePhoto() {
		// The camera writes its full image to the shared temp file; result code 10 crops from that
		// same file.
		Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 10);
	}
	
	/**
	 * 重写 回传信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes form a chain: 10 (camera) and 11 (gallery) both lead to crop, whose result
		// 12 triggers the upload. Any non-OK result, such as a cancel, ends the chain silently.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
		} else if (requestCode == 11
				&& resultCode == Activity.RESULT_OK) {
			// A gallery result without data is dropped, leaving the slot unchanged.
			if (data != null)
				crop(data.getData());
		} else if (requestCode == 12 && resultCode == Activity.RESULT_OK
				&& new File(FileConfigs.PATH_IMAGE_TEMP).exists()) {
			
			// The dialog opened here is closed only in the handler after putSuccess delivers a
			// result.
			mDialog.show();
			// 上传到 OSS
			OssUtil.AsynUserUpdateImage(path, new OssUtil.OnResult() {
				@Override
				public void putSuccess(String result) {
					// The upload result is posted to handler rather than used directly, so
					// showImage and the dialog run on the thread that created handler, the main
					// thread when the activity is built.
					Message msg = Message.obtain();
					msg.obj = result;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			});
		}
	}
	
	/**
	 * 裁剪图片
	 */
	private void crop(Uri data) {
		// Asks for a 512 by 512 JPEG written to the temp file rather than returned in the intent
		// (return-data false), overwriting the camera image there; code 12 then checks the file
		// exists before uploading.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 512);
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
		startActivityForResult(intent, 12);
	}
	
	/**
	 * 判断身份证号码是否正确
	 */
	private boolean isIDNumber(String IDNumber) {
		// Format check is delegated to StringUtil.isIdCard; a failure toasts and blocks the
		// upload.
		if (!StringUtil.isIdCard(IDNumber)) {
			ToastUtil.showToast(Activity_Personal_Certification.this, "身份证格式不正确");
			return false;
		}
		return true;
	}
	
	/**
	 * 判断填写信息是否全部填写
	 */
	private boolean isPargramsAll(String[] pargrams) {
		// Every entry except index 5 must be non-empty, so the portrait is optional. For example,
		// a blank address at index 4 shows "信息填写不完全" and returns false, while an empty portrait
		// URL passes.
		for (int i = 0; i < pargrams.length; i++) {
			if (i != 5 && TextUtils.isEmpty(pargrams[i])) {
				ToastUtil.showToast(Activity_Personal_Certification.this, "信息填写不完全");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 设置状态栏颜色
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Reapplied on every start, so the colour is restored after returning from the camera,
		// gallery or crop screens.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
	
	/**
	 * Created during construction, so messages are handled on the main thread; what 1 carries the
	 * upload result string in obj.
	 */
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					Log.e("==msg==", msg.obj.toString());
					// Uses type as it is now, not as it was when the upload began.
					showImage(type, msg.obj.toString());
					if (mDialog != null) {
						mDialog.dismiss();
					}
					break;
			}
		}
		
	};
}

/*
 * Runs the vehicle certification form: it loads the user's stored car record, fills the form with
 * it, and lets the user pick enumerated values from server lists shown in dialogs. Photos are
 * taken or picked, cropped, uploaded, and their returned URLs are kept in fields or in the paths
 * list. On confirmation the fields are checked and posted in one save request. One popup serves
 * every photo slot, so tag, path and curPosition are set when it opens and read later, when the
 * upload result reaches handler. paths is shared by the grid adapter and the submit code, with
 * "addPic" marking the add tile.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CarInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_ParamList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.listener.NoDoubleClickListener;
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
import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Vehicle_Certification extends BaseActivity {

    private View mActivity_Personal_Certificate_Back;
    private EditText mActivity_Vehicle_Certificate_DrivingicenseNo;

    private EditText mActivity_Vehicle_Certificate_PlateNumber;
    private ImageView mActivity_Vehicle_Certificate_Photo;
    private View mActivity_Vehicle_Certificate_Click_PlateColor;
    private TextView mActivity_Vehicle_Certificate_Txt_PlateColor;
    private View mActivity_Vehicle_Certificate_Click_VehicleBrand;
    private TextView mActivity_Vehicle_Certificate_Txt_VehicleBrand;
    private View mActivity_Vehicle_Certificate_Click_VehicleType;
    private TextView mActivity_Vehicle_Certificate_Txt_VehicleType;
    private EditText mActivity_Vehicle_Certificate_Deadweight;
    private View mActivity_Vehicle_Certificate_Click_VehicleLengthType;
    private TextView mActivity_Vehicle_Certificate_Txt_VehicleLengthType;
    private View mActivity_Vehicle_Certificate_Click_VehicleUse;
    private TextView mActivity_Vehicle_Certificate_Txt_VehicleUse;
    private EditText mActivity_Vehicle_Certificate_CompartmentLength;
    private EditText mActivity_Vehicle_Certificate_CompartmentWidth;
    private EditText mActivity_Vehicle_Certificate_CompartmentHeight;
    /**
     * Shows the vehicle photos from paths, at most three, through GridAdapter; it has no adapter
     * until the car-info request ends.
     */
    private GridView activity_Vehicle_Certificate_gridView;
    private Button mActivity_Personal_Certificate_UpLoadInfo;
    /**
     * Box-photo section; visible only while carType is "厢式", set both when a record is loaded in
     * setUi and when a type is picked.
     */
    private LinearLayout activity_Vehicle_Certificate_ll;
    private ImageView activity_Vehicle_Certificate_iv;

    /**
     * One photo-source popup (album, camera, cancel) serves the licence photo, the box photo and
     * each grid slot; which one it serves depends on tag and path, set just before it opens.
     */
    private View mView_Menu;
    private PopupMenu mPopupMenu;
    private LinearLayout mView_Photo_Popmenu_Item1;
    private LinearLayout mView_Photo_Popmenu_Item2;
    private LinearLayout mView_Photo_Popmenu_Item3;

    /**
     * Progress dialog for the car-info load and the save request; each callback of those requests
     * dismisses it whether the call worked or not.
     */
    private RotateAnimationProgressDialog mDialog;

    /**
     * Each of the five pickers pairs a view inflated from the same view_simple_selecter layout
     * with its own ListView and its own AlertDialog.
     */
    private View mView_PlateColor_Selector;
    private AlertDialog mPlateColorDialog;
    private ListView mView_PlateColor_Selector_Listview;

    private View mView_VehicleBrand_Selector;
    private AlertDialog mVehicleBrandDialog;
    private ListView mView_VehicleBrand_Listview;

    private View mView_VehicleType_Selector;
    private AlertDialog mVehicleTypeDialog;
    private ListView mView_VehicleType_Listview;

    private View mView_VehicleLengthType_Selector;
    private AlertDialog mVehicleLengthTypeDialog;
    private ListView mView_VehicleLengthType_Listview;

    private View mView_VehicleUse_Selector;
    private AlertDialog mVehicleUseDialog;
    private ListView mView_VehicleUse_Listview;

    /**
     * Each picker keeps the server list and an array of its enum_value strings in the same order,
     * so a clicked row position indexes straight into the list.
     */
    private String[] licenseColorArray;
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> licenseColorList = new ArrayList();

    private String[] truckBrandArray;
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> truckBrandList = new ArrayList();

    private String[] truckTypeArray;
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> truckTypeList = new ArrayList();

    private String[] truckLengthArray;
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> truckLengthList = new ArrayList();

    private String[] transportTypeArray;
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> transportTypeList = new ArrayList();

    /**
     * Holds image URLs in slot order, possibly ending with the "addPic" marker that draws the add
     * tile. The marker is only appended while there are fewer than three entries, so the list
     * never holds more than three.
     */
    private List<String> paths = new ArrayList<>();//存放照片
    private GridAdapter gridAdapter;

    private String tag = "";//标识正在请求那里的图片

    private int curPosition = 0; //当前选中的图片标识

    /**
     * File name passed to the upload for the current photo, one fixed name per slot, set together
     * with tag.
     */
    private String path = "";

    /**
     * Picker values sent as they are in the save request: each holds the chosen enum_value, or the
     * value setUi loaded.
     */
    private String carMarkColor = "";
    private String carBrand = "";
    private String carType = "";
    private String truckLengthType = "";
    private String transportType = "";
    /**
     * Licence and box photo URLs, set by setUi or by a finished upload; while empty they fail
     * isPargramsAll.
     */
    private String imageUrl = "";
    private String boxImageUrl = "";

    private String carMarkColorName = "";
    private String carBrandName = "";
    private String carTypeName = "";
    private String truckLengthTypeName = "";
    private String transportTypeName = "";

    private Bean_CarInfo.ResponseBean.ContBean carInfo;
    /**
     * Record id from the loaded car info; stays null when no record came back, and is sent as "id"
     * on save.
     */
    private String id = null;

    /**
     * Left empty, so the call in paramList_Request shows no progress dialog; that request still
     * dismisses mDialog if it happens to be showing.
     */
    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_vehicle_certification;
    }

    /**
     * The menu and picker views are inflated with no parent here and are only attached later,
     * through PopupMenu and CustomDialogUtil.createDialog.
     */
    @Override
    protected void findViews() {

        mActivity_Personal_Certificate_Back = findViewById(R.id.activity_Personal_Certificate_Back);
        mActivity_Vehicle_Certificate_Photo = (ImageView) findViewById(R.id.activity_Vehicle_Certificate_Photo);
        mActivity_Vehicle_Certificate_DrivingicenseNo = (EditText) findViewById(R.id.activity_Vehicle_Certificate_DrivingicenseNo);
        mActivity_Vehicle_Certificate_PlateNumber = (EditText) findViewById(R.id.activity_Vehicle_Certificate_PlateNumber);
        mActivity_Vehicle_Certificate_Click_PlateColor = findViewById(R.id.activity_Vehicle_Certificate_Click_PlateColor);
        mActivity_Vehicle_Certificate_Txt_PlateColor = (TextView) findViewById(R.id.activity_Vehicle_Certificate_Txt_PlateColor);
        mActivity_Vehicle_Certificate_Click_VehicleBrand = findViewById(R.id.activity_Vehicle_Certificate_Click_VehicleBrand);
        mActivity_Vehicle_Certificate_Txt_VehicleBrand = (TextView) findViewById(R.id.activity_Vehicle_Certificate_Txt_VehicleBrand);
        mActivity_Vehicle_Certificate_Click_VehicleType = findViewById(R.id.activity_Vehicle_Certificate_Click_VehicleType);
        mActivity_Vehicle_Certificate_Txt_VehicleType = (TextView) findViewById(R.id.activity_Vehicle_Certificate_Txt_VehicleType);
        mActivity_Vehicle_Certificate_Deadweight = (EditText) findViewById(R.id.activity_Vehicle_Certificate_Deadweight);
        mActivity_Vehicle_Certificate_Click_VehicleLengthType = findViewById(R.id.activity_Vehicle_Certificate_Click_VehicleLengthType);
        mActivity_Vehicle_Certificate_Txt_VehicleLengthType = (TextView) findViewById(R.id.activity_Vehicle_Certificate_Txt_VehicleLengthType);
        mActivity_Vehicle_Certificate_Click_VehicleUse = findViewById(R.id.activity_Vehicle_Certificate_Click_VehicleUse);
        mActivity_Vehicle_Certificate_Txt_VehicleUse = (TextView) findViewById(R.id.activity_Vehicle_Certificate_Txt_VehicleUse);
        mActivity_Vehicle_Certificate_CompartmentLength = (EditText) findViewById(R.id.activity_Vehicle_Certificate_CompartmentLength);
        mActivity_Vehicle_Certificate_CompartmentWidth = (EditText) findViewById(R.id.activity_Vehicle_Certificate_CompartmentWidth);
        mActivity_Vehicle_Certificate_CompartmentHeight = (EditText) findViewById(R.id.activity_Vehicle_Certificate_CompartmentHeight);
        mActivity_Personal_Certificate_UpLoadInfo = (Button) findViewById(R.id.activity_Personal_Certificate_UpLoadInfo);
        activity_Vehicle_Certificate_gridView = (GridView) findViewById(R.id.activity_Vehicle_Certificate_gridView);
        activity_Vehicle_Certificate_ll = (LinearLayout) findViewById(R.id.activity_Vehicle_Certificate_ll);
        activity_Vehicle_Certificate_iv = (ImageView) findViewById(R.id.activity_Vehicle_Certificate_iv);


        mView_Menu = View.inflate(this, R.layout.view_photo_popmenu, null);
        mView_Photo_Popmenu_Item1 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item1);
        mView_Photo_Popmenu_Item2 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item2);
        mView_Photo_Popmenu_Item3 = (LinearLayout) mView_Menu.findViewById(R.id.view_Photo_Popmenu_Item3);

        //Dialog
        mView_PlateColor_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_PlateColor_Selector_Listview = (ListView) mView_PlateColor_Selector.findViewById(R.id.view_Simple_Selector_Listview);

        mView_VehicleBrand_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_VehicleBrand_Listview = (ListView) mView_VehicleBrand_Selector.findViewById(R.id.view_Simple_Selector_Listview);

        mView_VehicleType_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_VehicleType_Listview = (ListView) mView_VehicleType_Selector.findViewById(R.id.view_Simple_Selector_Listview);

        mView_VehicleLengthType_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_VehicleLengthType_Listview = (ListView) mView_VehicleLengthType_Selector.findViewById(R.id.view_Simple_Selector_Listview);

        mView_VehicleUse_Selector = View.inflate(this, R.layout.view_simple_selecter, null);
        mView_VehicleUse_Listview = (ListView) mView_VehicleUse_Selector.findViewById(R.id.view_Simple_Selector_Listview);
    }

    @Override
    protected void initGetData() {

    }

    /**
     * Uses mView_Menu from findViews to build the PopupMenu, so findViews must have run first. It
     * ends by starting the car-info request, whose callbacks build the grid.
     */
    @Override
    protected void init() {

        HideSoftInputHelperTool.hideAllInput(this);//默认隐藏键盘

        mDialog = new RotateAnimationProgressDialog(this);

        // The five dialogs start with no content; each receives its selector view when
        // paramList_Request returns a list for it.
        mPlateColorDialog = new AlertDialog.Builder(this).create();
        mVehicleBrandDialog = new AlertDialog.Builder(this).create();
        mVehicleTypeDialog = new AlertDialog.Builder(this).create();
        mVehicleLengthTypeDialog = new AlertDialog.Builder(this).create();
        mVehicleUseDialog = new AlertDialog.Builder(this).create();

        // The popup spans the full width and is as tall as its content; it is shown at the bottom
        // of the window.
        mPopupMenu = new PopupMenu(this, mView_Menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setAnimationStyle(R.style.MenuAnimationFade);

        getCarInfo_Request();
    }

    private void initGridView() {

        // This runs from setUi, or from getCarInfo_Request when no car info was loaded, so the
        // grid always gets an adapter and click handling once the request ends.
        gridAdapter = new GridAdapter(Activity_Vehicle_Certification.this);
        activity_Vehicle_Certificate_gridView.setAdapter(gridAdapter);
        activity_Vehicle_Certificate_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // tag and path are read much later, after the crop and upload finish, so they must
                // be set here before the popup opens. curPosition records which paths entry the
                // upload result will replace, and positions 0 to 2 each get their own fixed file
                // name.
                tag = "carPic";
                curPosition = position;
                switch (curPosition) {
                    case 0:
                        path = "truckFrontPic.jpeg";
                        break;
                    case 1:
                        path = "truckBackPic.jpeg";
                        break;
                    case 2:
                        path = "truck45Pic.jpeg";
                        break;
                }
                // Tapping while the popup is open just closes it, without starting a picker.
                if (mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                } else {
                    mPopupMenu.showAtLocation(activity_Vehicle_Certificate_gridView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    @Override
    protected void widgetListener() {

        // All buttons and popup items share noDoubleClickListener, which dispatches on the view
        // id.
        mActivity_Personal_Certificate_Back.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Photo.setOnClickListener(noDoubleClickListener);
        mView_Photo_Popmenu_Item1.setOnClickListener(noDoubleClickListener);
        mView_Photo_Popmenu_Item2.setOnClickListener(noDoubleClickListener);
        mView_Photo_Popmenu_Item3.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Click_PlateColor.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Click_VehicleBrand.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Click_VehicleType.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Click_VehicleLengthType.setOnClickListener(noDoubleClickListener);
        mActivity_Vehicle_Certificate_Click_VehicleUse.setOnClickListener(noDoubleClickListener);
        mActivity_Personal_Certificate_UpLoadInfo.setOnClickListener(noDoubleClickListener);
        activity_Vehicle_Certificate_iv.setOnClickListener(noDoubleClickListener);

        // Each picker handler reads the row at the clicked position from its list and stores its
        // enum_value as both the submitted value and the shown text.
        mView_PlateColor_Selector_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                carMarkColor = licenseColorList.get(position).getEnum_value();
                mActivity_Vehicle_Certificate_Txt_PlateColor.setText(licenseColorList.get(position).getEnum_value());
                mPlateColorDialog.dismiss();
            }
        });

        mView_VehicleBrand_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                carBrand = truckBrandList.get(position).getEnum_value();
                mActivity_Vehicle_Certificate_Txt_VehicleBrand.setText(truckBrandList.get(position).getEnum_value());
                mVehicleBrandDialog.dismiss();
            }
        });

        mView_VehicleType_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                carType = truckTypeList.get(position).getEnum_value();
                mActivity_Vehicle_Certificate_Txt_VehicleType.setText(truckTypeList.get(position).getEnum_value());
                mVehicleTypeDialog.dismiss();
                // Picking a type also sets the box section's visibility; isPargramsAll runs the
                // same "厢式" test to decide whether the box photo is required.
                if (carType.equals("厢式")) {
                    activity_Vehicle_Certificate_ll.setVisibility(View.VISIBLE);
                } else {
                    activity_Vehicle_Certificate_ll.setVisibility(View.GONE);
                }
            }
        });

        mView_VehicleLengthType_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                truckLengthType = truckLengthList.get(position).getEnum_value();
                mActivity_Vehicle_Certificate_Txt_VehicleLengthType.setText(truckLengthList.get(position).getEnum_value());
                mVehicleLengthTypeDialog.dismiss();
            }
        });

        mView_VehicleUse_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                transportType = transportTypeList.get(position).getEnum_value();
                mActivity_Vehicle_Certificate_Txt_VehicleUse.setText(transportTypeList.get(position).getEnum_value());
                mVehicleUseDialog.dismiss();
            }
        });
    }

    /**
     * Handles every click in the form and popup by view id, through NoDoubleClickListener.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {

            switch (v.getId()) {

                case R.id.activity_Personal_Certificate_Back:
                    finish();
                    break;

                // Album and camera start their picker and then close the popup; tag and path stay
                // as they were set when it opened.
                case R.id.view_Photo_Popmenu_Item1://相册
                    Gallery();
                    mPopupMenu.dismiss();
                    break;

                case R.id.view_Photo_Popmenu_Item2://相机
                    TakePhoto();
                    mPopupMenu.dismiss();
                    break;

                case R.id.view_Photo_Popmenu_Item3://取消
                    mPopupMenu.dismiss();
                    break;

                // The licence photo uses tag "pic", so handler stores the upload result in
                // imageUrl and shows it as a circle.
                case R.id.activity_Vehicle_Certificate_Photo:
                    tag = "pic";
                    path = "licensePic.jpeg";
                    if (mPopupMenu.isShowing()) {
                        mPopupMenu.dismiss();
                    } else {
                        mPopupMenu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                    break;

                case R.id.activity_Vehicle_Certificate_iv:
                    tag = "boxPic";
                    path = "boxPic.jpeg";
                    if (mPopupMenu.isShowing()) {
                        mPopupMenu.dismiss();
                    } else {
                        mPopupMenu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                    break;

                // Each picker click fetches its list again before the dialog opens. If the request
                // fails or the list is empty, no dialog appears.
                case R.id.activity_Vehicle_Certificate_Click_PlateColor:
                    paramList_Request("licenseColor");
                    break;

                case R.id.activity_Vehicle_Certificate_Click_VehicleBrand:
                    paramList_Request("truckBrand");
                    break;

                case R.id.activity_Vehicle_Certificate_Click_VehicleType:
                    paramList_Request("truckType");
                    break;

                case R.id.activity_Vehicle_Certificate_Click_VehicleLengthType:
                    paramList_Request("truckLength");
                    break;

                case R.id.activity_Vehicle_Certificate_Click_VehicleUse:
                    paramList_Request("transportType");
                    break;

                case R.id.activity_Personal_Certificate_UpLoadInfo:

                    // Checks run only after the user confirms: the plate format first, then the
                    // licence number through StringUtil.isIdCard, then completeness in
                    // isPargramsAll. The first failure shows a toast and stops the save.
                    CustomDialogUtil.creatHintSweetDialog(Activity_Vehicle_Certification.this, "确认认证车辆?", new SweetAlertDialogView.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogView sweetAlertDialogView) {

                            sweetAlertDialogView.dismiss();

                            if (!StringUtil.isCarNumber(mActivity_Vehicle_Certificate_PlateNumber.getText().toString())) {
                                ToastUtil.showToast(Activity_Vehicle_Certification.this, "请输入正确的车牌号");
                            } else if (!StringUtil.isIdCard(mActivity_Vehicle_Certificate_DrivingicenseNo.getText().toString())) {
                                ToastUtil.showToast(Activity_Vehicle_Certification.this, "请输入正确的驾驶证号");
                            } else {

                                /*
                                userId
                                carMask
                                vehicleLicense
                                licensePic
                                vehicleFrontPic
                                vehicleBackPic
                                vehicle45Pic
                                carMaskColor
                                carBrand
                                carType
                                truckLengthTypeName
                                transportType
                                carTonnage
                                carLength
                                carWidth
                                carHeight
                                vehicleInsidePic
                                 */
                                String[] pargrams = new String[17];
                                // Index order is fixed: upLoadCarInfo_Request maps each index to a
                                // request key, and isPargramsAll treats index 16 on its own.
                                pargrams[0] = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
                                pargrams[1] = mActivity_Vehicle_Certificate_PlateNumber.getText().toString();
                                pargrams[2] = mActivity_Vehicle_Certificate_DrivingicenseNo.getText().toString();
                                pargrams[3] = imageUrl;

                                // Slots 0 and 1 need a real photo after them, either the marker or
                                // another URL. Example: [front, addPic] gives front at 4 and "" at
                                // 5, while [addPic] alone gives "" at 4.
                                pargrams[4] = paths.size() < 2 ? "" : paths.get(0);
                                pargrams[5] = paths.size() < 3 ? "" : paths.get(1);
                                // With exactly three entries, slot 2 is sent only if it is not the
                                // marker; [f, b, addPic] sends "", while [f, b, s] sends s.
                                pargrams[6] = paths.size() < 3 ? "" : paths.size() < 4 ? paths.get(2).equals("addPic") ? "" : paths.get(2) : paths.get(2);

                                pargrams[7] = carMarkColor;
                                pargrams[8] = carBrand;
                                pargrams[9] = carType;
                                pargrams[10] = truckLengthType;
                                pargrams[11] = transportType;
                                pargrams[12] = mActivity_Vehicle_Certificate_Deadweight.getText().toString();
                                pargrams[13] = mActivity_Vehicle_Certificate_CompartmentLength.getText().toString();
                                pargrams[14] = mActivity_Vehicle_Certificate_CompartmentWidth.getText().toString();
                                pargrams[15] = mActivity_Vehicle_Certificate_CompartmentHeight.getText().toString();
                                pargrams[16] = boxImageUrl;

                                // If any required entry is empty the user sees a toast and no
                                // request is sent.
                                if (isPargramsAll(pargrams)) {
                                    upLoadCarInfo_Request(pargrams);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Loads the saved car record for the userId kept in the FileLogin preferences, fills the form
     * through setUi, and makes sure the grid gets an adapter either way.
     */
    private void getCarInfo_Request() {

        mDialog.show();
        String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Get_CarInfo, new HttpCallbackModelListener<Bean_CarInfo>() {
            @Override
            public void onFinish(Bean_CarInfo response) {
                // With code 200 but no cont, no field is filled and the grid starts with only the
                // add tile.
                if (response.getCode() == 200) {
                    carInfo = response.getResponse().getCont();
                    if (carInfo != null) {
                        setUi(carInfo);
                    }
                } else {
                    // A non-200 code shows the server message; the grid fallback below still runs.
                    ToastUtil.showToast(Activity_Vehicle_Certification.this, response.getMsg());
                }
                if (gridAdapter == null) {  //没有车辆信息时也可添加照片
                    paths.add("addPic");
                    initGridView();
                }

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            // On a network failure the grid still gets a lone add tile, so photos can be added
            // without a stored record.
            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Vehicle_Certification.this, ResponseConfigs.CARINFO_RESPONSE_FIAL);
                if (gridAdapter == null) {
                    paths.add("addPic");
                    initGridView();
                }
            }
        }, map, Bean_CarInfo.class);
    }

    /**
     * Copies a stored record into fields and views. Picker values are only overwritten when the
     * bean has them, so they keep their "" defaults otherwise and the carType.equals calls never
     * see null.
     */
    private void setUi(Bean_CarInfo.ResponseBean.ContBean bean) {

        id = bean.getId();

        if (bean.getCarMaskColor() != null) {

            carMarkColor = bean.getCarMaskColor();
        }

        if (bean.getCarBrand() != null) {

            carBrand = bean.getCarBrand();
        }

        if (bean.getCarType() != null) {

            carType = bean.getCarType();
        }

        if (bean.getTruckLengthTypeName() != null) {

            truckLengthType = bean.getTruckLengthTypeName();
        }

        // A stored licence photo is loaded as a circle; a failed load shows the default head icon.
        if (bean.getLicensePic() != null && !TextUtils.isEmpty(bean.getLicensePic())) {

            imageUrl = bean.getLicensePic();
            Picasso.with(Activity_Vehicle_Certification.this).load(imageUrl).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(mActivity_Vehicle_Certificate_Photo);
        }

        // The box photo is only loaded when the stored type is "厢式"; otherwise the section is
        // hidden and boxImageUrl stays as it was.
        if (carType.equals("厢式")) {

            activity_Vehicle_Certificate_ll.setVisibility(View.VISIBLE);

            if (bean.getVehicleInsidePic() != null && !TextUtils.isEmpty(bean.getVehicleInsidePic())) {

                boxImageUrl = bean.getVehicleInsidePic();
                Picasso.with(Activity_Vehicle_Certification.this).load(boxImageUrl).error(R.mipmap.image_placeholder_fail).into(activity_Vehicle_Certificate_iv);
            }

        } else {

            activity_Vehicle_Certificate_ll.setVisibility(View.GONE);
        }

        if (bean.getTransportType() != null) {


            transportType = "" + bean.getTransportType();
        }

        carMarkColorName = "" + bean.getCarMaskColorName();
        carBrandName = "" + bean.getCarBrandName();
        carTypeName = "" + bean.getCarTypeName();
        truckLengthTypeName = "" + bean.getTruckLengthTypeName();
        transportTypeName = "" + bean.getTransportTypeName();

        mActivity_Vehicle_Certificate_DrivingicenseNo.setText(bean.getVehicleLicense());
        mActivity_Vehicle_Certificate_PlateNumber.setText(bean.getCarMask());
        // Moves the cursor to the end of the loaded plate number.
        mActivity_Vehicle_Certificate_PlateNumber.setSelection(mActivity_Vehicle_Certificate_PlateNumber.getText().length());

        if (!TextUtils.isEmpty(carMarkColor)) {

            mActivity_Vehicle_Certificate_Txt_PlateColor.setText(carMarkColor);
        }

        if (!TextUtils.isEmpty(carBrand)) {

            mActivity_Vehicle_Certificate_Txt_VehicleBrand.setText(carBrand);
        }

        if (!TextUtils.isEmpty(carType)) {

            mActivity_Vehicle_Certificate_Txt_VehicleType.setText(carType);
        }

        mActivity_Vehicle_Certificate_Deadweight.setText(bean.getCarTonnage());

        if (!TextUtils.isEmpty(truckLengthType)) {

            mActivity_Vehicle_Certificate_Txt_VehicleLengthType.setText(truckLengthType);
        }

        if (!TextUtils.isEmpty(transportType)) {

            mActivity_Vehicle_Certificate_Txt_VehicleUse.setText(transportType);
        }

        mActivity_Vehicle_Certificate_CompartmentLength.setText(bean.getCarLength());
        mActivity_Vehicle_Certificate_CompartmentWidth.setText(bean.getCarWidth());
        mActivity_Vehicle_Certificate_CompartmentHeight.setText(bean.getCarHeight());

        // Stored photos are added in front, back, 45 order, skipping empty ones. With fewer than
        // three, an add tile follows, so front and back only gives [front, back, addPic].
        if (bean.getVehicleFrontPic() != null && !TextUtils.isEmpty(bean.getVehicleFrontPic())) {

            paths.add(bean.getVehicleFrontPic());
        }

        if (bean.getVehicleBackPic() != null && !TextUtils.isEmpty(bean.getVehicleBackPic())) {

            paths.add(bean.getVehicleBackPic());
        }

        if (bean.getVehicle45Pic() != null && !TextUtils.isEmpty(bean.getVehicle45Pic())) {

            paths.add(bean.getVehicle45Pic());
        }

        if (paths.size() < 3) {

            paths.add("addPic");
        }
        // Building the grid here leaves gridAdapter non-null, so getCarInfo_Request does not add a
        // second add tile.
        initGridView();
    }

    /**
     * Fetches the enum list for one typeDesc. When the list is not empty it replaces the stored
     * list, rebuilds the ListView adapter from it, and passes the dialog and its view to
     * CustomDialogUtil.createDialog. type picks which of the five pickers is refreshed; a type
     * that matches none of them changes nothing.
     */
    private void paramList_Request(String type) {

        showDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("typeDesc", type);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Paramter_List, new HttpCallbackModelListener<Bean_ParamList>() {
            @Override
            public void onFinish(Bean_ParamList bean_paramList) {

                if (bean_paramList.getCode() == 200) {

                    // An empty list leaves the old list and adapter in place and opens no dialog.
                    if (bean_paramList.getResponse().getList().size() > 0) {

                        if (type.equals("licenseColor")) {

                            licenseColorList.clear();
                            licenseColorList.addAll(bean_paramList.getResponse().getList());
                            licenseColorArray = listToString(licenseColorList);
                            // The adapter is rebuilt from the list that was just replaced, so
                            // click positions stay aligned with licenseColorList.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_Vehicle_Certification.this, R.layout.view_txt, R.id.view_txt);
                            adapter.addAll(licenseColorArray);
                            mView_PlateColor_Selector_Listview.setAdapter(adapter);
                            // The plate-colour dialog is 200dp wide and sized to its content; the
                            // other four use a fixed height of 300dp.
                            CustomDialogUtil.createDialog(mPlateColorDialog, Activity_Vehicle_Certification.this, mView_PlateColor_Selector, DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else if (type.equals("truckBrand")) {

                            truckBrandList.clear();
                            truckBrandList.addAll(bean_paramList.getResponse().getList());
                            truckBrandArray = listToString(truckBrandList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_Vehicle_Certification.this, R.layout.view_txt, R.id.view_txt);
                            adapter.addAll(truckBrandArray);
                            mView_VehicleBrand_Listview.setAdapter(adapter);
                            CustomDialogUtil.createDialog(mVehicleBrandDialog, Activity_Vehicle_Certification.this, mView_VehicleBrand_Selector, DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 200), DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 300));
                        } else if (type.equals("truckType")) {

                            truckTypeList.clear();
                            truckTypeList.addAll(bean_paramList.getResponse().getList());
                            truckTypeArray = listToString(truckTypeList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_Vehicle_Certification.this, R.layout.view_txt, R.id.view_txt);
                            adapter.addAll(truckTypeArray);
                            mView_VehicleType_Listview.setAdapter(adapter);
                            CustomDialogUtil.createDialog(mVehicleTypeDialog, Activity_Vehicle_Certification.this, mView_VehicleType_Selector, DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 200), DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 300));
                        } else if (type.equals("truckLength")) {

                            truckLengthList.clear();
                            truckLengthList.addAll(bean_paramList.getResponse().getList());
                            truckLengthArray = listToString(truckLengthList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_Vehicle_Certification.this, R.layout.view_txt, R.id.view_txt);
                            adapter.addAll(truckLengthArray);
                            mView_VehicleLengthType_Listview.setAdapter(adapter);
                            CustomDialogUtil.createDialog(mVehicleLengthTypeDialog, Activity_Vehicle_Certification.this, mView_VehicleLengthType_Selector, DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 200), DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 300));
                        } else if (type.equals("transportType")) {

                            transportTypeList.clear();
                            transportTypeList.addAll(bean_paramList.getResponse().getList());
                            transportTypeArray = listToString(transportTypeList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Activity_Vehicle_Certification.this, R.layout.view_txt, R.id.view_txt);
                            adapter.addAll(transportTypeArray);
                            mView_VehicleUse_Listview.setAdapter(adapter);
                            CustomDialogUtil.createDialog(mVehicleUseDialog, Activity_Vehicle_Certification.this, mView_VehicleUse_Selector, DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 200), DisplayUtil.dip2px(Activity_Vehicle_Certification.this, 300));
                        }
                    }
                } else {
                    ToastUtil.showToast(Activity_Vehicle_Certification.this, bean_paramList.getMsg());
                }

                // Runs for both success and error codes, so the progress dialog never stays open
                // after a reply.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Vehicle_Certification.this, "获取参数失败!");
            }
        }, param, Bean_ParamList.class);
    }

    /**
     * Sends the fields as a keyed map in the order of pargrams plus the record id, which is null
     * when no stored record was loaded.
     */
    private void upLoadCarInfo_Request(String[] pargrams) {

        mDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", pargrams[0]);
        map.put("carMask", pargrams[1]);
        map.put("vehicleLicense", pargrams[2]);
        map.put("licensePic", pargrams[3]);
        map.put("vehicleFrontPic", pargrams[4]);
        map.put("vehicleBackPic", pargrams[5]);
        map.put("vehicle45Pic", pargrams[6]);
        map.put("carMaskColor", pargrams[7]);
        map.put("carBrand", pargrams[8]);
        map.put("carType", pargrams[9]);
        map.put("truckLengthTypeName", pargrams[10]);
        map.put("transportType", pargrams[11]);
        map.put("carTonnage", pargrams[12]);
        map.put("carLength", pargrams[13]);
        map.put("carWidth", pargrams[14]);
        map.put("carHeight", pargrams[15]);
        map.put("vehicleInsidePic", pargrams[16]);
        HttpUtils.doPostJava(Activity_Vehicle_Certification.this, MethodConfigs.Method_Save_CarInfo, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws a JSONException if "code" is absent. It is caught below like
                    // any other failure.
                    if (jsonObject.getInt("code") == 200) {

                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // The broadcast goes out before finish, so receivers of that action learn
                        // of the saved car info.
                        IntentUtil.sendBroadcast(Activity_Vehicle_Certification.this, "com.zalnolor.bdty.action.refresh_my_page");
                        ToastUtil.showToast(Activity_Vehicle_Certification.this, "车辆信息上传成功");
                        finish();
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtil.showToast(Activity_Vehicle_Certification.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_Vehicle_Certification.this, "车辆信息上传失败");
                }
            }

            @Override
            public void onError(Exception e) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Vehicle_Certification.this, "车辆信息上传失败");
            }
        }, map);
    }

    /**
     * Opens the image picker with request code 11; onActivityResult passes the chosen Uri on to
     * crop.
     */
    private void Gallery() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * The camera writes its picture to PATH_IMAGE_TEMP; request code 10 then crops that same file.
     */
    private void TakePhoto() {

        Uri uri = Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 10);
    }

    /**
     * Photo flow: code 10 (camera) or 11 (album) leads to crop, and crop returns under code 12,
     * which uploads the temp file if it exists. A result other than RESULT_OK does nothing at any
     * step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {

            crop(Uri.fromFile(new File(FileConfigs.PATH_IMAGE_TEMP)));
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                crop(data.getData());
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {

            if (new File(FileConfigs.PATH_IMAGE_TEMP).exists()) {
                // The upload gets the current path name. Its result is posted to handler as what =
                // 1 instead of being used here, so views are updated on handler's thread.
                OssUtil.AsynUserUpdateImage(path, new OssUtil.OnResult() {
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
     * 裁剪图片
     */
    private void crop(Uri data) {

        // Asks for a 512x512 JPEG written to PATH_IMAGE_TEMP, with return-data false so the image
        // comes back as that file and not inside the result Intent. For camera photos the crop
        // reads and overwrites the same file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 512);
        intent.putExtra("outputY", 512);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + FileConfigs.PATH_IMAGE_TEMP));
        startActivityForResult(intent, 12);
    }

    /**
     * Keeps list order, so entry i of the array is entry i of paramList; an empty list gives an
     * empty array.
     */
    private String[] listToString(List<Bean_ParamList.ResponseBean.ListBean> paramList) {

        String[] array = new String[paramList.size()];
        for (int i = 0; i < paramList.size(); i++) {

            array[i] = paramList.get(i).getEnum_value();
        }
        return array;
    }

    /**
     * Each index except 16 must be non-empty; index 16, the box photo URL, is required only when
     * carType is "厢式". It stops at the first gap with a single toast. Indices 4 to 6 are empty
     * unless paths holds three real photos, so all three grid photos are required.
     */
    private boolean isPargramsAll(String[] pargrams) {

        for (int i = 0; i < pargrams.length; i++) {

            if (i != 16) {
                if (TextUtils.isEmpty(pargrams[i])) {

                    ToastUtil.showToast(this, "信息填写不完全");
                    return false;
                }
            } else {

                if (carType.equals("厢式")) {

                    if (TextUtils.isEmpty(pargrams[i])) {

                        ToastUtil.showToast(this, "信息填写不完全");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the status bar colour each time the screen starts, including when it returns from a
        // picker.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    /**
     * Reads paths directly, one cell per entry, so changes to paths show once notifyDataSetChanged
     * is called.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pic_gv, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binds the image only when position equals the parent's current child count; for any
            // other position the recycled cell keeps whatever image it had.
            if (parent.getChildCount() == position) {

                if (!paths.get(position).equals("addPic")) {

                    Picasso.with(Activity_Vehicle_Certification.this).load(paths.get(position)).error(R.mipmap.image_placeholder_fail).into(holder.image);
                } else {

                    // Clears the current image before setting the add icon.
                    holder.image.setImageResource(0);

                    holder.image.setImageResource(R.mipmap.icon_addpic_unfocused);
                }
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * A Handler created with no arguments uses the Looper of the thread that creates it; here that
     * is the activity's main thread, so the upload result is applied to views there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:

                    Picasso.with(Activity_Vehicle_Certification.this).invalidate(msg.obj.toString());//主动清除缓存的图片
                    // tag, set when the popup opened, decides which field and view receive the new
                    // URL.
                    if (tag.equals("pic")) {

                        imageUrl = msg.obj.toString();
                        Picasso.with(Activity_Vehicle_Certification.this).load(msg.obj.toString()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(mActivity_Vehicle_Certificate_Photo);
                    } else if (tag.equals("boxPic")) {

                        boxImageUrl = msg.obj.toString();
                        Picasso.with(Activity_Vehicle_Certification.this).load(msg.obj.toString()).error(R.mipmap.image_placeholder_fail).into(activity_Vehicle_Certificate_iv);
                    } else if (tag.equals("carPic")) {

                        // Puts the new URL in the tapped slot. Example: [addPic] with slot 0
                        // tapped becomes [url, addPic]; replacing an existing photo keeps the
                        // count the same, and filling the third slot adds no new tile.
                        String replaced = paths.remove(curPosition);
                        paths.add(curPosition, msg.obj.toString());
                        // only a filled "add" slot needs a new one behind it
                        if ("addPic".equals(replaced) && paths.size() < 3) {

                            paths.add("addPic");
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                    // Dismissed here even when only a picker or upload was running, which is
                    // harmless because mDialog is not null.
                    if (mDialog != null) {

                        mDialog.dismiss();
                    }
                    break;
            }
        }
    };
}

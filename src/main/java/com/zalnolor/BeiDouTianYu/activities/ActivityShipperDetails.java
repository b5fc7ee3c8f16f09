/*
 * Shows details of the party behind an order, filled from a Bean_OrderInfo passed in the launching
 * intent under the key "orderInfo". initGetData reads that object, and init sets up the title bar
 * and then calls setUi only when the object is present. setUi rewrites the labels and values of
 * one shared set of views for either a person or a company. Images are fetched with Picasso, and
 * the header picture is cut to a circle. The screen depends on initGetData running before init,
 * because orderInfo is null until then.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.utils.CircleImageTransformation;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * <pre>
 * @decs: 货主详情 UI视图
 * </pre>
 */

public class ActivityShipperDetails extends BaseActivity {
    private RotateAnimationProgressDialog mDialog;
    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shipper_details;
    }

    private TitleBarView shipperDetailsTitleBar;
    private ImageView shipperHeadPicImg;
    private ImageView shipperCompanyPic1;
    private ImageView shipperCompanyPic2;
    private TextView shipperNameTxt;
    private TextView shipperIntegralTxt;
    private TextView shipperIntegralLevelTxt;
    private TextView shipperCompanyName;
    private TextView shipperCompanyIegal;
    private TextView shipperCompanyAddress;
    private TextView shipperCompanyContact;
    private TextView shipperInfoTip;
    private TextView shipperCompanyNameTip;
    private TextView shipperCompanyIegalTip;
    private TextView shipperCompanyAddressTip;
    private TextView shipperCompanyContactTip;
    private TextView shipperCompanyPic1Tip;
    private TextView shipperCompanyPic2Tip;



    @Override
    protected void findViews() {
        shipperDetailsTitleBar= (TitleBarView) findViewById(R.id.shipperDetailsTitleBar);
        shipperHeadPicImg=(ImageView) findViewById(R.id.shipperHeadPicImg);
        shipperCompanyPic1=(ImageView) findViewById(R.id.shipperCompanyPic1);
        shipperCompanyPic2=(ImageView) findViewById(R.id.shipperCompanyPic2);
        shipperNameTxt= (TextView) findViewById(R.id.shipperNameTxt);
        shipperIntegralTxt= (TextView) findViewById(R.id.shipperIntegralTxt);
        shipperIntegralLevelTxt= (TextView) findViewById(R.id.shipperIntegralLevelTxt);
        shipperCompanyName= (TextView) findViewById(R.id.shipperCompanyName);
        shipperCompanyIegal= (TextView) findViewById(R.id.shipperCompanyIegal);
        shipperCompanyAddress= (TextView) findViewById(R.id.shipperCompanyAddress);
        shipperCompanyContact= (TextView) findViewById(R.id.shipperCompanyContact);

        shipperInfoTip= (TextView) findViewById(R.id.shipperInfoTip);
        shipperCompanyNameTip= (TextView) findViewById(R.id.shipperCompanyNameTip);
        shipperCompanyIegalTip= (TextView) findViewById(R.id.shipperCompanyIegalTip);
        shipperCompanyAddressTip= (TextView) findViewById(R.id.shipperCompanyAddressTip);
        shipperCompanyContactTip= (TextView) findViewById(R.id.shipperCompanyContactTip);
        shipperCompanyPic1Tip= (TextView) findViewById(R.id.shipperCompanyPic1Tip);
        shipperCompanyPic2Tip= (TextView) findViewById(R.id.shipperCompanyPic2Tip);
    }

    /**
     * Set once from the intent extras. When there is no intent it stays null, init then skips
     * setUi, and the layout keeps its default text.
     */
    private Bean_OrderInfo orderInfo;

    @Override
    protected void initGetData() {
        Intent intent=getIntent();
        if(intent!=null){
            // getSerializable returns null when the key is absent, so a missing extra leaves
            // orderInfo null rather than failing the cast.
            orderInfo=(Bean_OrderInfo) intent.getExtras().getSerializable("orderInfo");
        }
    }

    @Override
    protected void init() {
        shipperDetailsTitleBar.setTvTitle("货主详情");
        shipperDetailsTitleBar.setBackButtonEnable(true);
        // Only the back arrow does anything: it closes the screen. The title and right-button
        // callbacks are left empty.
        shipperDetailsTitleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
        if(orderInfo!=null){
            setUi();
        }
    }

    /**
     * Reuses the same rows for two layouts. For member type "0", the name row holds the ID number
     * and the two picture rows show both sides of the ID card, while the legal-ID, address and
     * contact rows are hidden. For "1", every text row is filled from company fields and only the
     * second picture row is hidden. Any other member type leaves the views as the layout inflated
     * them.
     */
    private void setUi(){
        if(orderInfo.getMemberType().equals("0")){
            shipperInfoTip.setText("个人信息");
            shipperCompanyNameTip.setText("身份证号");
            shipperCompanyIegalTip.setVisibility(View.GONE);
            shipperCompanyAddressTip.setVisibility(View.GONE);
            shipperCompanyContactTip.setVisibility(View.GONE);
            shipperCompanyPic1Tip.setText("身份证正面照");
            shipperCompanyPic2Tip.setText("身份证背面照");
            shipperCompanyName.setText(orderInfo.getIdNumber());
            shipperCompanyIegal.setVisibility(View.GONE);
            shipperCompanyAddress.setVisibility(View.GONE);
            shipperCompanyContact.setVisibility(View.GONE);
            shipperNameTxt.setText(orderInfo.getRealName());

            // Each image loads only when its URL is non-empty, so a missing picture keeps whatever
            // the ImageView already shows. A URL that fails to load falls back to the default head
            // icon for the header and to the failure placeholder for the ID photos.
            if (orderInfo.getPersonalPhoto()!= null && !TextUtils.isEmpty(orderInfo.getPersonalPhoto())) {
                Picasso.with(this).load(orderInfo.getPersonalPhoto()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(shipperHeadPicImg);
            }
            if(orderInfo.getIdImage1()!=null&&!TextUtils.isEmpty(orderInfo.getIdImage1())){
                Picasso.with(this).load(orderInfo.getIdImage1()).error(R.mipmap.image_placeholder_fail).into(shipperCompanyPic1);
            }
            if(orderInfo.getIdImage2()!=null&&!TextUtils.isEmpty(orderInfo.getIdImage2())){
                Picasso.with(this).load(orderInfo.getIdImage2()).error(R.mipmap.image_placeholder_fail).into(shipperCompanyPic2);
            }
        }else if(orderInfo.getMemberType().equals("1")){
            shipperInfoTip.setText("企业信息");
            shipperCompanyNameTip.setText("企业法人");
            shipperCompanyIegalTip.setText("法人身份证号码");
            shipperCompanyAddressTip.setText("所在地");
            shipperCompanyContactTip.setText("企业联系人");
            shipperCompanyPic1Tip.setText("企业营业执照");
            // A company supplies one licence image, so the second picture and its label are
            // removed with GONE rather than just left blank.
            shipperCompanyPic2Tip.setVisibility(View.GONE);
            shipperCompanyPic2.setVisibility(View.GONE);
            // In this branch the header name shows the company name rather than a person's real
            // name.
            shipperNameTxt.setText(orderInfo.getCompanyName());

            if (orderInfo.getCompanyLogoPic() != null && !TextUtils.isEmpty(orderInfo.getCompanyLogoPic())) {
                Picasso.with(this).load(orderInfo.getCompanyLogoPic()).transform(new CircleImageTransformation()).error(R.mipmap.icon_default_head).into(shipperHeadPicImg);
            }
            shipperCompanyName.setText(orderInfo.getLegalPersonal());
            shipperCompanyIegal.setText(orderInfo.getLegalId());
            shipperCompanyAddress.setText(orderInfo.getAddress());
            shipperCompanyContact.setText(orderInfo.getContracter());
            if(orderInfo.getBusLicLmage()!=null&&!TextUtils.isEmpty(orderInfo.getBusLicLmage())){
                Picasso.with(this).load(orderInfo.getBusLicLmage()).error(R.mipmap.image_placeholder_fail).into(shipperCompanyPic1);
            }
        }
    }

    @Override
    protected void widgetListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the colour in onStart reapplies it each time the screen becomes visible again,
        // not only when it is first created.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}

/*
 * Lets the user enter or edit a bank card (account name, bank, card number, default flag and a
 * verification code), then hands the values back to the caller as an activity result rather than
 * saving them here. initGetData reads mobile, action and BankCardId from the launching intent.
 * When action is "updateBankCard" it fetches the card through RequestExecutor and setUi fills the
 * form. Tapping the bank row loads the bank names into a selector dialog whose item clicks set the
 * bank label. The verification button starts a 60-second countdown that keeps it non-clickable
 * until onFinish, and the confirm button validates a seven-slot array before returning it.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetBankCardById;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetParameterList;
import com.zalnolor.BeiDouTianYu.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.util.RegexUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;

/**
 * 银行卡信息
 * 
 */
public class Activity_BankInfo extends BaseActivity implements View.OnClickListener
{

    /**
     * Shown while the card and bank-name requests run, and dismissed in both their success and
     * failure callbacks.
     */
    private RotateAnimationProgressDialog mDialog;

    private View mActivity_Add_BankCardInfo_Back;//返回
    /**
     * Key/value pairs from the last bank-name response; selector item clicks index into it by
     * position, so it must stay in the same order as the adapter built from it. It starts empty,
     * so nothing can be picked before the first successful load.
     */
    private ArrayList<Bean_KeyValue> mBean_BankKeyValueList = new ArrayList<Bean_KeyValue>();
    /**
     * The state the default-card row switches to on its next tap: true means the next tap checks
     * the box. setUi sets it to the opposite of the loaded card's flag so the first tap flips it.
     */
    private boolean isClick = true;
    private TextView mActivity_Save_BankCardInfo_Confirm;
    private EditText mActivity_Add_BankCardInfo_AcountName;//账户名称
    private TextView mActivity_Add_BankCardInfo_BankName;//银行名称
    private RelativeLayout mActivity_Add_BankCardInfo_BankNameClick;
    /**
     * The value strings of mBean_BankKeyValueList, in the same order, used to fill the selector
     * adapter.
     */
    private String[] mBankArray;
    /**
     * Inflated once in findViews and reused as the selector dialog's content on every bank-list
     * load.
     */
    private View mView_BankName_Selector;
    private ListView mView_BankName_Selector_Listview;
    private AlertDialog mView_BankName_Selector_Dialog;
    private String mBankName;
    private EditText mActivity_Add_BankCardInfo_BankCardNumber;//银行卡号
    private EditText mActivity_Add_BankCardInfo_InputVerificationCode;///输入验证码
    private TextView mActivity_Add_BankCardInfo_GetVerificationCode;//获取验证码
    private CheckBox mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag;//是否设为默认卡
    private RelativeLayout mActivity_Add_BankCardInfo_IsDefaultFlagClick;//是否设为默认卡
    /**
     * Target number for the verification-code request.
     */
    private String mMobile;
    /**
     * "updateBankCard" puts the screen in edit mode: the card is loaded on start and its id fills
     * slot 1 of the result array.
     */
    private String action;

    /**
     * Countdown length in milliseconds (60 s); with DELAY as the tick interval the label updates
     * once per second.
     */
    private static int TOTAL_REGULARLY_TIME = 60 * 1000;

    private static int DELAY = 1000;

    /**
     * Id of the card being edited; it is read only when action is "updateBankCard".
     */
    private String BankCardId;

    /**
     * Card loaded in edit mode; it stays null until getBankCardById_Request succeeds.
     */
    private Bean_BusUserBankCard mBean_BusUserBankCard;

    @Override
    protected void showDialog()
    {
    }


    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_bankcardinfo;
    }

    @Override
    protected void findViews()
    {

        mActivity_Add_BankCardInfo_Back = findViewById(R.id.mActivity_Add_BankCardInfo_Back);
        mActivity_Add_BankCardInfo_AcountName = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_AcountName);
        mActivity_Add_BankCardInfo_BankNameClick = (RelativeLayout) findViewById(R.id.mActivity_Add_BankCardInfo_BankNameClick);
        mActivity_Add_BankCardInfo_BankName = (TextView) findViewById(R.id.mActivity_Add_BankCardInfo_BankName);
        mActivity_Add_BankCardInfo_BankCardNumber = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_BankCardNumber);
        mActivity_Add_BankCardInfo_InputVerificationCode = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_InputVerificationCode);
        mActivity_Add_BankCardInfo_AcountName = (EditText) findViewById(R.id.mActivity_Add_BankCardInfo_AcountName);
        mActivity_Add_BankCardInfo_GetVerificationCode = (TextView) findViewById(R.id.mActivity_Add_BankCardInfo_GetVerificationCode);
        mActivity_Add_BankCardInfo_IsDefaultFlagClick = (RelativeLayout) findViewById(R.id.mActivity_Add_BankCardInfo_IsDefaultFlagClick);
        mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag = (CheckBox) findViewById(R.id.mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag);
        mActivity_Save_BankCardInfo_Confirm = (TextView) findViewById(R.id.mActivity_Save_BankCardInfo_Confirm);

        // Inflated with no parent because it is later attached as dialog content through
        // CustomDialogUtil, not as part of this screen's layout.
        mView_BankName_Selector = View.inflate(Activity_BankInfo.this, R.layout.view_simple_selecter, null);
        mView_BankName_Selector_Listview = (ListView) mView_BankName_Selector.findViewById(R.id.view_Simple_Selector_Listview);
    }

    @Override
    protected void initGetData()
    {
        // Must be created before the request just below and before any bank-row tap, since both
        // request methods call show() on it.
        mDialog = new RotateAnimationProgressDialog(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing action leaves the screen in add mode.
        mMobile = bundle.getString("mobile");
        action = bundle.getString("action");
        BankCardId = bundle.getString("BankCardId");
        if (action != null && action.equals("updateBankCard"))
        {
            getBankCardById_Request(BankCardId);
        }
    }

    private void getBankCardById_Request(final String BankCardId)
    {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask()
        {
            @Override
            public ResponseBean sendRequest()
            {
                return Biz_GetBankCardById.GetBankCardById(BankCardId);
            }

            @Override
            public void onSuccess(ResponseBean responseBean)
            {
                if (mDialog != null && mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
                // The response data is cast to Bean_BusUserBankCard before setUi copies it into
                // the form.
                mBean_BusUserBankCard = (Bean_BusUserBankCard) responseBean.getData();
                setUi();
            }

            @Override
            public void onFail(ResponseBean responseBean)
            {
                if (mDialog != null && mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_BankInfo.this, ResponseConfigs.BANKCARD_RESPONSE_FIAL);
            }
        });
    }

    private void setUi()
    {
        mActivity_Add_BankCardInfo_AcountName.setText(mBean_BusUserBankCard.getAccountNo());
        // Moves the cursor to the end of the filled text so that typing appends to it.
        mActivity_Add_BankCardInfo_AcountName.setSelection(mActivity_Add_BankCardInfo_AcountName.getText().length());
        mActivity_Add_BankCardInfo_BankName.setText(mBean_BusUserBankCard.getBankName());
        mActivity_Add_BankCardInfo_BankCardNumber.setText(mBean_BusUserBankCard.getBankCardNo());
        mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(mBean_BusUserBankCard.isDefaultFlag());
        isClick = !mBean_BusUserBankCard.isDefaultFlag();
    }

    @Override
    protected void init()
    {
        // Starts empty; bankName_Request fills it through CustomDialogUtil each time the bank list
        // arrives.
        mView_BankName_Selector_Dialog = new AlertDialog.Builder(Activity_BankInfo.this).create();
    }


    @Override
    protected void widgetListener()
    {
        mActivity_Add_BankCardInfo_Back.setOnClickListener(this);
        mActivity_Add_BankCardInfo_BankNameClick.setOnClickListener(this);
        mActivity_Add_BankCardInfo_GetVerificationCode.setOnClickListener(this);
        mActivity_Add_BankCardInfo_IsDefaultFlagClick.setOnClickListener(this);
        mActivity_Save_BankCardInfo_Confirm.setOnClickListener(this);
        mView_BankName_Selector_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position maps directly into mBean_BankKeyValueList because the adapter was
                // built from that list in the same order.
                mBankName = mBean_BankKeyValueList.get(position).getValue();
                mActivity_Add_BankCardInfo_BankName.setText(mBean_BankKeyValueList.get(position).getValue());
                mView_BankName_Selector_Dialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.mActivity_Add_BankCardInfo_Back:
            finish();
            break;
        case R.id.mActivity_Add_BankCardInfo_BankNameClick:
            bankName_Request();
            break;
        case R.id.mActivity_Add_BankCardInfo_GetVerificationCode:
            // Only onFinish makes the button clickable again, so taps during the countdown are
            // ignored. The timer starts before the request, so a failed request still locks the
            // button for the full 60 seconds.
            if (mActivity_Add_BankCardInfo_GetVerificationCode.isClickable())
            {
                mCountDownTimer.start();
                mActivity_Add_BankCardInfo_GetVerificationCode.setClickable(false);
                get_VerificationCode_Request(mMobile);
            }

            break;
        case R.id.mActivity_Add_BankCardInfo_IsDefaultFlagClick:
            if (isClick)
            {
                isClick = false;
                mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(true);
            }
            else
            {
                isClick = true;
                mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.setChecked(false);
            }
            break;
        // The checks short-circuit from left to right, so only the first failing check shows its
        // toast. The screen stays open until all of them pass.
        case R.id.mActivity_Save_BankCardInfo_Confirm://0：用户编号，1：银行卡Id，2：银行卡号，3：开户名，4：银行名称，5：是否为默认,6:验证码,
            String[] pargrams = new String[7];
            // If no userId is stored in "FileLogin", the empty default makes isPargramsAll reject
            // the form.
            pargrams[0] = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
            if (action != null && action.equals("updateBankCard"))
            {
                pargrams[1] = BankCardId;
            }
            else
            {
                // An empty id is allowed because isPargramsAll skips index 1.
                pargrams[1] = "";
            }

            pargrams[2] = mActivity_Add_BankCardInfo_BankCardNumber.getText().toString();
            pargrams[3] = mActivity_Add_BankCardInfo_AcountName.getText().toString();
            pargrams[4] = mActivity_Add_BankCardInfo_BankName.getText().toString();
            // The default flag is sent as "1" or "0".
            pargrams[5] = mActivity_Add_BankCardInfo_Confirm_IsDefaultFlag.isChecked() ? String.valueOf(1) : String.valueOf(0);
            pargrams[6] = mActivity_Add_BankCardInfo_InputVerificationCode.getText().toString();
            if (isPargramsAll(pargrams) && isBankCardNumber(pargrams[2]) && isVerificationCodeOk(pargrams[6]))
            {
                Intent intent = new Intent(this, Activity_BankCardList.class);
                intent.putExtra("bank_pargrams", pargrams);
                // The caller reads the array from the "bank_pargrams" extra of this result intent.
                setResult(IntentCodeConfig.RESULT_SAVE_BANKCARD, intent);
                finish();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Runs on every tap of the bank row, so the list is fetched again and the adapter is rebuilt
     * each time.
     */
    private void bankName_Request()
    {
        mDialog.show();
        RequestExecutor.addTask(new BaseTask()
        {
            @Override
            public ResponseBean sendRequest()
            {
                // The type key is the entry at index 7 of R.array.txt_type_desc; reordering that
                // array changes which list is requested.
                return Biz_GetParameterList.GetParameterList(Activity_BankInfo.this.getResources().getStringArray(R.array.txt_type_desc)[7]);
            }

            @Override
            public void onSuccess(ResponseBean responseBean)
            {
                if (mDialog != null && mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
                ListBean listBean = (ListBean) responseBean.getData();
                // Replaces the list reference, so later item clicks read this response.
                mBean_BankKeyValueList = (ArrayList<Bean_KeyValue>) listBean.getModelList();
                mBankArray = listToString(mBean_BankKeyValueList);
                // Each row uses the view_txt layout with its view_txt TextView holding the bank
                // name.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_BankInfo.this,R.layout. view_txt, R.id.view_txt);
                adapter.addAll(mBankArray);
                mView_BankName_Selector_Listview.setAdapter(adapter);
                // The dialog is 200dp wide (converted to pixels for the device) and wraps its
                // content vertically.
                CustomDialogUtil.createDialog(mView_BankName_Selector_Dialog, Activity_BankInfo.this, mView_BankName_Selector, DisplayUtil.dip2px(Activity_BankInfo.this, 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onFail(ResponseBean responseBean)
            {
                if (mDialog != null && mDialog.isShowing())
                {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_BankInfo.this, ResponseConfigs.BANKNAME_RESPONSE_FIAL);
            }
        });
    }

    //----------------------------- 验证码 计时器 ---------------------------------
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Integer division truncates to whole seconds: with 59,400 ms remaining the label
            // reads "59秒".
            mActivity_Add_BankCardInfo_GetVerificationCode.setText((int) (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish()
        {
            // Restores the label and clickability so that another code can be requested.
            mActivity_Add_BankCardInfo_GetVerificationCode.setText("获取验证码");
            mActivity_Add_BankCardInfo_GetVerificationCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    @Override
    protected void onDestroy()
    {
        // Stops the timer before destruction so its callbacks no longer touch this activity's
        // views.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Nothing is shown on success. The typed code is checked locally only for its length and
     * travels in slot 6 of the result.
     */
    private void get_VerificationCode_Request(final String phoneNumber)
    {
        RequestExecutor.addTask(new BaseTask()
        {
            @Override
            public ResponseBean sendRequest()
            {
                return Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
            }

            @Override
            public void onSuccess(ResponseBean responseBean)
            {
                // 验证码随保存请求发给服务器校验
            }

            @Override
            public void onFail(ResponseBean responseBean)
            {
                ToastUtil.showToast(Activity_BankInfo.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * listToString，将对象集合中的value成员转换为字符串数组.
     *
     * @param bean_KeyValueList
     * @return
     */
    private String[] listToString(ArrayList<Bean_KeyValue> bean_KeyValueList)
    {
        // An empty list gives an empty array.
        String[] array = new String[bean_KeyValueList.size()];
        for (int i = 0; i < bean_KeyValueList.size(); i++)
        {
            array[i] = bean_KeyValueList.get(i).getValue();
        }
        return array;
    }

    /**
     * @param bankCardNumber
     * @return
     * @Description：判断银行卡格式
     */
    private boolean isBankCardNumber(String bankCardNumber)
    {
        // The format rule lives in RegexUtils.checkBankCard; a failure shows a toast and blocks
        // the save.
        if (RegexUtils.checkBankCard(bankCardNumber))
        {
            return true;
        }
        else
        {
            ToastUtil.showToast(Activity_BankInfo.this, "银行卡号格式不正确");
            return false;
        }
    }

    /**
     * 判断信息是否填写完全
     *
     * @param pargrams
     * @return
     */
    private boolean isPargramsAll(String[] pargrams)
    {
        // Skips index 1 (the card id, blank in add mode) and stops at the first null or empty
        // slot, showing one toast. Text made only of spaces still passes. Example: a blank account
        // name in slot 3 fails there, before slots 4 to 6 are checked.
        boolean isOk = true;
        for (int i = 0; i < pargrams.length; i++)
        {
            if (i == 1)
            {
                continue;
            }
            if (TextUtils.isEmpty(pargrams[i]))
            {
                isOk = false;
                ToastUtil.showToast(this, "信息填写不完全");
                break;
            }
            else
            {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 判断验证码
     *
     * @param verificationCode
     * @return
     */
    private boolean isVerificationCodeOk(String verificationCode)
    {
        boolean isOk = false;
        // Only the length is checked, and it must be exactly 4 characters of any kind: "12a4"
        // passes and "123" fails.
        if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 4)
        {
            isOk = true;
        }
        else
        {
            ToastUtil.showToast(this, "请输入正确的验证码");
        }
        return isOk;
    }
}

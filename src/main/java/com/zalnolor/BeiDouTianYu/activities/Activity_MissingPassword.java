/*
 * Lets a user reset a password by phone number. One tap requests a verification code and starts a
 * 60-second countdown on that button; another tap checks the phone, the code and the matching
 * passwords locally, then sends the change. Both network calls are queued through RequestExecutor
 * as BaseTask objects: sendRequest supplies the response, and onSuccess or onFail reacts on
 * screen. The countdown timer and the code button share state. The button is disabled when the
 * timer starts, is re-enabled only in onFinish, and onDestroy cancels the timer.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_BusUserChangePwd;
import com.zalnolor.BeiDouTianYu.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.listener.NoDoubleClickListener;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_MissingPassword extends BaseActivity {

	private TextView mActivity_MissPassword_Txt_Get_VerificationCode;
	private TextView mActivity_MissPassword_Txt_Register;
	private EditText mActivity_MissPassword_Txt_PhoneNumber;
	private EditText mActivity_MissPassword_Txt_Input_PassWord;
	private EditText mActivity_MissPassword_Txt_Confirm_PassWord;
	private EditText mActivity_MissPassword_Txt_Input_VerificationCode;
	/**
	 * Routes clicks from both buttons; the view bound as Register submits the password change, not
	 * a registration.
	 */
	private NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {

		@Override
		public void onNoDoubleClick(View v) {
			switch (v.getId()) {
			case R.id.activity_MissPassword_Txt_Get_VerificationCode: // 获取验证码按钮的点击
				// Stops a second countdown and request from starting while the previous 60 seconds
				// are still running, since the button is made unclickable below.
				if (mActivity_MissPassword_Txt_Get_VerificationCode.isClickable()) { // 判断是否可以点击
					String phoneNumber_G = mActivity_MissPassword_Txt_PhoneNumber.getText().toString();
					if (isPhoneNumberOk(phoneNumber_G)) {
						// The timer starts before the request is queued, so even a failed request
						// keeps the button locked until onFinish.
						mCountDownTimer.start();
						mActivity_MissPassword_Txt_Get_VerificationCode.setClickable(false); // 不能再点击
						get_VerificationCode_Request(phoneNumber_G);
					}
				}
				break;

			case R.id.activity_MissPassword_Txt_Register: // 注册按钮的点击
				// Array order is phone, new password, code; missingPassword_Request passes indexes
				// 0, 1 and 2 in that order to the change call.
				String[] pargrams = { mActivity_MissPassword_Txt_PhoneNumber.getText().toString(),
						mActivity_MissPassword_Txt_Input_PassWord.getText().toString(),
						mActivity_MissPassword_Txt_Input_VerificationCode.getText().toString() };
				// 记录确认的密码
				String confirmPutpassWord = mActivity_MissPassword_Txt_Confirm_PassWord.getText().toString();
				// Checks short-circuit left to right, so at most one toast appears: a valid phone
				// with a 3-digit code shows only the code message, and the passwords are never
				// checked.
				if (isPhoneNumberOk(pargrams[0]) && isVerificationCodeOk(pargrams[2])
						&& isPassWordOk(pargrams[1], confirmPutpassWord)) {
					missingPassword_Request(pargrams);
				}
				break;

			default:
				break;
			}
		}
	};
	// 设置总倒计时的时间
	private static int TOTAL_REGULARLY_TIME = 60 * 1000;
	// 设置时间间隔
	private static int DELAY = 1000;
	// 创建一个倒计时
	private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {

		/**
		 * 每个时间间隔显示剩余秒数
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows "59秒"; the first tick therefore
			// usually reads 59 rather than 60.
			mActivity_MissPassword_Txt_Get_VerificationCode.setText((int) (millisUntilFinished / 1000) + "秒");
		}

		/**
		 * 当为0时
		 */
		@Override
		public void onFinish() {
			mActivity_MissPassword_Txt_Get_VerificationCode.setText("获取验证码");
			// Re-enables the button that the click handler disabled, which ends the lock.
			mActivity_MissPassword_Txt_Get_VerificationCode.setClickable(true);
			mCountDownTimer.cancel();
		}
	};

	@Override
	protected int getContentViewId() {
		return R.layout.activity_missingpassword;
	}

	@Override
	protected void findViews() {
		mActivity_MissPassword_Txt_PhoneNumber = (EditText) findViewById(R.id.activity_MissPassword_Txt_PhoneNumber);
		mActivity_MissPassword_Txt_Input_VerificationCode = (EditText) findViewById(
				R.id.activity_MissPassword_Txt_Input_VerificationCode);
		mActivity_MissPassword_Txt_Get_VerificationCode = (TextView) findViewById(
				R.id.activity_MissPassword_Txt_Get_VerificationCode);
		mActivity_MissPassword_Txt_Input_PassWord = (EditText) findViewById(
				R.id.activity_MissPassword_Txt_Input_PassWord);
		mActivity_MissPassword_Txt_Confirm_PassWord = (EditText) findViewById(
				R.id.activity_MissPassword_Txt_Confirm_PassWord);
		mActivity_MissPassword_Txt_Register = (TextView) findViewById(R.id.activity_MissPassword_Txt_Register);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void initGetData() {
	}

	@Override
	protected void widgetListener() {
		mActivity_MissPassword_Txt_Get_VerificationCode.setOnClickListener(mNoDoubleClickListener);
		mActivity_MissPassword_Txt_Register.setOnClickListener(mNoDoubleClickListener);
	}

	@Override
	protected void showDialog() {
	}

	@Override
	protected void onDestroy() {
		// Prevents later onTick calls from writing into the button after the screen is gone.
		mCountDownTimer.cancel(); // 离开界面时停止倒计时
		super.onDestroy();
	}

	/**
	 * 验证手机号是否有效
	 * 
	 * @param phoneNumber
	 * @return true为有效,否则为false
	 */
	private boolean isPhoneNumberOk(String phoneNumber) {
		// The number format rule lives in StringUtil.isMobile; any failure shows one toast and
		// returns false.
		if (StringUtil.isMobile(phoneNumber)) {
			return true;
		}
		ToastUtil.showToast(this, "请输入正确的手机号");
		return false;
	}

	/**
	 * 验证验证码是否有效
	 * 
	 * @param verificationCode
	 * @return true为有效,否则为false
	 */
	private boolean isVerificationCodeOk(String verificationCode) {
		// 验证码是否正确由服务端校验
		if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 4) {
			return true;
		}
		// Only exactly four characters pass, so empty, null or a 5-character code all reach this
		// toast.
		ToastUtil.showToast(this, "请输入正确的验证码");
		return false;
	}

	/**
	 * 验证密码是否有效
	 * 
	 * @param inPutPassword
	 * @param confirmPassWord
	 * @return true为有效,否则为false
	 */
	private boolean isPassWordOk(String inPutPassword, String confirmPassWord) {
		// Both fields must be non-empty and equal, with no length or strength rule, so "a" and "a"
		// pass.
		if (!TextUtils.isEmpty(inPutPassword) && !TextUtils.isEmpty(confirmPassWord)
				&& inPutPassword.equals(confirmPassWord)) {
			return true;
		}
		ToastUtil.showToast(this, "请确认密码");
		return false;
	}

	/**
	 * 请求获取验证码
	 * 
	 * @param phoneNumber
	 */
	private void get_VerificationCode_Request(final String phoneNumber) {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				return Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
			}

			// Nothing to do on success, because the countdown was already started before the
			// request.
			@Override
			public void onSuccess(ResponseBean result) {
			}

			@Override
			public void onFail(ResponseBean result) {
				ToastUtil.showToast(Activity_MissingPassword.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
			}
		});
	}

	/**
	 * 请求修改密码
	 * 
	 * @param pargrams
	 */
	private void missingPassword_Request(final String[] pargrams) {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				return Biz_BusUserChangePwd.BusUserChangePwd(pargrams[0], pargrams[1],
						pargrams[2]);
			}

			@Override
			public void onSuccess(ResponseBean result) {
				// Only a code of "100" closes the screen and shows success; any other code in a
				// successful response does nothing and leaves the form filled.
				if (result.getCode().equals("100")) {
					finish();
					ToastUtil.showToast(Activity_MissingPassword.this, "修改成功");
				}

			}

			@Override
			public void onFail(ResponseBean result) {
				ToastUtil.showToast(Activity_MissingPassword.this, ResponseConfigs.UPDATEPASSWORD_RESPONSE_FIAL);
			}
		});
	}
}

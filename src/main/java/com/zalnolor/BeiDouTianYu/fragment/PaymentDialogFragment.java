/*
 * Shows a bottom sheet with a pay button. The button first asks the server for a payment order for
 * the id passed in under "mId", then hands that order string to the Alipay SDK's PayTask. The SDK
 * call blocks, so it runs on a fresh thread and reports back through mHandler. mHandler shows the
 * outcome in a toast and, on success, calls the listener set with setPaySuccessListernner. Callers
 * must supply arguments containing mId before the dialog is created.
 */
package com.zalnolor.BeiDouTianYu.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.PayResult;
import com.zalnolor.BeiDouTianYu.biz.Biz_Pay_deposit;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;

public class PaymentDialogFragment extends DialogFragment {
    private Button btn_confirm_pay;


    private String mId;
    /**
     * Called without a null check when status 9000 arrives, so it must be set before a payment can
     * finish.
     */
    private paySuccessListenner paySuccessListernner;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //无标题，点击屏幕空白处关闭Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_payment_dailog);
        dialog.setCanceledOnTouchOutside(true);
        // getArguments must be non-null; mId is read once here and reused for the order request
        // and the success callback.
        mId = getArguments().getString("mId");
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画
        btn_confirm_pay = (Button) dialog.findViewById(R.id.btn_confirm_pay);
        //设置宽度为全屏、高度为屏幕高度五分之三
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        // Height is three fifths of the display height in pixels, using integer arithmetic: a 1920
        // px screen gives 1920 * 3 / 5 = 1152.
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        window.setAttributes(lp);

        btn_confirm_pay.setOnClickListener(listener);
        return dialog;
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.btn_confirm_pay:
                    zhifubaoPay();
                    break;


                default:
                    break;
            }
        }
    };

    private void zhifubaoPay() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Runs on the executor's task; the amount and the third argument are fixed
                // strings, and the same amount string is later reported to the success listener.
                ResponseBean responseBean = Biz_Pay_deposit.dirverPayDeposit(mId, "0.01", "1");
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The order string is whatever data's toString returns; an empty result skips
                // payment without any message.
                String order = responseBean.getData().toString();
                if (!TextUtils.isEmpty(order)) {
                    zhiFuBaoPay(order);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(getActivity(), ResponseConfigs.USERINFO_RESPONSE_FIAL);

            }
        });
    }

    private void zhiFuBaoPay(final String order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // Removing every "amp;" turns HTML-escaped "&amp;" separators back into plain "&",
                // so a=1&amp;b=2 becomes a=1&b=2.
                String res = order.replace("amp;", "");
                // pay blocks until the SDK returns a result string, which is why this runs on its
                // own thread instead of the UI thread.
                String result = alipay.pay(res, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result is posted with what = 1, the only case handleMessage acts on, so the
                // toasts and the listener run on the handler's thread instead of the payment
                // thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed this
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // The status decides the outcome: 9000 counts as paid, 8000 as still being
                    // confirmed, and anything else as failed; only 9000 reaches the listener.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(getActivity(), "支付成功");
                        paySuccessListernner.onPaySuccess(mId, "0.01");

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setPaySuccessListernner(paySuccessListenner paysuccess) {
        this.paySuccessListernner = paysuccess;

    }

    public interface paySuccessListenner {
        void onPaySuccess(String id, String money);
    }


}

/*
 * Holds the two trade numbers from the payment response. With no setters, the fields are filled
 * only by deserializing matching JSON keys, and the nested bean is null when its key is absent.
 */
package com.zalnolor.BeiDouTianYu.bean;

/**
 * 支付宝同步返回结果（PayResult.getResult() 的 JSON），字段名与 JSON 键一致
 */
public class Bean_AlipayResult {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String trade_no;
        private String out_trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}

/*
 * Wraps the bank payment reply: code and msg from JavaBaseBean, then response.cont with termSsn
 * and the bank's payment page HTML.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 浦发网银支付（order/pay, payType=pufaPay），数据在 response.cont
 */
public class Bean_BankInfo extends JavaBaseBean
{
    /**
     * Null when the reply has no response object; callers must test it before reaching cont.
     */
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        private ContBean cont;

        public ContBean getCont()
        {
            return cont;
        }

        public static class ContBean
        {
            private String termSsn;
            private String html;// 银行支付页面

            public String getTermSsn()
            {
                return termSsn;
            }

            public String getHtml()
            {
                return html;
            }
        }
    }
}

/*
 * Single-card reply whose response.cont reuses the card type from Bean_CardList, so single-card
 * and list replies expose the same getters.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 银行卡详情（lakala/queryBankCard），数据在 response.cont
 */
public class Bean_CardInfo extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        private Bean_CardList.ListBean cont;

        public Bean_CardList.ListBean getCont()
        {
            return cont;
        }
    }
}

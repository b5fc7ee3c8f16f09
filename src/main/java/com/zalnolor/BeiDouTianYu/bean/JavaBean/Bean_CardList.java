/*
 * Card list reply: the JavaBaseBean status, then response.list of cards. ListBean is declared
 * directly in the outer class, which lets Bean_CardInfo refer to it as Bean_CardList.ListBean.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.util.List;

/**
 * 银行卡列表（lakala/queryBankCardList），数据在 response.list
 */
public class Bean_CardList extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        /**
         * Null rather than empty when the reply omits list.
         */
        private List<ListBean> list;

        public List<ListBean> getList()
        {
            return list;
        }
    }

    /** 一张银行卡，Bean_CardInfo 的 cont 也用它 */
    public static class ListBean
    {
        private String id;
        private String bankcardno;
        private String bankname;
        private String mobile;
        private String name;

        public String getId()
        {
            return id;
        }

        public String getBankcardno()
        {
            return bankcardno;
        }

        public String getBankname()
        {
            return bankname;
        }

        public String getMobile()
        {
            return mobile;
        }

        public String getName()
        {
            return name;
        }
    }
}

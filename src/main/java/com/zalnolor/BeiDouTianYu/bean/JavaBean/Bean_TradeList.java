/*
 * Wraps a trade-list reply: the response holds an untyped cont and a list of Bean_TradeInfo
 * entries, read and written only through plain accessors.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.util.List;

public class Bean_TradeList extends JavaBaseBean
{

    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public void setResponse(ResponseBean response)
    {
        this.response = response;
    }

    public static class ResponseBean
    {
        private Object cont;
        /**
         * Null until setList is called, so callers iterating getList() must check for null first.
         */
        private List<Bean_TradeInfo> list;

        public Object getCont()
        {
            return cont;
        }

        public void setCont(Object cont)
        {
            this.cont = cont;
        }

        public List<Bean_TradeInfo> getList()
        {
            return list;
        }

        public void setList(List<Bean_TradeInfo> list)
        {
            this.list = list;
        }

    }
}

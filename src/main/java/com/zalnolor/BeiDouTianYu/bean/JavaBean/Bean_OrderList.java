/*
 * Order list reply: the JavaBaseBean status and response.list of Bean_OrderInfo, the same type the
 * detail reply uses.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.util.List;

/**
 * 订单列表（找货、我的订单），数据在 response.list
 */
public class Bean_OrderList extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        /**
         * Null, not empty, when the reply has no list.
         */
        private List<Bean_OrderInfo> list;

        public List<Bean_OrderInfo> getList()
        {
            return list;
        }
    }
}

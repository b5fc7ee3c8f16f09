/*
 * Order detail reply: the JavaBaseBean status and one Bean_OrderInfo in response.cont, the same
 * type that Bean_OrderList uses for its elements.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 订单详情（api/trucker/order/detail），数据在 response.cont
 */
public class Bean_OrderDetail extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        private Bean_OrderInfo cont;

        public Bean_OrderInfo getCont()
        {
            return cont;
        }
    }
}

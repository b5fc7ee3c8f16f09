/*
 * One trade record. Unlike the reply wrappers, it carries no code or msg of its own.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 一条交易记录（trade/query 的 response.list）
 */
public class Bean_TradeInfo
{
    private String tradeDescripe;
    private long modifyDate;// 毫秒时间戳
    private String orderId;
    /**
     * A double amount, so adding many records can show binary rounding.
     */
    private double tradeAmount;

    public String getTradeDescripe()
    {
        return tradeDescripe;
    }

    public long getModifyDate()
    {
        return modifyDate;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public double getTradeAmount()
    {
        return tradeAmount;
    }
}

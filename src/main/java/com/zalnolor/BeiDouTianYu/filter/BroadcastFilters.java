/*
 * Holds the string constants that name broadcast actions: order list refreshes, order status
 * steps, payment results, location, weather and push notification events. Each value is a
 * compile-time constant, so classes that use it copy the literal in when compiled, and they must
 * be recompiled if a value here changes. Within this class every constant holds a different
 * string, so none can be mistaken for another here.
 */
package com.zalnolor.BeiDouTianYu.filter;

import com.zalnolor.baseproject.filter.BaseBroadcastFilters;

/**
 * A field declared here with the same name as one in BaseBroadcastFilters hides that field for
 * code that refers to it through this class.
 */
public class BroadcastFilters extends BaseBroadcastFilters {

    /**
     * 没有订单
     */
    public static final String ACTION_NO_ORDER = "com.zalnolor.bdty.actionno_order";
    /**
     * 有订单
     */
    public static final String ACTION_HAVE_ORDER = "com.zalnolor.bdty.actionhave_order";
    /**
     * 刷新全部清单页面
     */
    public static final String ACTION_REFRESH_ORDER_WAIT_PAGE = "com.zalnolor.bdty.action.refresh_order_wait_page";
    /**
     * 静默刷新全部清单页面,不显示dialog、topbar
     */
    public static final String ACTION_STATIC_REFRESH_ORDER_WAIT_PAGE = "com.zalnolor.bdty.action.static_refresh_order_wait_page";

    /**
     * Its value differs from the wait-page and already-page actions only in the last segment, so a
     * listener matching on the full string reacts to this page's refresh alone.
     */
    public static final String ACTION_REFRESH_ORDER_COMPLETE_PAGE = "com.zalnolor.bdty.action.refresh_order_complete_page";
    
    /**
     * Unlike the wait page, this page has only one refresh action here, with no silent variant.
     */
    public static final String ACTION_REFRESH_ORDER_ALREADY_PAGE = "com.zalnolor.bdty.action.refresh_order_already_page";

    /**
     * 刷新取货地址
     */
    public static final String ACTION_GET_RECEIVE_PLACE_SUCCESS = "com.zalnolor.bdty.action.get_receive_place_success";

    /**
     * 刷新抢单页面
     */
    public static final String ACTION_REFRESH_SEEKGOODS_PAGE = "com.zalnolor.bdty.action.refresh_seekgoods_page";

    /**
     * The value has no dot between weather and get, so it must be copied exactly rather than
     * retyped from the naming pattern of the other actions.
     */
    public static final String ACTION_WEATHER_GET_SUCCESS = "com.zalnolor.bdty.action.weatherget_success";

    /**
     * 司机已付账
     */
    public static final String ACTION_PAY_SUCCESS = "com.zalnolor.bdty.actiondriver_pay_success";
    /**
     * 司机隐藏某个订单成功
     */
    public static final String ACTION_HIDE_LABEL = "com.zalnolor.bdty.action.hide_label";
    /**
     * 用户更改司机工作状态
     */
    public static final String ACTION_DRIVER_SIGNED_STATUS = "com.zalnolor.bdty.actiondriver_signed_status";
    /**
     * 司机已到达状态
     */
    public static final String ACTION_DRIVER_ARRIVED_STATUS = "com.zalnolor.bdty.actiondriver_arrived_status";

    /**
     * 司机刷新提货单状态
     */
    public static final String ACTION_REFRESH_ORDER_STATUS_QUERY_ORDER_STATUS_LOAD = "com.zalnolor.bdty.action.load";
    /**
     * With the load and complete constants it forms a group of three whose values differ only in
     * their last word, so code matching on the full string tells the order status steps apart by
     * that word alone.
     */
    public static final String ACTION_REFRESH_ORDER_STATUS_QUERY_ORDER_STATUS_ARRIVED = "com.zalnolor.bdty.action.arrived";
    /**
     * This and the two lines above share the short "com.zalnolor.bdty.action." prefix, so any new
     * action must not reuse load, arrived or complete.
     */
    public static final String ACTION_REFRESH_ORDER_STATUS_QUERY_ORDER_STATUS_COMPLETE = "com.zalnolor.bdty.action.complete";
    /**
     * 司机已提交回单
     */

    public static final String ACTION_POST_RECEIPT_SUCCESS = "com.zalnolor.bdty.actiondriver_post_receipt_success";
    /**
     * 百度定位获取当前地址成功
     */
    public static final String ACTION_BDLOCATION_GET_SUCCESS = "com.zalnolor.bdty.action.locationget_success";
    /**
     * 点击推送消息
     */
    public static final String ACTION_GET_NOTIFICATION_SUCCESS = "com.zalnolor.bdty.action.get_notification_success";

    /**
     * 浦发支付成功
     */
    public static final String ACTION_PUFA_PAYSUCCESS = "com.zalnolor.bdty.actionpufa_success";
    /**
     * 点击自定义推送消息
     */
    public static final String ACTION_GET_MESSAGE_SUCCESS = "com.zalnolor.bdty.action.get_message_success";

    /**
     * 刷新我的页面信息
     */
    public static final String ACTION_REFRESH_MY_PAGE = "com.zalnolor.bdty.action.refresh_my_page";

    /**
     * 支付宝支付成功
     */
    public static final String ACTION_ALIPAY_SUCCESS = "com.zalnolor.bdty.actionalipay_success";

    /**
     * 货权移交成功
     */
    public static final String ACTION_CARD_BINDSUCCESS = "com.zalnolor.bdty.actioncard_bind_success";

    /**
     * 取消移交货权
     */
    public static final String ACTION_CARD_REMOVE_BINDSUCCESS = "com.zalnolor.bdty.actioncard_remove_bind_success";
    
    /**
     * 司机已抢单
     */
    public static final String ACTION_DRIVER_GRABBED = "com.zalnolor.bdty.action.driver_grabbed";
   
}

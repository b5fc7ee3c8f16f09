package com.zalnolor.baseproject.filter;

/**
 * 广播动作常量的基类
 */
public class BaseBroadcastFilters {
}

package com.zalnolor.BeiDouTianYu.base;

/**
 * Biz 基类（预留）
 *
 */
public class BaseBiz {
}
